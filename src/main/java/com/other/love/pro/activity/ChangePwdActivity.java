/*
 * Lets the user change their password by reading three inputs, checking them locally, and handing
 * the old and new values to the presenter. The account is identified by the stored email. The
 * presenter calls back onCompleted, which closes the screen.
 */
package com.other.love.pro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.ChangePwdPresenter;
import com.other.love.pro.contract.ChangePwdContract;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

public class ChangePwdActivity extends XActivity<ChangePwdPresenter> implements ChangePwdContract.V {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(view -> finish());
    }

    /**
     * The checks run in order and stop at the first failure, showing a toast without sending
     * anything. For example, a new password "abc" with confirmation "abd" shows the mismatch
     * message.
     */
    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        String oldPwd = etOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showMsg("原密码不能为空");
            return;
        }
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showMsg("新密码不能为空");
            return;
        }
        String confirmPwd = etConfirmPwd.getText().toString();
        // An empty confirmation is reported as a mismatch rather than as a missing field.
        if (TextUtils.isEmpty(confirmPwd) || !newPwd.equals(confirmPwd)) {
            ToastUtils.showMsg("两次密码不一致");
            return;
        }
        // The email is not an input on this screen; it comes from SpHelper.
        String email = SpHelper.getEmail();
        getP().changePassword(email, oldPwd, newPwd);
    }

    @Override
    public void onCompleted() {
        finish();
    }

    @Override
    public ChangePwdPresenter newPresenter() {
        return new ChangePwdPresenter();
    }
}
