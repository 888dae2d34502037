/*
 * Response bean that adds an invalidpassword string to BaseResp.
 */
package com.other.love.bean;

public class ChangePwdBean extends BaseResp {
    private String invalidpassword;

    public String getInvalidpassword() {
        return invalidpassword;
    }
}
