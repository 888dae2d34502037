/*
 * Binds the three views of a BaseViewPagerFragment by resource id: bind looks each one up as
 * required, casts it and stores it in the target's field, and unbind sets those fields back to
 * null.
 */
package com.other.love.base.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.widget.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseViewPagerFragment$$ViewBinder<T extends BaseViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the bound layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
