/*
 * Shows the current user's email, QQ, phone and WeChat contact details and sends them back on
 * request. initData asks the presenter for them using the stored email, and onResp fills the four
 * text views. Tapping the title's right text calls updateContact. updateContact reads the same
 * four views back and submits them, and onUpdateSuccess closes the screen.
 */
package com.other.love.pro.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.ContactBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.ContactWayPresenter;
import com.other.love.pro.contract.ContactWayContract;
import com.other.love.widget.TitleView;

public class ContactWayActivity extends XActivity<ContactWayPresenter> implements ContactWayContract.V {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_qq)
    TextView tvQQ;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_weChat)
    TextView tvWeChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_way;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(view -> finish());
        titleView.setOnRightTextClickListener(view -> updateContact());
    }

    @Override
    public void initData() {
        getP().contactWay(SpHelper.getEmail());
    }

    @Override
    public void onResp(ContactBean.Entity entity) {
        tvEmail.setText(entity.getEmail());
        tvQQ.setText(entity.getQq());
        tvPhone.setText(entity.getTelephone());
        tvWeChat.setText(entity.getWeixin());
    }

    private void updateContact() {
        // Values are read from the displayed views and trimmed, so what gets submitted is whatever
        // the views show at that moment.
        String email = tvEmail.getText().toString().trim();
        String qq = tvQQ.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String weChat = tvWeChat.getText().toString().trim();
        // The first argument is the stored account email; the second is the contact email taken
        // from the view.
        getP().updateContacts(SpHelper.getEmail(), email, qq, phone, weChat);

    }


    @Override
    public void onUpdateSuccess() {
        finish();
    }

    @Override
    public ContactWayPresenter newPresenter() {
        return new ContactWayPresenter();
    }
}
