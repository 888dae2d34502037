/*
 * Static app-wide settings: the preferences file name and storage paths, which are computed from
 * the SD card path when the class loads, plus a Context stored by init. init must run first,
 * because it creates the image and file directories and getSharedPreferences depends on the stored
 * Context.
 */
package com.other.love;

import android.content.Context;
import android.content.SharedPreferences;

import com.other.love.utils.FileUtils;
import com.other.love.utils.SDCardUtils;

import java.io.File;

/**
 * App自身相关配置
 */
public class AppConfig {

    // 全局使用的Context, 最好是Application的Context
    private static Context mContext;

    // SharedPreferences文件名
    public static final String APP_PREF_FILE_NAME = "app_data";

    // 应用根目录/sdcard/otherLove/
    public static final String APP_ROOT_DIRECTORY = SDCardUtils.getSDCardPath() + File.separator + "otherLove";
    // 存放图片的默认位置
    public static final String DEFAULT_IMAGE_PATH = APP_ROOT_DIRECTORY + File.separator + "image";
    // 存放文件的默认位置
    public static final String DEFAULT_FILE_PATH = APP_ROOT_DIRECTORY + File.separator + "file";

    public static final String username="user@mail.example";
    public static final String password="YOUR_PASSWORD";

    /**
     * 初始化, 需要传入全局的Application Context
     */
    public static void init(Context context) {
        mContext = context;
        initAppDirectory();
    }

    //初始化App的目录
    private static void initAppDirectory() {
        FileUtils.createDirectory(DEFAULT_IMAGE_PATH, DEFAULT_FILE_PATH);
    }

    public static SharedPreferences getSharedPreferences() {
        if (mContext == null) {
            // Fails fast when init has not run yet, instead of calling a method on a null Context.
            throw new NullPointerException("appConfig mContext null...");
        }
        return mContext.getSharedPreferences(APP_PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
