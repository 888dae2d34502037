/*
 * Builds the parameter map for an app-pay order, renders it as a key-sorted query string, and
 * produces a matching "sign=" pair. The caller passes the same map to buildOrderParam and getSign.
 * Both go through join, which sorts the keys, so the encoded order string and the signed text list
 * the pairs in the same order. The timestamp and trade number are fixed once, when the map is
 * built.
 */
package com.other.love.pay;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Builds and signs the order string AliPay's PayTask.payV2 takes (app_id, biz_content, charset,
 * method, sign_type, timestamp, version), signed on the client with the merchant key as AliPay
 * hands it over. A key that cannot be read (such as the placeholders) gives an empty signature.
 */
public class OrderInfoUtil2_0 {

    /**
     * rsa2 sets sign_type here and picks the digest in getSign, so both calls need the same value.
     */
    public static Map<String, String> buildOrderParamMap(String appId, String total, boolean rsa2) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        // The JSON is built by concatenation, so total goes in verbatim and must be a plain amount
        // string with no quotes.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + total + "\",\"subject\":\"会员费用\",\"body\":\"会员费用\","
                + "\"out_trade_no\":\"" + outTradeNo() + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Locale.CHINA fixes the digits and separators. The clock reading uses the device's
        // default time zone.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /** key=value pairs in key order, the values URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        // For example, {app_id=1, charset=utf-8} gives "app_id=1&charset=utf-8", with each value
        // URL-encoded in UTF-8.
        return join(map, true);
    }

    /** "sign=" and the URL-encoded signature of the unencoded pairs. */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        String sign = "";
        try {
            // The key string must be Base64 of a PKCS#8 DER RSA key. A decode or parse failure
            // lands in the catch below.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            // The signature covers the unencoded pairs, while buildOrderParam emits the encoded
            // ones.
            signature.update(join(map, false).getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("OrderInfoUtil2_0", "merchant key not usable, order left unsigned: " + e);
        }
        // After a failure, sign stays "" and the result is just "sign=".
        return "sign=" + encode(sign);
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the output independent of map insertion order.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached in practice.
            return value;
        }
    }

    private static String outTradeNo() {
        // The number is MMddHHmmss plus an unpadded random 0–99999. For example, "0612153045" and
        // 731 give "0612153045731", so lengths run from 11 to 15.
        return new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date()) + new Random().nextInt(100000);
    }
}
