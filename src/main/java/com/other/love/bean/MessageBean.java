/*
 * BaseResp subclass carrying a list of Message records, which may be null.
 */
package com.other.love.bean;

import java.util.List;

public class MessageBean extends BaseResp {
    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }
}
