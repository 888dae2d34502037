/*
 * Holds two response strings, res and msg, which the response beans inherit; the class is marked
 * Serializable.
 */
package com.other.love.bean;

import java.io.Serializable;

public class BaseResp implements Serializable {

    private String res;
    private String msg;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
