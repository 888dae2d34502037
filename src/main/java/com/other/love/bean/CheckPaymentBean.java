/*
 * Carries a payment-status response for the user and a target: a name, paid and partner flags, and
 * prices, all as strings on top of BaseResp.
 */
package com.other.love.bean;

public class CheckPaymentBean extends BaseResp {
    private String targetName;
    /**
     * Flags such as this are strings, so callers compare text rather than booleans, and null means
     * the value was never set.
     */
    private String isPaid;
    private String hasPartner;
    private String targetPaid;
    /**
     * Prices are text too, so any arithmetic needs parsing first.
     */
    private String myPrice;
    private String targetPrice;

    public String getTargetName() {
        return targetName;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getHasPartner() {
        return hasPartner;
    }

    public void setHasPartner(String hasPartner) {
        this.hasPartner = hasPartner;
    }

    public String getTargetPaid() {
        return targetPaid;
    }

    public void setTargetPaid(String targetPaid) {
        this.targetPaid = targetPaid;
    }

    public String getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(String myPrice) {
        this.myPrice = myPrice;
    }

    public String getTargetPrice() {
        return targetPrice;
    }

    public void setTargetPrice(String targetPrice) {
        this.targetPrice = targetPrice;
    }
}
