/*
 * Provides a single shared instance; both overloads end in one Glide call that shows the same
 * default picture while loading and on failure.
 */
package com.other.love.imgload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.other.love.R;

/**
 * Loads images, from a URL or a local path, with Glide.
 */
public class ImageLoaderUtils implements BaseImageLoaderStrategy {

    private static final ImageLoaderUtils INSTANCE = new ImageLoaderUtils();

    public static ImageLoaderUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Unpacks the request object and delegates to the URL overload.
     */
    @Override
    public void loadImage(Context ctx, ImageLoader img) {
        loadImage(ctx, img.getUrl(), img.getImageView());
    }

    @Override
    public void loadImage(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext).load(url).placeholder(R.drawable.defaultpic).error(R.drawable.defaultpic).into(imageView);
    }
}
