/*
 * Callback interface receiving a string tag and message on check.
 */
package com.other.love.helper;

public interface OnCheckListener {
    void onCheck(String tag, String msg);
}
