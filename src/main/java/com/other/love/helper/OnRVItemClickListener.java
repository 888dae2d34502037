/*
 * Generic click callback receiving the clicked view, its position and item.
 */
package com.other.love.helper;

import android.view.View;

public interface OnRVItemClickListener<T> {
    void onItemClick(View view, int pos, T data);
}
