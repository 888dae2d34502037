/*
 * Response holding one end date, kept as an unparsed string.
 */
package com.other.love.bean;

public class ExpirationBean extends BaseResp {

    private String end_date;

    public String getEnd_date() {
        return end_date;
    }
}
