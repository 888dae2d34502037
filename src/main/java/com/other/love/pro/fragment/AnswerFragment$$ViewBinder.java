/*
 * Binds AnswerFragment's answer widget, its three question text views, its navigation buttons and
 * its button bar to fields, and wires up their clicks. tv_last calls onLast, while tv_commit and
 * tv_next both call onNext, so a flag-mode commit and an ordinary next step take the same upload
 * path. unbind nulls every field bound here.
 */
package com.other.love.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.AnswerView;

public class AnswerFragment$$ViewBinder<T extends com.other.love.pro.fragment.AnswerFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.answerView = ((AnswerView)finder.castView((View)finder.findRequiredView(source, R.id.answerView, "field 'answerView'"), R.id.answerView, "field 'answerView'"));
    target.tvDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'"));
    target.tvContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'"));
    target.tvRemark = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'"));
    // A view that is both a field and a click target is looked up once, stored, and then given its
    // listener; the description names both uses for the exception message.
    View lastView = (View)finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onLast'");
    target.tvLast = ((TextView)finder.castView(lastView, R.id.tv_last, "field 'tvLast'"));
    lastView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // The debounce keeps a fast double tap from stepping back twice.
        target.onLast();
      }
    });
    target.tvText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_text, "field 'tvText'"), R.id.tv_text, "field 'tvText'"));
    View commitView = (View)finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onNext'");
    target.tvCommit = ((TextView)finder.castView(commitView, R.id.tv_commit, "field 'tvCommit'"));
    // This is the same handler as tv_next; the fragment shows only one of the two buttons,
    // depending on its flag.
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNext();
      }
    });
    View nextView = (View)finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
    target.tvNext = ((TextView)finder.castView(nextView, R.id.tv_next, "field 'tvNext'"));
    // Debouncing keeps a rapid double tap from calling onNext, and so the upload, twice in a row.
    nextView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onNext();
      }
    });
    target.llBtnLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_btn_layout, "field 'llBtnLayout'"), R.id.ll_btn_layout, "field 'llBtnLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Every field set in bind is nulled here so the fragment drops its references to the views.
    target.answerView = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.tvRemark = null;
    target.tvLast = null;
    target.tvText = null;
    target.tvCommit = null;
    target.tvNext = null;
    target.llBtnLayout = null;
  }
}
