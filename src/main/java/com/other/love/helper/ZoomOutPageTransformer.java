/*
 * ViewPager transformer that enlarges the page nearest the center, scaling it from 1.0 at a full
 * page away to 1.2 when centered, and shifts it slightly toward the center.
 */
package com.other.love.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // (-infinity, -1)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }else if (Math.abs(position) <= 1) { // [-1, 1]
            // Scale is linear in distance. Position 0.5 gives 1.0 + 0.2 * 0.5 = 1.1, and a page on
            // the right then gets a translation of -2.2 px.
            float zoom = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(zoom);
            if (position > 0){ // 右至左
                view.setTranslationX(-zoom * 2);
            }else if(position <0 ){ // 左至右
                view.setTranslationX(zoom * 2);
            }
            view.setScaleY(zoom);
        }else { // (1, infinity)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
