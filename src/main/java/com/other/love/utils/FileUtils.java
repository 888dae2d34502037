/*
 * Creates any missing directories and builds JPEG file names from the current time in
 * milliseconds.
 */
package com.other.love.utils;

import java.io.File;

public class FileUtils {

    public static void createDirectory(String... paths) {
        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                // Parent directories are created too; paths that already exist are skipped.
                dir.mkdirs();
            }
        }
    }

    /**
     * A new image file name, unique by time.
     */
    public static String getFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
