/*
 * Returns the absolute path of the external storage directory.
 */
package com.other.love.utils;

import android.os.Environment;

public class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
