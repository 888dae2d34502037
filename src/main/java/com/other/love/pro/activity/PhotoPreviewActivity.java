/*
 * Shows one user's album as a three-column photo grid. start passes the user id as the "id" extra,
 * and parseIntent reads it back. initView attaches an empty adapter, and initData asks the
 * UploadPhotoPresenter for the album. The presenter's onShowAlbumnResp callback then swaps the
 * image list into the adapter, so the adapter must already exist when that callback arrives.
 */
package com.other.love.pro.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.Presenter.UploadPhotoPresenter;
import com.other.love.pro.contract.UserPhotoContract;
import com.other.love.widget.SpaceItemDecoration;
import com.other.love.widget.TitleView;

import java.util.Collections;
import java.util.List;

public class PhotoPreviewActivity extends XActivity<UploadPhotoPresenter>
        implements UserPhotoContract.V {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private PhotoAdapter adapter;
    private String id;


    /**
     * The "id" key has to match the one parseIntent reads, or the activity asks the presenter for
     * a null id.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> finish());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        // The grid starts with an empty list so it can be attached before the album loads.
        // setNewData later replaces this list rather than adding to it.
        adapter = new PhotoAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getP().showAlbumn(id);
    }

    @Override
    public void onShowAlbumnResp(List<String> images) {
        adapter.setNewData(images);
    }

    @Override
    public UploadPhotoPresenter newPresenter() {
        return new UploadPhotoPresenter();
    }

    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(List<String> data) {
            super(R.layout.item_picture_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each string item is handed as-is to the image loader along with the cell's
            // ImageView.
            ImageView ivPicture = helper.getView(R.id.iv_picture);
            ImageLoaderUtils.getInstance().loadImage(mContext, item, ivPicture);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            // Visibility is reset before the switch because cells are recycled. Without it, a cell
            // hidden at position 2 and reused at position 0 would keep its label hidden.
            tvDesc.setVisibility(View.VISIBLE);
            // Only the first two cells get a caption, each with its own fixed label. Every later
            // position hides the caption.
            switch (helper.getAdapterPosition()) {
                case 0:
                    tvDesc.setText("头像");
                    break;
                case 1:
                    tvDesc.setText("形像");
                    break;
                default:
                    tvDesc.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
