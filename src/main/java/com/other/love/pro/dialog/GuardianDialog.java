/*
 * Supplies R.layout.dialog_guardian as BaseSingleDialog's layout id and overrides nothing else.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class GuardianDialog extends BaseSingleDialog {
    public GuardianDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guardian;
    }
}
