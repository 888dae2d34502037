/*
 * Supplies the dialog_spouse_education layout to BaseMultiDialog through getLayoutId; everything
 * else is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class SpouseEducationDialog extends BaseMultiDialog {
    public SpouseEducationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_spouse_education;
    }
}
