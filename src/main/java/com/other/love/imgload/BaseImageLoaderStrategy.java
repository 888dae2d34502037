/*
 * Strategy contract for loading images, either from a loader request object or from a URL into an
 * ImageView.
 */
package com.other.love.imgload;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载处理的策略模式接口
 */
public interface BaseImageLoaderStrategy {

    void loadImage(Context ctx, ImageLoader img);

    /**
     * 加载网络图片
     */
    void loadImage(Context mContext, String url, ImageView imageView );

}
