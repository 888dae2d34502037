/*
 * Pages through a list of gallery images in a ViewPager, keeping one inflated view per position in
 * views. Page creation, refreshes and scroll effects all work on those same view objects. Each
 * page loads its image with Glide and shows a mask unless the item is checked. During a scroll the
 * outgoing page gains vertical padding and the incoming page loses it, giving a shrink-and-grow
 * effect. Page selection is forwarded to an optional listener.
 */
package com.other.love.pro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.other.love.R;
import com.other.love.bean.GalleryBean;
import com.other.love.helper.DimBitmapTransform;
import com.other.love.utils.DensityUtils;

import java.util.List;

/**
 * 照片浏览的Adapter
 */

public class GalleryImageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * These are static, so every instance shares them and each constructor overwrites them with
     * values from its own context.
     */
    public static int sWidthPadding;
    public static int sHeightPadding;
    private List<GalleryBean> mList;
    private Context mContext;

    /**
     * Views are kept per position for the adapter's lifetime; destroyItem only detaches them, so a
     * page that comes back reuses its cached view.
     */
    public SparseArray<View> views = new SparseArray<>();

    public GalleryImageAdapter(Context mContext, List<GalleryBean> list) {
        this.mList = list;
        this.mContext = mContext;

        sWidthPadding = DensityUtils.dip2px(mContext, 24);
        sHeightPadding = DensityUtils.dip2px(mContext, 15);
    }


    /**
     * Counts how many upcoming getItemPosition calls should answer POSITION_NONE.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Setting the counter to the page count makes the next that many getItemPosition calls
        // return POSITION_NONE, so the ViewPager rebuilds its live pages instead of keeping stale
        // ones.
        this.mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        System.out.println("instantiateItem->" + position);

        View view = getContentView(position);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        ImageView iv_masking = (ImageView) view.findViewById(R.id.iv_masking);

        GalleryBean galleryBean = mList.get(position);

        Glide.with(mContext).load(galleryBean.url).asBitmap()
                .placeholder(R.drawable.defaultpic)
                .error(R.drawable.defaultpic)
                .into(iv_image);

        // The mask is hidden for checked items and shown for the rest.
        iv_masking.setVisibility(galleryBean.isCheck ? View.INVISIBLE : View.VISIBLE);

        container.addView(view);
        return view;
    }

    /**
     * Updates only the mask of the cached view and does not reload the image.
     */
    public void refreshItem(int position) {
        View contentView = getContentView(position);
        ImageView iv_masking = (ImageView) contentView.findViewById(R.id.iv_masking);
        GalleryBean galleryBean = mList.get(position);
        iv_masking.setVisibility(galleryBean.isCheck ? View.INVISIBLE : View.VISIBLE);

    }

    public void reLoadImage(ImageView imageView, GalleryBean galleryBean) {

        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(mContext).load(galleryBean.url).asBitmap()
                .placeholder(R.drawable.defaultpic)
                .error(R.drawable.defaultpic);

        // Unchecked items get the dimming transform, and checked ones load plain.
        if (galleryBean.isCheck) {
            builder
                    .into(imageView);
        } else {
            builder.transform(new DimBitmapTransform(mContext, galleryBean.url))
                    .into(imageView);
        }
    }

    public View getContentView(int position) {
        View view = views.get(position);
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_image_layout2, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            // New pages start with sHeightPadding above and below, the inset look of a page that
            // is not in focus.
            view.setPadding(0, sHeightPadding, 0, sHeightPadding);
            views.put(position, view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mList.size() <= 0 || position >= mList.size()) {
            return;
        }

        // With sHeightPadding of 30 px and positionOffset 0.25, the current page gets 7 px and the
        // next page gets 22 px; at offset 0 the current page has none.
        int heightOut = (int) (sHeightPadding * positionOffset);

        int widthOut = 0;
        //减少当前view的pading
        View outView = views.get(position);
        if (null != outView) {
            outView.setPadding(widthOut, heightOut, widthOut, heightOut);
        }

        //增加下一个view的pading
        if (position < mList.size() - 1) {
            int widthIn = 0;
            int heightIn = (int) (sHeightPadding * (1 - positionOffset));
            View inView = views.get(position + 1);
            if (null != inView) {
                inView.setPadding(widthIn, heightIn, widthIn, heightIn);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private OnPageSelectListener listener;

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPageSelectListener {
        void onClick(int position);

        void onSelect(int position);
    }

}
