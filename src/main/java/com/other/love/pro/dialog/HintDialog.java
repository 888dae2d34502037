package com.other.love.pro.dialog;

import android.content.Context;
import android.view.View;

import com.other.love.R;

/**
 * Shows one text, the full question of a row, with a button that closes it.
 */
public class HintDialog extends MessageDialog {

    public HintDialog(Context context, String text) {
        super(context);
        setCanceledOnTouchOutside(true);
        setMessage(text);
        setPositiveListener(null, null);
        findViewById(R.id.tv_negative).setVisibility(View.GONE);
    }
}
