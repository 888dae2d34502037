/*
 * Shows short toasts through one shared Toast, made on first use with the application context;
 * each later call swaps its text and shows it again.
 */
package com.other.love.utils;

import android.widget.Toast;

import com.other.love.BaseApplication;

/**
 * desc: 对Toast的封装
 */

public class ToastUtils {
    private static Toast mToast;

    /**
     * 显示提示
     *
     * @param msg
     */
    public static void showMsg(CharSequence msg) {
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }
}
