/*
 * Binds GenderActivity's views. bind finds the title bar, four radio buttons, the radio group and
 * the next button by id, and casts each into the target's fields. Next-button clicks go through a
 * debouncing listener to target.onClick with the clicked view. unbind nulls all seven fields.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class GenderActivity$$ViewBinder<T extends GenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // Each findRequiredView fails when the layout has no view with that id, so the layout must
    // declare all four radio buttons, even though onCheckedChanged only switches on two of their
    // ids.
    view = finder.findRequiredView(source, R.id.rb_girl1, "field 'rbGirl1'");
    target.rbGirl1 = finder.castView(view, R.id.rb_girl1, "field 'rbGirl1'");
    view = finder.findRequiredView(source, R.id.rb_girl2, "field 'rbGirl2'");
    target.rbGirl2 = finder.castView(view, R.id.rb_girl2, "field 'rbGirl2'");
    view = finder.findRequiredView(source, R.id.rb_boy1, "field 'rbBoy1'");
    target.rbBoy1 = finder.castView(view, R.id.rb_boy1, "field 'rbBoy1'");
    view = finder.findRequiredView(source, R.id.rb_boy2, "field 'rbBoy2'");
    target.rbBoy2 = finder.castView(view, R.id.rb_boy2, "field 'rbBoy2'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The clicked view is passed on, matching GenderActivity.onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.rbGirl1 = null;
    target.rbGirl2 = null;
    target.rbBoy1 = null;
    target.rbBoy2 = null;
    target.radioGroup = null;
    target.tvNext = null;
  }
}
