/*
 * Supplies the dialog_ta_children layout to BaseSingleDialog through getLayoutId; everything else
 * is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class SpouseChildrenDialog extends BaseSingleDialog {
    public SpouseChildrenDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ta_children;
    }
}
