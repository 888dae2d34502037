/*
 * Generated ButterKnife binder that finds the required R.id.titleView view in the source, casts it
 * and stores it in AboutActivity.titleView; unbind clears that field again.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
  }
}
