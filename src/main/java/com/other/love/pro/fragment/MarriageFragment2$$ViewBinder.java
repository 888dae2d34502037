/*
 * Wires the contact-detail fragment's views and clicks: bind looks up each required view by id,
 * casts the typed ones into the fragment's fields and attaches the click handlers, and unbind
 * clears those fields again.
 */
package com.other.love.pro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class MarriageFragment2$$ViewBinder<T extends MarriageFragment2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
		// Each lookup is required, so a layout without one of these ids fails at bind time rather
		// than leaving a field null.
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
		target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
		view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQQ'");
		target.tvQQ = finder.castView(view, R.id.tv_qq, "field 'tvQQ'");
		view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
		target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
		target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
		view = finder.findRequiredView(source, R.id.tv_weChat, "field 'tvWeChat'");
		target.tvWeChat = finder.castView(view, R.id.tv_weChat, "field 'tvWeChat'");
		view = finder.findRequiredView(source, R.id.tv_cardNum, "field 'tvCardNum'");
		target.tvCardNum = finder.castView(view, R.id.tv_cardNum, "field 'tvCardNum'");
		// newMessage and empty are declared as plain View, so they are assigned without a cast.
		view = finder.findRequiredView(source, R.id.new_message, "field 'newMessage'");
		target.newMessage = view;
		view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
		target.empty = view;
		// The photo row and the ID-card row share one handler: each DebouncingOnClickListener
		// forwards to target.onClick, which tells the two apart by the clicked view's id.
		view = finder.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
		(view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0) {
				target.onClick(p0);

			}
		});
		// This view is bound only for its click, so no field keeps a reference to it.
		view = finder.findRequiredView(source, R.id.ll_idCard, "method 'onClick'");
		(view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0) {
				target.onClick(p0);

			}
		});
	}

	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.tvName = null;
		target.ivStatus = null;
		target.tvQQ = null;
		target.tvEmail = null;
		target.tvPhone = null;
		target.tvWeChat = null;
		target.tvCardNum = null;
		target.newMessage = null;
		target.empty = null;
	}
}
