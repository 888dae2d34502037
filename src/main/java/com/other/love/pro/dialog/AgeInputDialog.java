/*
 * Bottom popup that asks for a minimum and a maximum age. Confirm validates both numbers, passes
 * them as strings to the listener and then dismisses; invalid input only shows a toast and leaves
 * the dialog open.
 */
package com.other.love.pro.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.helper.OnInputResultListener;
import com.other.love.utils.ToastUtils;

public class AgeInputDialog extends BaseBottomPopupDialog {

    @Bind(R.id.et_max)
    EditText etMax;
    @Bind(R.id.et_min)
    EditText etMin;
    /**
     * May stay null. In that case confirm still validates and dismisses, but the range goes
     * nowhere.
     */
    private OnInputResultListener listener;

    public AgeInputDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.dialog_age_input, null);
    }

    @Override
    public void initView() {

    }


    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String min = etMin.getText().toString();
        String max = etMax.getText().toString();
        // Both fields must be filled. After that, a minimum below 18 is rejected first and a
        // maximum below the minimum next; for example, min 25 and max 20 shows a toast and keeps
        // the dialog open.
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (Integer.parseInt(min) < 18) {
                ToastUtils.showMsg("年龄不能小于18岁");
            } else if (Integer.parseInt(max) < Integer.parseInt(min)) {
                ToastUtils.showMsg("最大年龄不能小于最小年龄");
            } else {
                if (listener != null) {
                    listener.onResult(min, max);
                }
                dismiss();
            }
        } else {
            ToastUtils.showMsg("请根据实际情况填写");
        }
    }

    public AgeInputDialog setOnInputResultListener(OnInputResultListener listener) {
        this.listener = listener;
        return this;
    }
}
