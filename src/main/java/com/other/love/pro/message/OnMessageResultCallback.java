/*
 * Callback that receives each message result delivered by the polling service.
 */
package com.other.love.pro.message;

public interface OnMessageResultCallback<T> {

    void newMessage(T t);
}
