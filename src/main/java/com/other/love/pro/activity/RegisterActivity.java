/*
 * Collects a new account's name, email and passwords, plus how the user heard of the app, then
 * registers through RegisterPresenter. initView keeps the register button enabled only while the
 * four text fields pass quick checks. Picking a source from the dialog rebuilds the container with
 * that source's extra fields. On a register click, onClick validates those fields and the password
 * match, packs them into a map and calls the presenter. The presenter's onCompleted callback saves
 * the name and email and moves on to the first guide screen.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.OnRVItemClickListener;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.RegisterPresenter;
import com.other.love.pro.contract.RegisterContract;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.CustomView;
import com.other.love.widget.TitleView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RegisterActivity extends XActivity<RegisterPresenter>
        implements RegisterContract.V {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_password)
    EditText etPassword1;
    @Bind(R.id.et_password2)
    EditText etPassword2;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    /**
     * Source labels in dialog order. The switch in getDialogItemListener relies on this order, so
     * a label's index decides which extra fields appear.
     */
    private List<String> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> onBackPressed());
        list = Arrays.asList("同事", "亲朋好友", "QQ群", "互联网搜索", "媒体报道", "论坛", "地面推广宣传", "其他");

        Observable<CharSequence> obsName = RxTextView.textChanges(etName);
        Observable<CharSequence> obsEmail = RxTextView.textChanges(etEmail);
        Observable<CharSequence> obsPwd1 = RxTextView.textChanges(etPassword1);
        Observable<CharSequence> obsPwd2 = RxTextView.textChanges(etPassword2);
        // Register is enabled only with a name, a valid email, a password of at least 6 chars and its confirmation
        Observable.combineLatest(obsName, obsEmail, obsPwd1, obsPwd2,
                (name, email, pwd1, pwd2) -> !TextUtils.isEmpty(name)
                        && email.toString().matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")
                        && pwd1.length() >= 6
                        && !TextUtils.isEmpty(pwd2))
                .subscribe(enabled -> tvRegister.setEnabled(enabled));
    }

    @Override
    public void onCompleted() {
        // Both values are read from the inputs, not passed by the presenter, so what gets stored
        // is whatever the fields hold when the callback runs.
        String email = etEmail.getText().toString();
        String name = etName.getText().toString();

        SpHelper.setEmail(email);
        SpHelper.setName(name);

        // finish removes the registration screen, so pressing back from the guide does not return
        // here.
        startActivity(new Intent(this, GuideActivity1.class));
        finish();
    }

    @Override
    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @OnClick({R.id.tv_select, R.id.tv_register, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                DialogHelper.getListDialog(this, list, getDialogItemListener()).show();
                break;
            case R.id.tv_register:
                // Keys are "info" plus the 1-based child index. For example, the first source adds
                // three fields, giving info1, info2 and info3 in display order. If the container
                // has no children, the map stays empty.
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < container.getChildCount(); i++) {
                    String key = "info" + (i + 1);
                    // The cast holds because the dialog listener adds only CustomView children to
                    // the container.
                    CustomView field = (CustomView) container.getChildAt(i);

                    String value = field.getContent();
                    String title = field.getTitle();

                    // The first empty field stops the whole submit with a toast, and nothing is
                    // sent.
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showMsg("请填写完整信息");
                        return;
                    }
                    // Phone fields are recognised by their title, and only a length under 11 is
                    // rejected. A 10-digit entry fails; 11 or more characters pass.
                    if (title.equals("手机号码") && value.length() < 11) {
                        ToastUtils.showMsg("请输入正确的手机号码");
                        return;
                    }
                    map.put(key, value);
                }
                String name = etName.getText().toString();
                String email = etEmail.getText().toString();
                String pwd = etPassword1.getText().toString();
                String pwd2 = etPassword2.getText().toString();

                // This is the only place the confirmation is compared with the password; the
                // enable rule in initView only checks that it is non-empty.
                if (!pwd.equals(pwd2)) {
                    ToastUtils.showMsg("两次密码不一致");
                    return;
                }
                // The label chosen in the dialog, which the item listener writes into tvSelect, is
                // sent as the source.
                String selected = tvSelect.getText().toString();

                getP().register(name, email, pwd, selected, map);
                break;
            case R.id.tv_agreement:
                WebViewActivity.start(this, "用户注册协议", "https://www.app.example/term.html");
                break;
        }
    }

    /**
     * removeAllViews runs before any field is added, so switching source replaces the previous
     * fields instead of appending, and anything typed into them is lost.
     */
    private OnRVItemClickListener<String> getDialogItemListener() {
        return (view, position, data) -> {
            tvSelect.setText(data);
            container.removeAllViews();
            // Positions follow the order of list. A position outside 0 to 7 leaves the container
            // empty.
            switch (position) {
                case 0:
                    container.addView(new CustomView(this).setTitle("单位简称").setContentHint("请输入单位名称"));
                    container.addView(new CustomView(this).setTitle("同事姓名").setContentHint("请输入同事的名称"));
                    container.addView(new CustomView(this).setTitle("手机号码").setContentHint("请输入手机号码").setNumberType());
                    break;
                case 1:
                    container.addView(new CustomView(this).setTitle("好友姓名").setContentHint("请输入好友名称"));
                    container.addView(new CustomView(this).setTitle("手机号码").setContentHint("请输入手机号码").setNumberType());
                    break;
                case 2:
                    container.addView(new CustomView(this).setTitle("QQ群号").setContentHint("请输入QQ群号").setNumberType());
                    break;
                case 3:
                    container.addView(new CustomView(this).setTitle("搜索引擎").setContentHint("请输入"));
                    break;
                case 4:
                    container.addView(new CustomView(this).setTitle("媒体名称").setContentHint("请输入"));
                    break;
                case 5:
                    container.addView(new CustomView(this).setTitle("论坛名称").setContentHint("请输入论坛名称"));
                    container.addView(new CustomView(this).setTitle("板块名称").setContentHint("请输入板块名称"));
                    break;
                case 6:
                    container.addView(new CustomView(this).setTitle("活动名称").setContentHint("请输入活动名称"));
                    break;
                case 7:
                    container.addView(new CustomView(this).setTitle("其它").setContentHint("请输入"));
                    break;
            }
        };
    }
}
