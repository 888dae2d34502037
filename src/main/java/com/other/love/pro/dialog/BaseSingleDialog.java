package com.other.love.pro.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.other.love.R;
import com.other.love.helper.OnCheckListener;
import com.other.love.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice bottom dialog. The subclass layout holds RadioButtons (text = label,
 * android:tag = code) in any container, at any depth, and a tv_confirm view. Confirm reports
 * (tag, label) of the checked button.
 */
public abstract class BaseSingleDialog extends BaseBottomPopupDialog implements View.OnClickListener {

    // No field initializers: initView runs inside the super constructor.
    private List<RadioButton> radioButtons;
    private OnCheckListener listener;

    public BaseSingleDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    @Override
    public View getContentView() {
        return View.inflate(getContext(), getLayoutId(), null);
    }

    @Override
    public void initView() {
        radioButtons = new ArrayList<>();
        collect(findViewById(android.R.id.content));
        for (RadioButton button : radioButtons) {
            button.setOnClickListener(this);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            radioButtons.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /**
     * A clicked button is the only one checked.
     */
    @Override
    public void onClick(View v) {
        for (RadioButton button : radioButtons) {
            button.setChecked(button == v);
        }
    }

    /**
     * Checks the button whose label equals text, else the one whose tag equals a non-empty tag.
     */
    public BaseSingleDialog setCheckItem(String text, String tag) {
        RadioButton match = null;
        for (RadioButton button : radioButtons) {
            if (button.getText().toString().equals(text)) {
                match = button;
                break;
            }
            if (match == null && !TextUtils.isEmpty(tag) && tag.equals(button.getTag())) {
                match = button;
            }
        }
        for (RadioButton button : radioButtons) {
            button.setChecked(button == match);
        }
        return this;
    }

    public BaseSingleDialog setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
        return this;
    }

    private void confirm() {
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                if (listener != null) {
                    listener.onCheck((String) button.getTag(), button.getText().toString());
                }
                dismiss();
                return;
            }
        }
        ToastUtils.showMsg("请按实际情况选择");
    }
}
