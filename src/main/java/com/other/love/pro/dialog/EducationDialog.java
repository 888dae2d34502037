/*
 * Supplies R.layout.dialog_education as BaseSingleDialog's layout id and overrides nothing else.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class EducationDialog extends BaseSingleDialog {

    public EducationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_education;
    }
}
