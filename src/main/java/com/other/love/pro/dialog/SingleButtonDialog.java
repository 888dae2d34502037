/*
 * Wraps MessageDialog so that only the positive button shows.
 */
package com.other.love.pro.dialog;

import android.content.Context;
import android.view.View;

import com.other.love.R;

/**
 * MessageDialog with its negative button hidden.
 */
public class SingleButtonDialog extends MessageDialog {

    public SingleButtonDialog(Context context) {
        super(context);
        // The button is hidden right after the parent constructor has built the view.
        findViewById(R.id.tv_negative).setVisibility(View.GONE);
    }

    /**
     * These overrides return the subclass so chained calls keep SingleButtonDialog's type.
     */
    @Override
    public SingleButtonDialog setTitle(String text) {
        super.setTitle(text);
        return this;
    }

    @Override
    public SingleButtonDialog setMessage(String text) {
        super.setMessage(text);
        return this;
    }

    /**
     * Sets the text and action of the one visible button.
     */
    public SingleButtonDialog setOnClickListener(String text, View.OnClickListener listener) {
        setPositiveListener(text, listener);
        return this;
    }
}
