/*
 * Binds MainActivity2's pager, radio group and first radio button to its fields by id, without
 * click listeners. Every lookup is required, so binding fails if any view is missing, and unbind
 * nulls all three fields.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

public class MainActivity2$$ViewBinder<T extends MainActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
    target.radio1 = null;
  }
}
