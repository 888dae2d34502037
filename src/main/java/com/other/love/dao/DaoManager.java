/*
 * Static shortcut returning the MessageDao from GreenDaoManager's session.
 */
package com.other.love.dao;

public class DaoManager {



    /**
     * 获取 MessageDao 方法
     */
    public static MessageDao getMessageDao() {
        return GreenDaoManager.getInstance().getSession().getMessageDao();
    }


}
