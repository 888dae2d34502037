/*
 * Connects RegisterActivity's fields to the registration layout. It also routes clicks on the
 * register button, the source selector and the agreement link to the single onClick(View), which
 * tells them apart by view id. bind must run before the activity touches these fields. unbind
 * nulls the fields again but leaves the click listeners on the views.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class RegisterActivity$$ViewBinder<T extends com.other.love.pro.activity.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword1'");
        target.etPassword1 = finder.castView(view, R.id.et_password, "field 'etPassword1'");
        view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
        target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
        // The register view is both stored in a field and given a click handler, so one lookup
        // serves both uses; the selector below works the same way.
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // The debouncing wrapper drops a second click that follows in quick succession, so a fast
        // double tap on register does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement view gets a click handler but no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.etName = null;
        target.etEmail = null;
        target.etPassword1 = null;
        target.etPassword2 = null;
        target.tvRegister = null;
        target.container = null;
        target.tvSelect = null;
    }
}
