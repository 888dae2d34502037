/*
 * Supplies the dialog_job_position layout to BaseSingleDialog through getLayoutId; everything else
 * is inherited from it.
 */
package com.other.love.pro.dialog;

import android.content.Context;

import com.other.love.R;

public class JobPositionDialog extends BaseSingleDialog {
    public JobPositionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_job_position;
    }
}
