/*
 * Read-only holder for one article: its title and text, an image string, a creation time stored as
 * a long, and the author's name, avatar, job and clinic, plus a collection flag.
 */
package com.melroro.miyan.ui.model;

public class ArticleInfoData {
    private String id;
    private String title;
    private String content;
    private String imgs;
    /**
     * A long timestamp; elsewhere in these files such values are formatted with Tools.long2String.
     */
    private long createDate;
    private String userName;
    private String headerImg;
    private String jobName;
    private String clinicName;
    // 1 未收藏 2 已收藏
    private int isCollection;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getJobName() {
        return jobName;
    }

    public String getClinicName() {
        return clinicName;
    }

    public int getIsCollection() {
        return isCollection;
    }
}
