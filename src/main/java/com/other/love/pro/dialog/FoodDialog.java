/*
 * Supplies R.layout.dialog_food to BaseMultiDialog and answers 5 when it asks getMaxCheckNumber.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class FoodDialog extends BaseMultiDialog {
    public FoodDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_food;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
