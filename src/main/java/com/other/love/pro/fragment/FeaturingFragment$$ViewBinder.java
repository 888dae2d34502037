/*
 * Connects the one content TextView of a FeaturingFragment by id, failing if the layout lacks it,
 * and clears that field again on unbind.
 */
package com.other.love.pro.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

public class FeaturingFragment$$ViewBinder<T extends FeaturingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
