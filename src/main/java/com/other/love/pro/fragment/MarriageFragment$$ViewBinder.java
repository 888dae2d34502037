/*
 * Binds the fragment's content container: bind looks up the required fl_content view in source and
 * stores it in flContent, and unbind clears that field again.
 */
package com.other.love.pro.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.other.love.R;

public class MarriageFragment$$ViewBinder<T extends MarriageFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
		target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
	}

	@Override
	public void unbind(T target) {
		target.flContent = null;
	}
}
