/*
 * Holds one comment: the author's nickname, a header image, the content, an imgs string and a
 * creation date kept as a String. Nickname and createDate have getters only, while headerImg,
 * content and imgs can also be set.
 */
package com.melroro.miyan.ui.model;

public class CommentData {
    private String nickname;
    private String headerImg;
    private String content;
    private String imgs;
    private String createDate;

    public String getNickname() {
        return nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getCreateDate() {
        return createDate;
    }
}
