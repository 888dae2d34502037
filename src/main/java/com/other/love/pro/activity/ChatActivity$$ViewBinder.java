/*
 * Binds ChatActivity's five view fields to the views with the matching ids in source, casting each
 * to the field's type. Any missing id fails at bind time, because findRequiredView is used. No
 * listeners are set here, since the send button is wired in the activity itself. unbind sets all
 * five fields back to null.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

public class ChatActivity$$ViewBinder<T extends com.other.love.pro.activity.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.adjustSizeLinearLayout, "field 'adjustSizeLinearLayout'");
    target.adjustSizeLinearLayout = finder.castView(view, R.id.adjustSizeLinearLayout, "field 'adjustSizeLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tvSend = null;
    target.etContent = null;
    target.recyclerView = null;
    target.adjustSizeLinearLayout = null;
  }
}
