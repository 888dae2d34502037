/*
 * Runs the membership-fee payment screen: it fetches the current fee state, lets the user add the
 * partner's fee and pick Alipay or WeChat Pay, creates an order and hands it to the chosen
 * channel. initData calls checkPayment, and checkPaymentSuccess fills data and the paid flags that
 * the click handler reads. Confirm calls createOrder, and createOrderSuccess stores orderNum and
 * starts zfbPay or wxPay. WeChat results arrive in onResp(BaseResp) and Alipay results in
 * onResp(String); on success both send orderNum to afterPayment, whose success callback closes the
 * screen.
 */
package com.other.love.wxapi;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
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
import com.other.love.pay.AliPay;
import com.other.love.pro.Presenter.MembershipFeesPresenter;
import com.other.love.pro.contract.MembershipFeesContract;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

public class WXPayEntryActivity extends XActivity<MembershipFeesPresenter>
        implements IWXAPIEventHandler, MembershipFeesContract.V, AliPay.Callback {

    /**
     * These codes are sent to createOrder as payType, and createOrderSuccess compares against them
     * to choose the channel.
     */
    private static final String WX_PAY_CODE = "2";
    private static final String ZFB_PAY_CODE = "1";
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_self)
    TextView tvSelf;
    @Bind(R.id.tv_target)
    TextView tvTarget;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.tv_affirm)
    TextView tvAffirm;
    @Bind(R.id.ll_self)
    LinearLayout llSelf;
    @Bind(R.id.ll_target)
    LinearLayout llTarget;
    @Bind(R.id.iv_self)
    ImageView ivSelf;
    @Bind(R.id.iv_target)
    ImageView ivTarget;
    @Bind(R.id.tv_target_name)
    TextView tvTargetName;

    //是否选择目标
    private boolean flag;

    //是否自己已交会费
    private boolean isSelfpaid;

    //是否目标已交会费
    private boolean isTargetPaid;
    /**
     * initView sets this to Alipay, and it changes only when the ll_zhifubao or ll_wechat rows are
     * tapped.
     */
    private String payType;
    /**
     * Set by createOrderSuccess and read by both result callbacks, so a result that arrives before
     * an order is created in this instance passes null to afterPayment.
     */
    private String orderNum;

    private IWXAPI wxapi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_fees;
    }

    @Override
    public void initData() {
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The launch intent goes through the WeChat handler here, so a payment result delivered in
        // that intent reaches onResp.
        wxapi.handleIntent(getIntent(), this);

        //刷新会费界面状态
        getP().checkPayment(SpHelper.getEmail());
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payType = ZFB_PAY_CODE;
    }

    @Override
    public MembershipFeesPresenter newPresenter() {
        return new MembershipFeesPresenter();
    }

    @OnClick({R.id.tv_affirm, R.id.ll_target, R.id.ll_self, R.id.ll_zhifubao, R.id.ll_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                //创建订单，根据支付方式调起支付
                String email = SpHelper.getEmail();
                // The second argument is "1" when the partner row is selected, which adds the
                // partner's fee to the order, and "0" otherwise.
                getP().createOrder(email, flag ? "1" : "0", payType);
                break;
            case R.id.ll_target:
                //没交钱的时候才能点击
                if (!isTargetPaid && data != null) {
                    // This runs only when the partner has not paid and data has arrived; data
                    // stays null until checkPaymentSuccess.
                    flag = !flag;
                    ivTarget.setImageResource(flag ? R.drawable.btn_fufei_click : R.drawable
                            .btn_fufei);

                    int price = 0;

                    // Prices are parsed as integers. With myPrice "100", targetPrice "50", self
                    // unpaid and flag turned on, the total is 100 + 50 = 150 and the button reads
                    // ¥150.00. If self has already paid, the total is 0 + 50 = 50.
                    price = isSelfpaid ? 0 : Integer.parseInt(data.getMyPrice());
                    price += flag ? Integer.parseInt(data.getTargetPrice()) : 0;

                    updateAffirmButtonText(String.valueOf(price));
                }
                break;
            case R.id.ll_zhifubao:
                ivWechat.setImageResource(R.drawable.btn_fufei);
                ivZhifubao.setImageResource(R.drawable.btn_fufei_click);
                payType = ZFB_PAY_CODE;
                break;
            case R.id.ll_wechat:
                ivWechat.setImageResource(R.drawable.btn_fufei_click);
                ivZhifubao.setImageResource(R.drawable.btn_fufei);
                payType = WX_PAY_CODE;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent, and handleIntent passes
        // its WeChat result to onResp.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    /**
     * WeChat requests are ignored; this screen acts only on responses.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "onPayFinish, errCode =" + resp.errCode);

        // Only pay-type responses are handled. errCode 0 triggers afterPayment; any other code is
        // only logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                //支付成功
                getP().afterPayment(orderNum);
            }
        }
    }

    /**
     * The price string is formatted to two decimals, and the span enlarges everything from index 4
     * (right after the four-character label) to the end at 20 dip. For "150" the text is "确认支付
     * ¥150.00", and the span covers indexes 4 to 12.
     */
    private void updateAffirmButtonText(String price) {
        float fprice = Float.parseFloat(price);
        String sprice = String.format("%.2f", fprice);
        String text = "确认支付 ¥" + sprice;
        SpannableString spannable = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        spannable.setSpan(ass, 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAffirm.setText(spannable);
    }

    /**
     * Holds the last fee state from the presenter; null until the first checkPaymentSuccess, which
     * is why the partner click checks it.
     */
    CheckPaymentBean data;

    @Override
    public void checkPaymentSuccess(CheckPaymentBean bean) {
        this.data = bean;

        String selfText = "";
        String targetText = "";

        // Only "0" counts as unpaid; any other value is treated as already a member.
        if (bean.getIsPaid().equals("0")) {
            selfText = "会员费用" + bean.getMyPrice() + "元";
            isSelfpaid = false;
            ivSelf.setImageResource(R.drawable.btn_fufei_click);

        } else {
            isSelfpaid = true;
            selfText = "已是会员";
            ivSelf.setImageResource(R.drawable.btn_huiyuan_click);
        }
        tvSelf.setText(selfText);

        // With no partner, isTargetPaid is set to true so partner clicks are ignored and the
        // confirm state depends only on the user's own status.
        if (bean.getHasPartner().equals("0")) {
            //没有目标，直接隐藏就好
            isTargetPaid = true;
            llTarget.setVisibility(View.GONE);
        } else {
            if (bean.getTargetPaid().equals("0")) {
                isTargetPaid = false;
                targetText = "会员费用" + bean.getTargetPrice() + "元";
                ivTarget.setImageResource(R.drawable.btn_fufei);
            } else {
                isTargetPaid = true;
                targetText = "已是会员";
                ivTarget.setImageResource(R.drawable.btn_huiyuan_click);
            }
        }
        tvTarget.setText(targetText);

        tvTargetName.setText(bean.getTargetName());

        //设置确认按钮文字
        if (isSelfpaid && isTargetPaid) {

            // When both parties have paid there is nothing to buy, so the button is disabled.
            tvAffirm.setEnabled(false);
            tvAffirm.setText("已完成支付");
        } else if (!isSelfpaid) {
            // flag starts false, so the first total is the user's own fee alone.
            updateAffirmButtonText(data.getMyPrice());
        } else {
            // When the user has paid but the partner has not, the total stays 0 until the partner
            // row is selected.
            updateAffirmButtonText("0");
        }
    }

    @Override
    public void createOrderSuccess(CreateOrderBean bean) {
        orderNum = bean.getOrderNr();
        // A payType that matches neither code starts no payment.
        if (payType.equals(ZFB_PAY_CODE)) {
            zfbPay(bean.getAmount());
        } else if (payType.equals(WX_PAY_CODE)) {
            wxPay(bean.getWx());
        }
    }

    @Override
    public void afterPaymentSuccess() {
        //后台修改数据库成功
        finish();
    }

    private void wxPay(CreateOrderBean.WXBean wxBean) {

        //将该app注册到微信
        wxapi = WXAPIFactory.createWXAPI(this, null);
        // The app id from the order response is registered before sendReq so WeChat accepts a
        // request for that app.
        wxapi.registerApp(wxBean.getAppid());

        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.prepayId = wxBean.getPrepayid();
        request.partnerId = wxBean.getPartnerid();
        // packageValue is a fixed string. The other fields come from the server's order response,
        // and sign must match them for WeChat to accept the request.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxBean.getNoncestr();
        request.timeStamp = wxBean.getTimestamp();
        request.sign = wxBean.getSign();
        // sendReq returns false when WeChat cannot be launched, and the user is then shown a
        // toast.
        boolean b = wxapi.sendReq(request);
        System.out.println("sendReq" + b);
        if (!b) {
            ToastUtils.showMsg("启动微信失败");
        }
    }

    private String zfbPay(final String price) {
        // Alipay starts only after READ_PHONE_STATE is granted; if it is denied nothing happens.
        // The method returns "" right away while the payment runs asynchronously.
        RxPermissions permission = RxPermissions.getInstance(this);
        permission.request("android.permission.READ_PHONE_STATE")
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AliPay pay = new AliPay();
                            pay.setCallback(WXPayEntryActivity.this).pay(WXPayEntryActivity.this,
                                    price);
                        }
                    }
                });
        return "";
    }

    @Override
    public void onResp(String result) {
        // Only the result string "9000" leads to afterPayment; every other result is ignored.
        if (TextUtils.equals(result, "9000")) {
            getP().afterPayment(orderNum);
        }
    }

}
