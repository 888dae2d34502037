/*
 * Generic callback delivering a result item with its integer position.
 */
package com.other.love.helper;

public interface OnResultListener<T> {
    void onResult(int position, T data);

}
