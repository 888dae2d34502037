/*
 * Sets up a multi-choice dialog that inflates the travel layout and lets the user check at most
 * five options.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class TravelDialog extends BaseMultiDialog {
    public TravelDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_travel;
    }

    @Override
    public int getMaxCheckNumber() {
        return 5;
    }
}
