/*
 * Builds and signs an Alipay order for a given total, then runs the blocking SDK payment on a
 * background thread. The resulting status goes to an optional callback on the UI thread, which
 * must be set before the payment finishes to receive it.
 */
package com.other.love.pay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.other.love.bean.AliPayPrivate;

import java.util.Map;

public class AliPay {


    //应用id
    public static final String APPID = "YOUR_ALIPAY_APP_ID";


    // 商户私钥，pkcs8格式
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    private Callback callback;




    public AliPay pay(Activity activity, String total) {

        // RSA2 signing is used when the RSA2 key is non-empty; otherwise the AliPayPrivate RSA key
        // signs.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, total, rsa2);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : AliPayPrivate.RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The encoded parameters come first, followed by the signature, joined with an ampersand.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes paying, so this runs off the main thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                if(callback != null) {
                    PayResult payResult = new PayResult(result);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    final String resultStatus = payResult.getResultStatus();
                    // The callback may touch views, so it is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResp(resultStatus);
                        }
                    });
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

        // Returning this lets setCallback be chained after pay.
        return this;
    }

    public AliPay setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        public void onResp(String resultStatus);
    }
}
