/*
 * BaseResp subclass exposing one string, istaken, through a getter only.
 */
package com.other.love.bean;

public class RegisterBean extends BaseResp{
    private String istaken;

    public String getIstaken() {
        return istaken;
    }
}
