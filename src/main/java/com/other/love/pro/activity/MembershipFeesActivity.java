/*
 * Shows the membership fee for the user and, when paired, for the partner, then creates an order
 * and starts payment. initData asks the presenter for payment status, and checkPaymentSuccess
 * fills the texts and the price on the confirm button. Tapping a payment row sets payType, and
 * tv_affirm sends createOrder with it. createOrderSuccess branches on payType as it stands when
 * the reply arrives, and the WeChat branch builds and sends a PayReq from the order.
 */
package com.other.love.pro.activity;

import android.Manifest;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.CheckPaymentBean;
import com.other.love.bean.CreateOrderBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.MembershipFeesPresenter;
import com.other.love.pro.contract.MembershipFeesContract;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

public class MembershipFeesActivity extends XActivity<MembershipFeesPresenter> implements MembershipFeesContract.V{


    /**
     * Payment-type codes kept in payType: "1" for the zhifubao row and "2" for the wechat row.
     */
    private static final String ZFB_PAY_CODE = "1";

    @Bind(R.id.titleView)
    TitleView titleView;

    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.tv_affirm)
    TextView tvAffirm;
    /**
     * Holds "1" or "2". createOrderSuccess reads it again, so picking another row before the reply
     * arrives changes which branch runs.
     */
    private String payType;
    private IWXAPI wxapi;
    private static final String WX_PAY_CODE = "2";

    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @Bind(R.id.tv_self)
    TextView tvSelf;
    @Bind(R.id.tv_target)
    TextView tvTarget;
    @Bind(R.id.ll_self)
    LinearLayout llSelf;
    @Bind(R.id.ll_target)
    LinearLayout llTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_fees;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(view -> finish());
        // Starts on code "1" with the wechat icon in its unselected image; the zhifubao icon keeps
        // the image set in the layout.
        ivWechat.setImageResource(R.drawable.btn_fufei);
        payType = "1";

    }

    @Override
    public void initData(){
        getP().checkPayment(SpHelper.getEmail());
    }

    @Override
    public MembershipFeesPresenter newPresenter() {
        return new MembershipFeesPresenter();
    }

    @OnClick({R.id.ll_wechat, R.id.ll_zhifubao, R.id.tv_affirm})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_affirm:
               String email = SpHelper.getEmail();
                // payType is sent as it stands at this tap.
                getP().createOrder(email,"0",payType);
                break;
            case R.id.ll_zhifubao:
                // Each row swaps the two icons so only the chosen one shows the click image, and
                // sets the matching code.
                ivWechat.setImageResource(R.drawable.btn_fufei);
                ivZhifubao.setImageResource(R.drawable.btn_fufei_click);
                payType = "1";
                break;
            case R.id.ll_wechat:
                ivWechat.setImageResource(R.drawable.btn_fufei_click);
                ivZhifubao.setImageResource(R.drawable.btn_fufei);
                payType = "2";
                break;

        }
    }

    private void updateAffirmButtonText(String price) {
        // A price that is not a number makes parseFloat throw NumberFormatException. For example,
        // "99" becomes "99.00", and the span starts at index 4, just after the four leading
        // characters, covering the space, the ¥ sign and the amount.
        float fprice = Float.parseFloat(price);
        String sprice = String.format("%.2f", fprice);
        String s = "确认支付 ¥" + sprice;

        SpannableString spannableString = new SpannableString(s);
        // The true flag makes 20 a dip size, so the price part is drawn at its own fixed size.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 4, s.length(), Spanned.SPAN_MARK_MARK);

        tvAffirm.setText(spannableString);
    }

    @Override
    public void checkPaymentSuccess(CheckPaymentBean bean) {

        String selfText = "";

        // A "0" status shows the fee; any other value shows the member text.
        if (bean.getIsPaid().equals("0")) {//未交费
            selfText += "会员费用" + bean.getMyPrice() + "元";
        } else {
            selfText += "已是会员";
        }

        tvSelf.setText(selfText);

        String targetText = "";
        // Without a partner the whole target row is hidden, and tvTarget still gets the empty
        // text.
        if (bean.getHasPartner().equals("0")) {//未配对
            llTarget.setVisibility(View.GONE);

        } else {
            if (bean.getTargetPaid().equals("0")) {//未交费
                targetText += "会员费用" + bean.getTargetPrice() + "元";

            } else {
                targetText += "已是会员";
            }
        }

        tvTarget.setText(targetText);

        // The button shows the user's own price even when isPaid is not "0".
        updateAffirmButtonText(bean.getMyPrice());
    }

    @Override
    public void createOrderSuccess(CreateOrderBean bean) {

        // A payType that matches neither code does nothing here.
        if (payType.equals(ZFB_PAY_CODE)) {
            zfbPay();
        } else if (payType.equals(WX_PAY_CODE)) {
            wxPay(bean.getWx());
        }
    }

    @Override
    public void afterPaymentSuccess() {

    }


    private void wxPay(CreateOrderBean.WXBean bean) {
        // No app id is given at creation; registerApp then registers the one from the order before
        // sendReq.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(bean.getAppid());

        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.prepayId = bean.getPrepayid();
        request.partnerId = bean.getPartnerid();
        // The package value is fixed; every other field comes from the order's WXBean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // sendReq returns false when the request could not be handed to WeChat, and that leads to
        // the toast below.
        boolean b = wxapi.sendReq(request);

        System.out.println("sendReq" + b);

        if (!b) {
            ToastUtils.showMsg("启动微信失败");
        }

    }

    private String zfbPay() {

        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });

        return "";
    }
}
