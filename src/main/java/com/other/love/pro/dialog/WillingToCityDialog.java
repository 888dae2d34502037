/*
 * Sets up a single-choice dialog with the willing-to-city layout; all selection behaviour comes
 * from BaseSingleDialog.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class WillingToCityDialog extends BaseSingleDialog {
    public WillingToCityDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_willing_to_city;
    }
}
