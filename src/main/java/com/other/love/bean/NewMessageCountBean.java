/*
 * BaseResp subclass reporting a new-message count and an isbreakup flag, both as strings.
 */
package com.other.love.bean;

import android.text.TextUtils;

public class NewMessageCountBean extends BaseResp {
    private String messageCount;
    private String isbreakup;

    /**
     * A null or empty count reads as "0", so the result is never empty.
     */
    public String getMessageCount() {
        return TextUtils.isEmpty(messageCount) ? "0" : messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getIsbreakup() {
        return isbreakup;
    }
}
