/*
 * Gives BaseMultiDialog the dialog_pet layout and overrides getMaxCheckNumber to return 5;
 * everything else is inherited.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class PetDialog extends BaseMultiDialog {
    public PetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pet;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
