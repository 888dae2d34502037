/*
 * Password-reset screen. The user types an e-mail, and the confirm button is enabled only while
 * the text matches an address pattern. A click hands the text to ForgetPresenter.forgetPassword.
 * When the presenter reports back through onCompleted, the screen shows a toast, returns RESULT_OK
 * to its caller and closes.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.pro.Presenter.ForgetPresenter;
import com.other.love.pro.contract.ForgetContract;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

public class ForgetPwdActivity extends XActivity<ForgetPresenter> implements ForgetContract.V {

    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.titleView)
    TitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> onBackPressed());
        // Enable the confirm button only while the input looks like an e-mail address
        RxTextView.textChanges(etEmail)
                .map(s -> s.toString().matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$"))
                .subscribe(enabled -> tvConfirm.setEnabled(enabled));
    }

    @Override
    public ForgetPresenter newPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void onCompleted() {
        ToastUtils.showMsg("申请成功，请查阅邮件！");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String email = etEmail.getText().toString();
        getP().forgetPassword(email);
    }
}
