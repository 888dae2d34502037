/*
 * Gender-selection step. Checking a radio button records a code and enables the next button. A
 * click on next asks for confirmation before ProfilePresenter.gender sends the stored e-mail and
 * the code. On onCompleted, the chosen gender is saved through SpHelper as a label,
 * MaritalActivity is started and this screen closes.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.ProfilePresenter;
import com.other.love.pro.contract.ProfileContract;
import com.other.love.widget.TitleView;

public class GenderActivity extends XActivity<ProfilePresenter> implements ProfileContract.V, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.titleView)
    TitleView titleView;

    @Bind(R.id.rb_girl1)
    RadioButton rbGirl1;
    @Bind(R.id.rb_girl2)
    RadioButton rbGirl2;
    @Bind(R.id.rb_boy1)
    RadioButton rbBoy1;
    @Bind(R.id.rb_boy2)
    RadioButton rbBoy2;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    @Bind(R.id.tv_next)
    TextView tvNext;

    /**
     * Gender code sent to the presenter: "1" after rb_boy1 is checked, "2" after rb_girl1. It
     * stays null until one of those two is checked.
     */
    private String gender = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender;
    }

    @Override
    public void initView() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        String email = SpHelper.getEmail();
        // The e-mail is read before the dialog opens. The positive button has no listener; only
        // the negative button calls gender.
        DialogHelper.getMessageDialog(this)
                .setMessage("性别一旦设定则不可更改,是否进行下一步?")
                .setPositiveListener("返回修改", null)
                .setNegativeListener("确定", v -> {
                    getP().gender(email, gender);
                })
                .show();
    }

    @Override
    public void onCompleted() {
        // Maps code "1" to "男"; any other code, including "2", becomes "女".
        SpHelper.setGender(gender.equals("1")?"男":"女");
        startActivity(new Intent(this, MaritalActivity.class));
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb_girl1:
                gender = "2";
                rbBoy2.setChecked(true);
                break;
            case R.id.rb_boy1:
                gender = "1";
                rbGirl2.setChecked(true);
                break;
        }
        // Any checked change enables next, even one whose id matches neither case and leaves
        // gender as it was.
        tvNext.setEnabled(true);
    }
}
