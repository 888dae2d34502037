/*
 * Supplies the dialog_religion layout to BaseSingleDialog through getLayoutId; everything else is
 * inherited.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class ReligionDialog extends BaseSingleDialog {
    public ReligionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_religion;
    }
}
