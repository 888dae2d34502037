/*
 * Connects UserInfoActivity's titleView and recyclerView fields to the views with ids
 * R.id.titleView and R.id.recyclerView found through source. bind fills both fields and unbind
 * clears them.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.widget.MyRecyclerView;
import com.other.love.widget.TitleView;

public class UserInfoActivity$$ViewBinder<T extends com.other.love.pro.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which the finder puts in its error when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
