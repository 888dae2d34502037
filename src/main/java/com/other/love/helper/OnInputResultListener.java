/*
 * Callback delivering an input result as a tag and message.
 */
package com.other.love.helper;

public interface OnInputResultListener {
    void onResult(String tag, String msg);
}
