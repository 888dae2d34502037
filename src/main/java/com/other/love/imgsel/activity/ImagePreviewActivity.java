/*
 * start launches the screen with a shared-element transition that gives the source view and the
 * preview image the same name, so the system animates between them. The path travels as an intent
 * extra, read in parseIntent before initView loads it.
 */
package com.other.love.imgsel.activity;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.imgload.ImageLoaderUtils;

/**
 * Shows one image (a URL or a local path) on the whole screen; a tap closes it. The view given to
 * start is where the image grows from.
 */
public class ImagePreviewActivity extends BaseActivity {

    private static final String EXTRA_PATH = "path";
    /**
     * Must match on both sides: start passes it to makeSceneTransitionAnimation, and initView sets
     * it on the target image.
     */
    private static final String TRANSITION = "preview_image";

    private String path;

    public static void start(FragmentActivity activity, View sharedView, String path) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, TRANSITION);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public void parseIntent(Intent intent) {
        path = intent.getStringExtra(EXTRA_PATH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView() {
        ImageView image = (ImageView) findViewById(R.id.iv_image);
        ViewCompat.setTransitionName(image, TRANSITION);
        ImageLoaderUtils.getInstance().loadImage(this, path, image);
        // finishAfterTransition plays the shared transition in reverse before closing, where the
        // platform supports it.
        image.setOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    }
}
