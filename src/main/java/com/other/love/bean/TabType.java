/*
 * Holds tab type codes as string constants; the values run from 1 to 6, then jump to 10.
 */
package com.other.love.bean;

/**
 * The codes are strings, so compare them with equals rather than ==.
 */
public final class TabType {
    /**
     * 每日匹配
     */
    public static final String MEIRIPIPEI = "1";
    /**
     * 收到愉配
     */
    public static final String SHOUDAOYUPEI = "2";
    public static final String XINDONGNORV = "3";
    public static final String MEILIZHISHU = "4";
    /**
     * 我的关注
     */
    public static final String WODEGUANZHU = "5";
    /**
     * 关注我的
     */
    public static final String GUANZHUWODE = "6";
    /**
     * 鹰缘
     */
    public static final String YINGYUAN = "10";
}
