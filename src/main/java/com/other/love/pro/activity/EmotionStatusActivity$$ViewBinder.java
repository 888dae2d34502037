/*
 * Binds the status screen's title view and three radio buttons into EmotionStatusActivity fields,
 * giving each radio button a debouncing click listener that forwards to the activity's shared
 * onClick, where the choice is made by view id. unbind nulls the four fields; the listeners stay
 * on the views.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class EmotionStatusActivity$$ViewBinder<T extends EmotionStatusActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        // findRequiredView fails with this description text when the layout lacks the id, so each
        // bound id must exist in the layout.
        view = finder.findRequiredView(source, R.id.rb_seek, "field 'rbSeek' and method 'onClick'");
        target.rbSeek = finder.castView(view, R.id.rb_seek, "field 'rbSeek'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
        // Same pattern as rb_seek: one lookup supplies both the field and the view that receives
        // the listener.
        view = finder.findRequiredView(source, R.id.rb_love, "field 'rbLove' and method 'onClick'");
        target.rbLove = finder.castView(view, R.id.rb_love, "field 'rbLove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.rb_married, "field 'rbMarried' and method 'onClick'");
        target.rbMarried = finder.castView(view, R.id.rb_married, "field 'rbMarried'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
    }

    /**
     * Only the four fields are cleared; each radio button keeps its listener.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.rbSeek = null;
        target.rbLove = null;
        target.rbMarried = null;
    }
}
