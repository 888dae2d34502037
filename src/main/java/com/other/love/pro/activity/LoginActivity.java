/*
 * Logs a user in by e-mail and password, then opens the screen chosen by the server's reply. The
 * fields are prefilled from SpHelper. The login button is enabled only while both fields pass a
 * check. A click on it hands the text to the presenter, which reports back through onSuccess.
 * onSuccess opens one of several screens and then always closes this one with RESULT_OK.
 * Forgot-password opens ForgetPwdActivity for a result, and a successful return closes login too.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.UserLoginBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.LoginPresenter;
import com.other.love.pro.contract.LoginContract;
import com.other.love.widget.TitleView;

import rx.Observable;

public class LoginActivity extends XActivity<LoginPresenter> implements LoginContract.V {
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> {
            onBackPressed();
        });
        // textChanges emits the current text on subscription, so combineLatest yields a value at
        // once and the button state is right from the start.
        Observable<CharSequence> obsEmail = RxTextView.textChanges(etEmail);
        Observable<CharSequence> obsPwd = RxTextView.textChanges(etPassword);
        // Login is enabled only for a valid e-mail and a password of at least 6 characters
        Observable.combineLatest(obsEmail, obsPwd, (email, pwd) -> {
            return (email.toString().matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$") && pwd.length() >= 6);
        }).subscribe(enabled -> {
            tvLogin.setEnabled(enabled);
        });

        // Setting the stored values fires textChanges, which rechecks the button state.
        etEmail.setText(SpHelper.getEmail());
        etPassword.setText(SpHelper.getPassword());
        if (SpHelper.isAutoLogin()){
        }

    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.tv_login, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();
                getP().login(email, password);

                break;
            case R.id.tv_forget:
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), 100);
                break;
        }
    }

    @Override
    public void onSuccess(UserLoginBean login) {

        // Outcome "0" routes on the numeric redirect field, which parseInt fails on if it is not a
        // number. For example, redirect 42 falls in 7..133 and opens AnswerActivity with extra
        // "number"=42. Values outside 1..136 open nothing.
        if (login.getRespondentoutcome().equals("0")) {
            int redirect = Integer.parseInt(login.getRedirect());
            if (redirect == 1) {
                startActivity(new Intent(this, GenderActivity.class));
            } else if (redirect >= 2 && redirect <= 4) {
                startActivity(new Intent(this, MaritalActivity.class));
            } else if (redirect == 5) {
                startActivity(new Intent(this, ProfileActivity.class));
            } else if (redirect == 6) {
                startActivity(new Intent(this, SpouseInfoActivity.class));
            } else if (redirect >= 7 && redirect <= 133) {
                Intent intent = new Intent(this, AnswerActivity.class);
                intent.putExtra("number", redirect);
                startActivity(intent);
            } else if (redirect == 134) {
                startActivity(new Intent(this, UploadPhotoActivity.class));
            } else if (redirect == 135) {
                startActivity(new Intent(this, AddContactWayActivity.class));
            }else if (redirect == 136) {
                startActivity(new Intent(this, UseFlowActivity.class));
            }

        } else if (login.getRespondentoutcome().equals("1")) {
            // The six counters from the reply are passed to MainActivity as extras.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("send", login.getSend());
            intent.putExtra("received", login.getReceived());
            intent.putExtra("uncheckpipei", login.getUncheckpipei());
            intent.putExtra("uncheckshoudao", login.getUncheckshoudao());
            intent.putExtra("uncheckguanzhu", login.getUncheckguanzhu());
            intent.putExtra("uncheckmeili", login.getUncheckmeili());
            startActivity(intent);
        } else if (login.getRespondentoutcome().equals("2")) {
            // The partner e-mail is saved as the target id before MainActivity2 opens with it.
            SpHelper.setTargetId(login.getPartneremail());
            Intent intent = new Intent(this, MainActivity2.class);
            intent.putExtra("id", login.getPartneremail());
            startActivity(intent);

        }
        // Reached for every outcome, including unmatched ones, so login always finishes with
        // RESULT_OK after a reply.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ForgetPwdActivity closes login; a cancel leaves it open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();

        }
    }
}
