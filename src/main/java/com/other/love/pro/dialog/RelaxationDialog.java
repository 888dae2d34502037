/*
 * Gives BaseMultiDialog the dialog_relaxation layout and overrides getMaxCheckNumber to return 5;
 * everything else is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class RelaxationDialog extends BaseMultiDialog {
    public RelaxationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_relaxation;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
