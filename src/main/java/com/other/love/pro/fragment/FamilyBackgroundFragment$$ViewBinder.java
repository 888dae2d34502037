/*
 * Fills FamilyBackgroundFragment's view fields from an inflated layout and routes taps to its
 * handlers. tv_last is wired to onLast, and both tv_commit and tv_next are wired to onNext. unbind
 * clears every field that bind set, so the fragment no longer keeps references to the views.
 */
package com.other.love.pro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.AnswerView;

public class FamilyBackgroundFragment$$ViewBinder<T extends FamilyBackgroundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup in turn; every field is assigned right after
        // its own lookup.
        View view;
        // findRequiredView fails with the description string when the id is missing from the
        // layout, so each id here must exist in fragment_family_background.
        view = finder.findRequiredView(source, R.id.answerView, "field 'answerView'");
        target.answerView = finder.castView(view, R.id.answerView, "field 'answerView'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onLast'");
        target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
        // DebouncingOnClickListener ignores taps that come in a quick burst after the first, so
        // one press triggers a single onLast.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLast();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.ll_btn_layout, "field 'llBtnLayout'");
        target.llBtnLayout = finder.castView(view, R.id.ll_btn_layout, "field 'llBtnLayout'");
        // tv_commit and tv_next share the onNext handler; the fragment shows only one of the two,
        // depending on its flag.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onNext'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind resets every field that bind assigned; none of the click listeners are removed
        // here.
        target.answerView = null;
        target.tvContent = null;
        target.tvLast = null;
        target.tvText = null;
        target.llBtnLayout = null;
        target.tvCommit = null;
        target.tvNext = null;
    }
}
