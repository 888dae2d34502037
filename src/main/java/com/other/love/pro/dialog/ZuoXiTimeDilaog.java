/*
 * Sets up a single-choice dialog with the zuoxitime layout; all selection behaviour comes from
 * BaseSingleDialog.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class ZuoXiTimeDilaog extends BaseSingleDialog {

    public ZuoXiTimeDilaog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zuoxitime;
    }

}
