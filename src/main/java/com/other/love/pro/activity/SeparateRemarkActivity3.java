package com.other.love.pro.activity;

/**
 * Break-up for the reason "没有成家打算" (SeparateRemarkDialog type 3), with the user's remark;
 * otherwise as SeparateRemarkActivity2.
 */
public class SeparateRemarkActivity3 extends SeparateRemarkActivity2 {

    @Override
    protected String getReason() {
        return "没有成家打算";
    }
}
