/*
 * Injects ListDialog's RecyclerView by id on bind, failing with the field description if the
 * layout lacks that id, and clears the reference on unbind.
 */
package com.other.love.pro.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

public class ListDialog$$ViewBinder<T extends ListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
