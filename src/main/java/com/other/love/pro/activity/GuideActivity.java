/*
 * First-run guide that shows the images array as full-screen pages in a ViewPager, with a row of
 * dot images marking the current page. The guide closes through onComplete either when the last
 * page is tapped or when the user drags past it. The drag is detected from the pager's right edge
 * effect, read by reflection. initIndicator must run in initView before any page change, because
 * onPageSelected walks mImageViews.
 */
package com.other.love.pro.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.utils.DensityUtils;

import java.lang.reflect.Field;

public class GuideActivity extends BaseActivity {


    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinearLayout indicator;

    /**
     * Page images in display order; the array length sets the page count, the number of indicator
     * dots and the offscreen limit.
     */
    int[] images = {
            R.drawable.icon_brower_0,
            R.drawable.icon_brower_1,
            R.drawable.icon_brower_2,
            R.drawable.icon_brower_3,
    };

    private ImageView[] mImageViews;

    private int select_res = R.drawable.icon_page_indicator_select;
    private int normal_res = R.drawable.icon_page_indicator_normal;
    /**
     * Non-null only after the reflection in initView succeeds; onPageScrollStateChanged checks it
     * before use.
     */
    private EdgeEffectCompat mRightEdge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }


    @Override
    public void initView() {
        transparentStatusBar();

        // Read the pager's right edge effect to detect an over-scroll past the last page
        try {
            // Reads the pager's private field by reflection. The field name must match the
            // ViewPager class in use, or the exception is printed and mRightEdge is not set; then
            // dragging past the last page does not end the guide.
            Field field = viewPager.getClass().getDeclaredField("mRightEdge");
            if (field != null) {
                field.setAccessible(true);
                mRightEdge = (EdgeEffectCompat) field.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the ImageView that instantiateItem returned as the page key, which
                // isViewFromObject compares by identity.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(GuideActivity.this);
                iv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(images[position]);
                // Only the last page gets a click listener; with four images, that is position 3.
                if (position == images.length - 1) {
                    iv.setOnClickListener(v -> {
                        onComplete();
                    });
                }
                container.addView(iv);
                return iv;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Gives the dot at the selected index the select drawable and every other dot the
                // normal one. For example, selecting page 2 of 4 highlights only mImageViews[2].
                for (int i = 0; i < mImageViews.length; i++) {
                    if (i == position) {
                        mImageViews[i].setBackgroundResource(select_res);
                    } else
                        mImageViews[i].setBackgroundResource(normal_res);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An unfinished right edge effect at a scroll-state change means the user has just
                // pulled past the last page, so the guide ends.
                if (mRightEdge != null && !mRightEdge.isFinished()) {
                    onComplete();
                }
            }
        });
        initIndicator(images.length);

    }


    private void initIndicator(int length) {
        // An offscreen limit equal to the page count keeps every page attached once created,
        // instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(length);
        mImageViews = new ImageView[length];
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 7dp left margin, converted to pixels for this screen, and no other
            // margin.
            para.setMargins(DensityUtils.dip2px(this, 7), 0, 0, 0);
            imageView.setLayoutParams(para);
            mImageViews[i] = imageView;
            // Dot 0 starts selected to match the pager's initial page.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(select_res);
            } else {
                mImageViews[i].setBackgroundResource(normal_res);
            }
            indicator.addView(mImageViews[i]);
        }
    }


    /**
     * Shared exit for both the last-page tap and the over-scroll; it only finishes the activity.
     */
    public void onComplete() {
        finish();
    }


}
