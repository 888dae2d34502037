/*
 * Callback receiving an integer page tag when a next page is requested.
 */
package com.other.love.helper;

public interface OnNextPageListener {
    void onNextPage(int pageTag);
}
