/*
 * Supplies R.layout.dialog_economy as BaseSingleDialog's layout id and overrides nothing else.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class EconomyDialog extends BaseSingleDialog {

    public EconomyDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_economy;
    }
}
