/*
 * Bottom popup that asks for a minimum and a maximum height and, on confirm, hands both to an
 * OnInputResultListener as the raw strings typed. The matching view binder injects the fields, and
 * the chainable setter supplies the listener before the user confirms.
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

public class HeightInputDialog extends BaseBottomPopupDialog {

    @Bind(R.id.et_min)
    EditText etMin;
    @Bind(R.id.et_max)
    EditText etMax;
    private OnInputResultListener listener;

    public HeightInputDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String min = etMin.getText().toString();
        String max = etMax.getText().toString();
        // An empty box shows a toast and keeps the dialog open; min "160" with max "150" fails the
        // next check, while equal values pass and close the dialog.
        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            ToastUtils.showMsg("请根据实际情况填写");
        } else if (Integer.parseInt(max) < Integer.parseInt(min)) {
            ToastUtils.showMsg("最大身高不能不于最小身高");
        } else {
            if (listener != null)
                listener.onResult(min, max);
            dismiss();
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.dialog_height_input, null);
    }

    public HeightInputDialog setOnInputResultListener(OnInputResultListener listener) {
        this.listener = listener;
        return this;
    }
}
