/*
 * Restarts the Sugar ORM context by terminating it and starting it again with the application,
 * which reopens the local database for the next account.
 */
package com.melroro.miyan.db;

import com.orm.SugarContext;
import com.melroro.miyan.MyApplication;

/**
 * 本地数据库：切换账号前关闭再打开
 */
public class DemoDBManager {
    private static DemoDBManager instance = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return instance;
    }

    public void closeDB() {
        SugarContext.terminate();
        SugarContext.init(MyApplication.getInstance());
    }
}
