/*
 * Stores and reads the user's profile and settings through SpUtils, each value under one fixed
 * string key, and each getter passes SpUtils.get a default of matching type (empty string, false
 * or 0L). setUserInfo and getUserInfo move six fields at once and share the name, age, height and
 * gender keys with the single-value setters, so whichever wrote last wins. The full account is
 * kept separately as one Gson JSON string under allUserInfo.
 */
package com.other.love.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.other.love.bean.AccountBean;
import com.other.love.bean.UserLoginBean;
import com.other.love.utils.SpUtils;

/**
 * SharedPreference 工具类
 */

public class SpHelper {
    /**
     * One shared instance serves both setAllUserInfo and getAllUserInfo.
     */
    private static Gson gson = new Gson();


    /**
     * 存储用户登录信息
     */
    public static void setUserInfo(UserLoginBean userLoginBean){
        // Writes six keys; name, age, height and gender are the same keys that setName, setAge,
        // setHeight and setGender write, so each overwrites the other. A null userLoginBean throws
        // NullPointerException at the first getter.
        SpUtils.put("respondentoutcome",userLoginBean.getRespondentoutcome());
        SpUtils.put("redirect",userLoginBean.getRedirect());
        SpUtils.put("name",userLoginBean.getName());
        SpUtils.put("age",userLoginBean.getAge());
        SpUtils.put("height",userLoginBean.getHeight());
        SpUtils.put("gender",userLoginBean.getGender());
        System.out.println(userLoginBean.getGender());
    }

    /**
     * Builds a fresh UserLoginBean from the six keys setUserInfo writes, reading each with an
     * empty-string default, and never returns null.
     */
    public static UserLoginBean getUserInfo(){
        UserLoginBean userLoginBean=new UserLoginBean();
        userLoginBean.setAge(SpUtils.get("age",""));
        userLoginBean.setRespondentoutcome(SpUtils.get("respondentoutcome",""));
        userLoginBean.setRedirect(SpUtils.get("redirect",""));
        userLoginBean.setName(SpUtils.get("name",""));
        userLoginBean.setHeight(SpUtils.get("height",""));
        userLoginBean.setGender(SpUtils.get("gender",""));
        return userLoginBean;
    }

    /**
     * 存储是否自动登录
     *
     * @param auto boolean
     */
    public static void setAutoLogin(boolean auto) {
        SpUtils.put("autoLogin", auto);
    }

    public static boolean isAutoLogin() {
        // false is the default passed, matching the boolean that setAutoLogin stores.
        return SpUtils.get("autoLogin", false);
    }

    /**
     * 存储 avatar
     *
     * @param url avatar's url
     */
    public static void setAvatar(String url) {
        SpUtils.put("avatar", url);
    }

    public static String getAvatar() {
        return SpUtils.get("avatar", "");
    }

    /**
     * 存储 email
     *
     * @param email email
     */
    public static void setEmail(String email) {
        SpUtils.put("email", email);
    }

    public static String getEmail() {
        return SpUtils.get("email", "");
    }

    /**
     * 存储 gender
     *
     * @param gender gender
     */
    public static void setGender(String gender) {
        SpUtils.put("gender", gender);
    }

    public static String getGender() {
        return SpUtils.get("gender", "");
    }

    /**
     * 存储 name
     *
     * @param name name
     */
    public static void setName(String name) {
        SpUtils.put("name", name);
    }

    public static String getName() {
        return SpUtils.get("name", "");
    }

    /**
     * 存储 maritalStatus
     *
     * @param maritalStatus maritalStatus
     */
    public static void setMaritalStatus(String maritalStatus) {
        SpUtils.put("maritalStatus", maritalStatus);
    }

    public static String getMaritalStatus() {
        return SpUtils.get("maritalStatus", "");
    }

    /**
     * 存储 age
     *
     * @param age age
     */
    public static void setAge(String age) {
        SpUtils.put("age", age);
    }

    public static String getAge() {
        return SpUtils.get("age", "");
    }

    /**
     * 存储 height
     *
     * @param height height
     */
    public static void setHeight(String height) {
        SpUtils.put("height", height);
    }

    public static String getHeight() {
        return SpUtils.get("height", "");
    }

    /**
     * 存储 allUserInfo（以 JSON 形式）
     *
     * @param object AccountBean
     */
    public static void setAllUserInfo(AccountBean object) {
        // A null object serialises to the text "null", which is not empty, so getAllUserInfo hands
        // it to Gson, and Gson parses it back to null.
        String allUserInfo = gson.toJson(object);
        SpUtils.put("allUserInfo", allUserInfo);
    }

    public static AccountBean getAllUserInfo() {
        String allUserInfo = SpUtils.get("allUserInfo", "");
        // TextUtils.isEmpty is true for both null and a zero-length string, so an empty stored
        // value yields null without any parse.
        return TextUtils.isEmpty(allUserInfo) ? null : gson.fromJson(allUserInfo, AccountBean.class);
    }

    /**
     * 存储读匿名帖的时间
     *
     * @param time time(ms)
     */
    public static void setReadAnecdoteTime(long time) {
        // The time is stored as a long in milliseconds, and getReadAnecdoteTime reads it with a 0L
        // default.
        SpUtils.put("readAnecdoteTime", time);
    }

    public static long getReadAnecdoteTime() {
        return SpUtils.get("readAnecdoteTime", 0L);
    }

    /**
     * 存储 targetId
     *
     * @param targetId targetId
     */
    public static void setTargetId(String targetId) {SpUtils.put("targetId", targetId);}

    public static String getTargetId() {return SpUtils.get("targetId", "");}

    /**
     * 存储 password
     *
     * @param password password
     */
    public static void setPassword(String password) {SpUtils.put("password", password);}

    public static String getPassword() {return SpUtils.get("password", "");}

    /**
     * 存储 retain_status
     *
     * @param status status
     */
    public static void setRetainStatus(String status) {SpUtils.put("retain_status", status);}

    /**
     * Like the other string getters, passes an empty-string default and returns the status exactly
     * as it was stored.
     */
    public static String getRetainStatus() {return SpUtils.get("retain_status", "");}
}
