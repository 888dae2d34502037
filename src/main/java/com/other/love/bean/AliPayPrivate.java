/*
 * Holds an app identifier and an RSA private key as mutable public static strings.
 */
package com.other.love.bean;

public class AliPayPrivate {
    public static String APP_ID = "YOUR_ALIPAY_APP_ID";
    public static String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
}
