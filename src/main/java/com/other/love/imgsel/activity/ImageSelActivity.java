/*
 * start puts the mode and the limit in the intent, and parseIntent reads them back. initView
 * builds the title bar and a three-column grid adapter over images, and initData asks for the read
 * permission for the current API level. Once the permission is granted, loadImages fills images
 * from the media store, newest first, and refreshes the grid; a denial shows a toast and closes
 * the screen. Taps go through onItemClick, which edits selected and ends through finishWith.
 */
package com.other.love.imgsel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.helper.PermissionListener;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.imgsel.listener.OnRecyclerViewClickListener;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's media store. Returns RESULT_OK with the chosen paths as the
 * string list extra "list". A single pick returns at the first tap; otherwise up to maxCount are
 * ticked and "完成" returns them.
 */
public class ImageSelActivity extends BaseActivity implements OnRecyclerViewClickListener {

    private static final String EXTRA_SINGLE = "single";
    private static final String EXTRA_MAX_COUNT = "maxCount";

    private boolean single;
    private int maxCount;
    private final List<String> images = new ArrayList<>();
    /**
     * Holds the chosen paths in tap order; it is an ArrayList because the result goes out through
     * putStringArrayListExtra.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TitleView titleView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * One image.
     */
    public static void start(Activity activity, int requestCode) {
        start(activity, true, 1, requestCode);
    }

    public static void start(Activity activity, boolean single, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, ImageSelActivity.class);
        intent.putExtra(EXTRA_SINGLE, single);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void parseIntent(Intent intent) {
        // Missing extras fall back to single mode with a limit of 1, the same as the short start.
        single = intent.getBooleanExtra(EXTRA_SINGLE, true);
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_sel;
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setLeftImage(R.drawable.icon_back).setOnLeftImgClickListener(v -> finish());
        // Only multi mode wires the right text; in single mode a tap on an image returns at once.
        if (!single) {
            titleView.setOnRightTextClickListener(v -> finishWith(selected));
        }
        showCount();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = View.inflate(ImageSelActivity.this, R.layout.item_image_sel, null);
                // Each row is a third of the grid width tall, so cells are square; a 1080-pixel
                // grid gives 360-pixel rows.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.getWidth() / 3));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String path = images.get(position);
                ImageLoaderUtils.getInstance().loadImage(ImageSelActivity.this, path,
                        (ImageView) holder.itemView.findViewById(R.id.iv_image));
                holder.itemView.findViewById(R.id.tv_check)
                        .setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
                // Reads the position at tap time, because the bound position can be stale once
                // items move.
                holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // From API level TIRAMISU on, reading images needs READ_MEDIA_IMAGES; older levels use
        // READ_EXTERNAL_STORAGE.
        String read = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        requestPermissions(new String[]{read}, new PermissionListener() {
            @Override
            public void onGranted() {
                loadImages();
            }

            @Override
            public void onDenied(List<String> notLabels) {
                ToastUtils.showMsg("没有读取相册的权限");
                finish();
            }
        });
    }

    private void loadImages() {
        // Only the DATA column is requested, so getString(0) is the file path; sorting by
        // DATE_ADDED descending puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty, but the refresh still runs.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        String path = images.get(position);
        if (single) {
            selected.add(path);
            finishWith(selected);
            return;
        }
        // Tapping a chosen image always removes it; a new pick is refused with a toast once
        // selected holds maxCount, so with maxCount 9 the tenth new tap only shows the message.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            ToastUtils.showMsg("最多选择" + maxCount + "张");
            return;
        } else {
            selected.add(path);
        }
        // Redraws only the tapped cell to update its tick, then refreshes the title count.
        adapter.notifyItemChanged(position);
        showCount();
    }

    private void showCount() {
        if (!single) {
            titleView.setRightText("完成(" + selected.size() + "/" + maxCount + ")");
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // With nothing chosen, no result is set, so the caller gets RESULT_CANCELED as the
        // activity closes.
        if (!paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", paths));
        }
        finish();
    }
}
