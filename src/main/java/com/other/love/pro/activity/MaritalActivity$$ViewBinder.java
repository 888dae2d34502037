/*
 * Connects MaritalActivity's fields to its layout and sends clicks on two text views to its
 * handlers. bind looks up each id in source and stores the cast view in the matching field. For
 * tv_next and tv_last it also attaches a listener that calls onNext or onLast. unbind only nulls
 * the six fields again.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class MaritalActivity$$ViewBinder<T extends MaritalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached to the view just
    // found, before the next lookup replaces it.
    View view;
    // findRequiredView fails with this description when the id is not in the layout, so every
    // bound id here must exist there.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a fast double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onLast'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLast(p0);
      }
    });
    // tvText and the three radio groups only get fields, with no listener; the activity attaches
    // its own check listener to the groups.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'radioGroup1'");
    target.radioGroup1 = finder.castView(view, R.id.radioGroup1, "field 'radioGroup1'");
    view = finder.findRequiredView(source, R.id.radioGroup2, "field 'radioGroup2'");
    target.radioGroup2 = finder.castView(view, R.id.radioGroup2, "field 'radioGroup2'");
    view = finder.findRequiredView(source, R.id.radioGroup3, "field 'radioGroup3'");
    target.radioGroup3 = finder.castView(view, R.id.radioGroup3, "field 'radioGroup3'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.tvNext = null;
    target.tvLast = null;
    target.tvText = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.radioGroup3 = null;
  }
}
