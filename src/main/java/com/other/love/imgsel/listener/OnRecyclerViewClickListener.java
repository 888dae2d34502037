/*
 * Callback for a tap on a list item, reporting its view and position.
 */
package com.other.love.imgsel.listener;

import android.view.View;

public interface OnRecyclerViewClickListener {
	public void onItemClick(View view, int position);
}
