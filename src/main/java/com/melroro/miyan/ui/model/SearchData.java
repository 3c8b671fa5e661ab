/*
 * Extends SugarRecord, so each keyword, its long creation time and a user id form one locally
 * stored row.
 */
package com.melroro.miyan.ui.model;

import com.orm.SugarRecord;

/**
 * 本地搜索历史
 */
public class SearchData extends SugarRecord {
    private String keyWord;
    private long createDate;
    private String userId;

    public SearchData() {
    }

    public SearchData(long id, String keyWord, long createDate, String userId) {
        // SetId comes from SugarRecord; giving an existing id lets a later save replace that row
        // instead of adding a new one.
        setId(id);
        this.keyWord = keyWord;
        this.createDate = createDate;
        this.userId = userId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
