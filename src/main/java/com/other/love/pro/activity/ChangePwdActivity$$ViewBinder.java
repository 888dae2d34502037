/*
 * Fills ChangePwdActivity's four view fields by looking up their ids in source and casting each
 * found view. The confirm button is not kept in a field; it only gets a debounced click listener
 * that forwards to the activity's onClick. findRequiredView is used throughout, so a layout
 * missing any of these ids fails at bind time. unbind clears the four fields but leaves the
 * listener in place.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class ChangePwdActivity$$ViewBinder<T extends com.other.love.pro.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
        target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
        view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
        target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
        view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
        target.etConfirmPwd = finder.castView(view, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;
    }
}
