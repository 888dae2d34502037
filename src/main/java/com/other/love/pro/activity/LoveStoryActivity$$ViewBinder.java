/*
 * Binds LoveStoryActivity's story text view and title bar to its fields by ButterKnife. bind looks
 * up and casts each id and throws if one is missing. unbind clears both fields.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class LoveStoryActivity$$ViewBinder<T extends LoveStoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.titleView = null;
  }
}
