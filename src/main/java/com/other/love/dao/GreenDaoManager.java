package com.other.love.dao;

import android.content.Context;

import com.other.love.BaseApplication;

/**
 * Opens the SQLite message store once per application and keeps its session.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "love_message.db";
    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession session;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** The store of the running application (a new application opens its own). */
    public static synchronized GreenDaoManager getInstance() {
        Context current = BaseApplication.getContext();
        if (instance == null || instance.context != current) {
            instance = new GreenDaoManager(current);
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
