/*
 * Binds LoginActivity's e-mail and password fields, title bar and login button to its fields by
 * ButterKnife, and routes clicks on the login button and on the forgot-password view to the
 * activity's onClick. unbind clears the four fields but leaves the click listeners attached.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // This one view serves as both the tvLogin field and a click source.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap sends only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_forget has no field; it is bound only for clicks.
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etPassword = null;
    target.titleView = null;
    target.tvLogin = null;
  }
}
