/*
 * Binds LoveFragment's view fields to its inflated layout and releases them again. bind looks up
 * each view by resource id in source, casts it to the field's declared type and assigns it to the
 * target. unbind sets the same fields back to null, so bind must run before the fragment uses any
 * of them and none may be used after unbind. The quoted field name passed with each lookup is the
 * label the Finder uses in its error message if that view is missing or has the wrong type.
 */
package com.other.love.pro.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.other.love.R;

/**
 * Implements ButterKnife's ViewBinder for any LoveFragment subtype, so the same binder serves
 * subclasses that keep these field names.
 */
public class LoveFragment$$ViewBinder<T extends LoveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws when the id is absent from source instead of leaving the
     * field null, so every id listed here must exist in the fragment's layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is needed only long enough to
        // cast and store it.
        View view;
        view = finder.findRequiredView(source, R.id.gallery_container, "field 'galleryContainer'");
        target.galleryContainer = finder.castView(view, R.id.gallery_container, "field 'galleryContainer'");
        view = finder.findRequiredView(source, R.id.gallery_viewPager, "field 'galleryViewPager'");
        target.galleryViewPager = finder.castView(view, R.id.gallery_viewPager, "field 'galleryViewPager'");
        view = finder.findRequiredView(source, R.id.label_recyclerView, "field 'labelRecyclerView'");
        target.labelRecyclerView = finder.castView(view, R.id.label_recyclerView, "field 'labelRecyclerView'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
        target.rgDot = finder.castView(view, R.id.rg_dot, "field 'rgDot'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'");
        target.tvOnline = finder.castView(view, R.id.tv_online, "field 'tvOnline'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
        target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
        view = finder.findRequiredView(source, R.id.tv_score0, "field 'tvScore0'");
        target.tvScore0 = finder.castView(view, R.id.tv_score0, "field 'tvScore0'");
        view = finder.findRequiredView(source, R.id.tv_score1, "field 'tvScore1'");
        target.tvScore1 = finder.castView(view, R.id.tv_score1, "field 'tvScore1'");
        view = finder.findRequiredView(source, R.id.tv_score2, "field 'tvScore2'");
        target.tvScore2 = finder.castView(view, R.id.tv_score2, "field 'tvScore2'");
        view = finder.findRequiredView(source, R.id.tv_score3, "field 'tvScore3'");
        target.tvScore3 = finder.castView(view, R.id.tv_score3, "field 'tvScore3'");
        view = finder.findRequiredView(source, R.id.tv_score4, "field 'tvScore4'");
        target.tvScore4 = finder.castView(view, R.id.tv_score4, "field 'tvScore4'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        // ivOnline is bound last. Adding or removing a bound field means changing both bind and
        // unbind so the two lists stay matched.
        view=finder.findRequiredView(source,R.id.iv_online,"field 'ivOnline'");
        target.ivOnline=finder.castView(view,R.id.iv_online,"field 'ivOnline'");
    }

    /**
     * Nulls every field that bind assigned, so the fragment stops holding references to the old
     * view tree. Any use of these fields afterwards fails with a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.galleryContainer = null;
        target.galleryViewPager = null;
        target.labelRecyclerView = null;
        target.scrollView = null;
        target.contentView = null;
        target.rgDot = null;
        target.tvName = null;
        target.tvOnline = null;
        target.tvAttention = null;
        target.tvScore0 = null;
        target.tvScore1 = null;
        target.tvScore2 = null;
        target.tvScore3 = null;
        target.tvScore4 = null;
        target.tvMessage = null;
        target.rootLayout = null;
        target.ivOnline=null;
    }
}
