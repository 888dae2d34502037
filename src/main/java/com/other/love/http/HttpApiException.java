/*
 * Unchecked exception carrying the message of a failed API response; the two-argument form keeps
 * only msg and drops code.
 */
package com.other.love.http;

public class HttpApiException extends RuntimeException {


    public HttpApiException(String code, String msg) {
        this(getApiExceptionMessage(code, msg));
    }

    public HttpApiException(String detailMessage) {
        super(detailMessage);
    }


    private static String getApiExceptionMessage(String code, String msg) {
        return msg;
    }
}
