/*
 * Typed put and get helpers over the SharedPreferences from AppConfig.getSharedPreferences. Each
 * put opens its own editor and saves it with apply, which writes in the background.
 */
package com.other.love.utils;

import com.other.love.AppConfig;

public class SpUtils {

    public static void put(String key, String value) {
        AppConfig.getSharedPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        AppConfig.getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, long value) {
        AppConfig.getSharedPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Each get returns defValue when the key is absent. Reading a key stored with another type
     * throws ClassCastException.
     */
    public static String get(String key, String defValue) {
        return AppConfig.getSharedPreferences().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return AppConfig.getSharedPreferences().getBoolean(key, defValue);
    }

    public static long get(String key, long defValue) {
        return AppConfig.getSharedPreferences().getLong(key, defValue);
    }
}
