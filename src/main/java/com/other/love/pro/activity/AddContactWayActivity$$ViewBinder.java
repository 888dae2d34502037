/*
 * Binds the activity's views by resource id into its fields and routes clicks on three of them to
 * the activity's single onClick handler. bind runs first and must precede any field use: each
 * lookup is required, and its result is cast to the type of the field it fills. The birthday text,
 * the card layout and the commit button get a debouncing listener that forwards to target.onClick.
 * unbind later clears the stored fields.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class AddContactWayActivity$$ViewBinder<T extends AddContactWayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each lookup is what ButterKnife puts in its error when a
     * required id is missing from the layout, so a missing view fails here rather than later as a
     * null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_idNumber, "field 'etIdNumber'");
        target.etIdNumber = finder.castView(view, R.id.et_idNumber, "field 'etIdNumber'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        // DebouncingOnClickListener ignores a click that arrives before the previously handled one
        // has been posted back, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.et_qq, "field 'etQQ'");
        target.etQQ = finder.castView(view, R.id.et_qq, "field 'etQQ'");
        view = finder.findRequiredView(source, R.id.et_weChat, "field 'etWeChat'");
        target.etWeChat = finder.castView(view, R.id.et_weChat, "field 'etWeChat'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
        target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
        target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation'");
        target.tvConstellation = finder.castView(view, R.id.tv_constellation, "field 'tvConstellation'");
        view = finder.findRequiredView(source, R.id.tv_chineseZodiac, "field 'tvChineseZodiac'");
        target.tvChineseZodiac = finder.castView(view, R.id.tv_chineseZodiac, "field 'tvChineseZodiac'");
        // The commit button is never stored in a field, only wired to onClick, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned so the activity stops holding the views. The click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.etIdNumber = null;
        target.tvBirthday = null;
        target.etName = null;
        target.etEmail = null;
        target.etQQ = null;
        target.etWeChat = null;
        target.etPhone = null;
        target.ivCard = null;
        target.tvHint = null;
        target.llCard = null;
        target.scrollView = null;
        target.tvConstellation = null;
        target.tvChineseZodiac = null;
    }
}
