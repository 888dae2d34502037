/*
 * Connects AboutUsFragment's layout to its fields and its click handler, following ButterKnife's
 * ViewBinder contract. bind looks up four required views and stores them in the fragment's fields.
 * It then attaches a listener to eight more views, and every one of them forwards to the same
 * onClick method, which tells them apart by view id. unbind clears only the four view fields and
 * leaves the listeners on the views. bind must run on an inflated layout, because findRequiredView
 * throws when an id is missing.
 */
package com.other.love.pro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class AboutUsFragment$$ViewBinder<T extends com.other.love.pro.fragment.AboutUsFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // castView checks that the found view really is an ImageView; the description string names the
    // field in the exception message if the lookup or the cast fails.
    target.avatar = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'"));
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.tvStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'"));
    target.ivLoveHint = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_love_hint, "field 'ivLoveHint'"), R.id.iv_love_hint, "field 'ivLoveHint'"));
    ((View)finder.findRequiredView(source, R.id.ll_info, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // DebouncingOnClickListener ignores a click that follows another one before the first is
      // handled, so a quick double tap opens the target screen once rather than twice.
      @Override
      public void doClick(View view)
      {
        // Passing the clicked view lets the single onClick switch on its id to pick the action.
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_code, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_anecdote, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_vip, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_myInfo, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_otherInfo, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_emotionStatus, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // The click listeners set in bind are not removed here; they still hold the fragment until the
    // views themselves are released.
    target.avatar = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ivLoveHint = null;
  }
}
