/*
 * Supplies R.layout.dialog_childhood as BaseSingleDialog's layout id and overrides nothing else.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class ChildhoodDialog extends BaseSingleDialog {
    public ChildhoodDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_childhood;
    }
}
