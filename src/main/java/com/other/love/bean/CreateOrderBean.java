/*
 * Response to creating an order: an order number, an amount and a nested WXBean of six strings,
 * appid through sign, all read-only.
 */
package com.other.love.bean;

public class CreateOrderBean extends BaseResp {

    private String orderNr;
    /**
     * Kept as text; callers must convert it before any arithmetic.
     */
    private String amount;
    private WXBean wx;

    public String getOrderNr() {
        return orderNr;
    }

    public String getAmount() {
        return amount;
    }

    public WXBean getWx() {
        return wx;
    }

    /**
     * Every field is a String, timestamp included, and any field stays null if the response leaves
     * it out.
     */
    public static class WXBean {

        private String appid;
        private String prepayid;
        private String partnerid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
