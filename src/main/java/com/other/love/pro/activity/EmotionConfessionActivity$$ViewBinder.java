/*
 * Wires the confession screen's views into EmotionConfessionActivity: each bound field is found as
 * a required view and cast to its declared type. The play, record, delete and send views get
 * debouncing click listeners that all forward to the activity's single onClick, which then picks
 * the action by view id. unbind nulls the eight fields but leaves the click listeners attached to
 * the views.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class EmotionConfessionActivity$$ViewBinder<T extends EmotionConfessionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        // One lookup serves both the cbPlay field and its click listener, so the description names
        // both uses and a missing view reports them together.
        view = finder.findRequiredView(source, R.id.cb_play, "field 'cbPlay' and method 'onClick'");
        target.cbPlay = finder.castView(view, R.id.cb_play, "field 'cbPlay'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive in the same burst, so a
        // quick double tap does not toggle playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
        target.tvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'tvRecordTime'");
        view = finder.findRequiredView(source, R.id.tv_play_time, "field 'tvPlayTime'");
        target.tvPlayTime = finder.castView(view, R.id.tv_play_time, "field 'tvPlayTime'");
        view = finder.findRequiredView(source, R.id.cb_record, "field 'cbRecord' and method 'onClick'");
        target.cbRecord = finder.castView(view, R.id.cb_record, "field 'cbRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
        view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
        // tv_send has no field; only its click listener is set.
        view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0
                );
            }
        });
    }

    /**
     * Clearing these references after the views are gone lets the activity release its hold on the
     * old view hierarchy.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.avatar = null;
        target.cbPlay = null;
        target.tvRecordTime = null;
        target.tvPlayTime = null;
        target.cbRecord = null;
        target.ivDelete = null;
        target.seekBar = null;
    }
}
