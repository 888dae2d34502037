/*
 * Binds ContactWayActivity's five view fields by looking up each id in source and casting the view
 * to the field's type. findRequiredView makes a missing id fail at bind time. No listeners are
 * attached here; the title clicks are set by the activity. unbind returns every field to null.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

public class ContactWayActivity$$ViewBinder<T extends com.other.love.pro.activity.ContactWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tv_qq, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_weChat, "field 'tvWeChat'");
    target.tvWeChat = finder.castView(view, R.id.tv_weChat, "field 'tvWeChat'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.tvEmail = null;
    target.tvQQ = null;
    target.tvPhone = null;
    target.tvWeChat = null;
    target.titleView = null;
  }
}
