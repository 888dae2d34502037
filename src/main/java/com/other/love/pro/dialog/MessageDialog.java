/*
 * Dialog with a title, a message and two buttons, built in the constructor and set up through
 * chainable setters. initView inflates the layout, sizes the window and caches the four text views
 * that the setters later write to, so every setter can be called right after construction.
 */
package com.other.love.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.utils.DensityUtils;

public class MessageDialog extends Dialog {

    private TextView tvTitle, tvMessage;
    private TextView tvPositive, tvNegative;

    public MessageDialog(Context context) {
        this(context, R.style.comment_dialog);
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        setContentView(View.inflate(getContext(), R.layout.dialog_message_layout, null));
        // Touching outside does not cancel the dialog; the back key keeps Dialog's default
        // behaviour.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        // Divides before multiplying: a 1080 px screen gives 216 * 4 = 864, and a 1084 px screen
        // gives the same 864.
        params.width = (screenWidth / 5) * 4;
        window.setAttributes(params);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvPositive = (TextView) findViewById(R.id.tv_positive);
        tvNegative = (TextView) findViewById(R.id.tv_negative);
        tvMessage.getPaint().setFakeBoldText(true);
    }

    public MessageDialog setTitle(String text) {
        // Forces the title visible, whatever visibility the layout gives it.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    public MessageDialog setMessage(String text) {
        tvMessage.setText(text);
        return this;
    }

    public MessageDialog setPositiveListener(String text, final View.OnClickListener listener) {
        if (text != null) {
            tvPositive.setText(text);
        }
        // Dismisses whether or not a listener was given, after running it when present; a null
        // text keeps the layout's label, and a later call replaces this handler.
        tvPositive.setOnClickListener(view -> {
            if (listener != null) listener.onClick(view);
            dismiss();
        });
        return this;
    }

    public MessageDialog setNegativeListener(String text, final View.OnClickListener listener) {
        if (text != null) {
            tvNegative.setText(text);
        }
        tvNegative.setOnClickListener(view -> {
            if (listener != null) listener.onClick(view);
            dismiss();
        });
        return this;
    }

}
