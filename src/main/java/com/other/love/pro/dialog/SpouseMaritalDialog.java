/*
 * Supplies the dialog_spouse_marital layout to BaseMultiDialog through getLayoutId; everything
 * else is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class SpouseMaritalDialog extends BaseMultiDialog {
    public SpouseMaritalDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_spouse_marital;
    }
}
