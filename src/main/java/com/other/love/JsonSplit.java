package com.other.love;

import android.util.Log;

/**
 * Logs a response in pieces that fit a Logcat line.
 */
public class JsonSplit {

    private static final int CHUNK = 3000;

    public static void log(String json) {
        if (json == null) {
            return;
        }
        for (int i = 0; i < json.length(); i += CHUNK) {
            Log.d("JsonSplit", json.substring(i, Math.min(json.length(), i + CHUNK)));
        }
    }
}
