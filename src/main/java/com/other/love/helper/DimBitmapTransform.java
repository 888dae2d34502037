/*
 * Glide transformation that replaces each loaded bitmap with FastBlurUtil's blur at radius 12,
 * identified for caching by the image URL.
 */
package com.other.love.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.other.love.utils.FastBlurUtil;

public class DimBitmapTransform extends BitmapTransformation {
    public String mUrl;

    public DimBitmapTransform(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int radius = 12;
        return FastBlurUtil.doBlur(toTransform, radius, true);
    }

    /**
     * Glide uses this id in its cache key, so transforms built with the same URL share cached
     * results.
     */
    @Override
    public String getId() {
        return mUrl;
    }
}
