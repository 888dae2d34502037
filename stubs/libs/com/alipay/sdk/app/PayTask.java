// Stand-in for the AliPay SDK (not served by any registry): only the members this app calls.
// Billing is not available here: it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Answers every payment as cancelled by the user (resultStatus "6001"); nothing is charged. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "No AliPay in this build: payment not made");
        return result;
    }
}
