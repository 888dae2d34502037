/*
 * Binds HistoryEvaluateActivity's title bar and list to its fields by ButterKnife: bind finds each
 * id in the source and casts it to the field's type, and unbind clears both fields so the activity
 * drops its view references.
 */
package com.other.love.pro.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class HistoryEvaluateActivity$$ViewBinder<T extends HistoryEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so any renamed id must also change
    // here.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
  }
}
