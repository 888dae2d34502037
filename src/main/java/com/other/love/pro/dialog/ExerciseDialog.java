/*
 * Supplies R.layout.dialog_exercise to BaseMultiDialog and answers 5 when that base class asks
 * getMaxCheckNumber.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class ExerciseDialog extends BaseMultiDialog {
    public ExerciseDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exercise;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
