/*
 * Gives BaseMultiDialog the dialog_quietness layout and overrides getMaxCheckNumber to return 5;
 * everything else is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class QuietnessDialog extends BaseMultiDialog {
    public QuietnessDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_quietness;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
