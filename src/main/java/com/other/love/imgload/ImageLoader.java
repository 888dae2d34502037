package com.other.love.imgload;

import android.widget.ImageView;

/**
 * One image request: where the image is and the view that shows it.
 */
public class ImageLoader {

    private final String url;
    private final ImageView imageView;

    public ImageLoader(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
