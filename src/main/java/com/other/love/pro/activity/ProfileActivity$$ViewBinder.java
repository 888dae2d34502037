/*
 * Connects the views of ProfileActivity's layout to its fields and sends their taps to its single
 * onClick method. bind looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and stores it on target. For the eleven tappable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls the same seventeen
 * fields so the activity no longer holds its views. The ids and field names here must match the
 * @Bind and @OnClick annotations on ProfileActivity, or the two will disagree.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

/**
 * {@link ProfileActivity} 控件绑定与解绑定
 */

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every bound field on target from the view hierarchy reachable through source. Each
     * lookup uses findRequiredView, so a missing id fails at bind time instead of leaving a null
     * field. The quoted description is only used in that failure message to name the field or
     * method that needed the view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view only has to live long enough to
        // be cast and, for tappable views, to get its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
        target.etAge = (EditText) finder.castView(view, R.id.et_age, "field 'etAge'");
        view = (View) finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
        target.etHeight = (EditText) finder.castView(view, R.id.et_height, "field 'etHeight'");
        view = (View) finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
        target.etWeight = (EditText) finder.castView(view, R.id.et_weight, "field 'etWeight'");
        // For views that are both a field and a click target, the same view object gets cast into
        // the field and then gets the listener, so one lookup serves both bindings.
        view = (View) finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onClick'");
        target.tvEducation = (TextView) finder.castView(view, R.id.tv_education, "field 'tvEducation'");
        // DebouncingOnClickListener drops repeated taps that arrive while an earlier debounced
        // click is still pending. This keeps a quick double tap from opening two dialogs or
        // submitting twice; doClick then hands the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
        target.tvPosition = (TextView) finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_timetable, "field 'tvTimetable' and method 'onClick'");
        target.tvTimetable = (TextView) finder.castView(view, R.id.tv_timetable, "field 'tvTimetable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_residence, "field 'tvResidence' and method 'onClick'");
        target.tvResidence = (TextView) finder.castView(view, R.id.tv_residence, "field 'tvResidence'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_hometown, "field 'tvHometown' and method 'onClick'");
        target.tvHometown = (TextView) finder.castView(view, R.id.tv_hometown, "field 'tvHometown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_income, "field 'etIncome'");
        target.etIncome = (EditText) finder.castView(view, R.id.et_income, "field 'etIncome'");
        view = (View) finder.findRequiredView(source, R.id.tv_peerCount, "field 'tvPeerCount' and method 'onClick'");
        target.tvPeerCount = (TextView) finder.castView(view, R.id.tv_peerCount, "field 'tvPeerCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_haveChildren, "field 'tvHaveChildren' and method 'onClick'");
        target.tvHaveChildren = (TextView) finder.castView(view, R.id.tv_haveChildren, "field 'tvHaveChildren'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_toOtherCity, "field 'tvToOtherCity' and method 'onClick'");
        target.tvToOtherCity = (TextView) finder.castView(view, R.id.tv_toOtherCity, "field 'tvToOtherCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_housingCondition, "field 'tvHousing' and method 'onClick'");
        target.tvHousing = (TextView) finder.castView(view, R.id.tv_housingCondition, "field 'tvHousing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_religion, "field 'tvReligion' and method 'onClick'");
        target.tvReligion = (TextView) finder.castView(view, R.id.tv_religion, "field 'tvReligion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.ll_btn_layout, "field 'llBtnLayout'");
        target.llBtnLayout = (LinearLayout) finder.castView(view, R.id.ll_btn_layout, "field 'llBtnLayout'");
        view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
        // tv_next is bound only as a click target with no field, so it is not cleared in unbind.
        view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Drops the references taken in bind so the activity no longer points at its views after they
     * are gone. The listeners set in bind are not removed here; only the fields are reset.
     */
    @Override
    public void unbind(T target) {
        target.etAge = null;
        target.etHeight = null;
        target.etWeight = null;
        target.tvEducation = null;
        target.tvPosition = null;
        target.tvTimetable = null;
        target.tvResidence = null;
        target.tvHometown = null;
        target.etIncome = null;
        target.tvPeerCount = null;
        target.tvHaveChildren = null;
        target.tvToOtherCity = null;
        target.tvHousing = null;
        target.tvReligion = null;
        target.scrollView = null;
        target.llBtnLayout = null;
        target.titleView = null;
    }
}
