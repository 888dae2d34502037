/*
 * Lets the user collect photos, mark one as avatar and one as figure, and upload them, either at
 * sign-up or when editing existing photos. The boolean flag read in parseIntent picks the mode,
 * and initView, initData and onCompleted all read it. Photos enter customLayout from the camera,
 * the image selector or the presenter's album response, and the layout calls back into addClick,
 * itemClick and getView. On commit, the avatar and figure move to the front. Each image is then
 * encoded to base64, and the joined string goes to the presenter's uploadPhoto.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.other.love.AppConfig;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.UploadImageBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.imgsel.activity.ImageSelActivity;
import com.other.love.pro.Presenter.UploadPhotoPresenter;
import com.other.love.pro.contract.UserPhotoContract;
import com.other.love.utils.FileUtils;
import com.other.love.utils.ImageUtils;
import com.other.love.utils.RxUtils;
import com.other.love.utils.StringUtils;
import com.other.love.utils.SystemUtils;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.ActionSheet;
import com.other.love.widget.CustomLayout;
import com.other.love.widget.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * <ul>
 * <li>注册上传照片</li>
 * <li>修改照片</li>
 * </ul>
 */
public class UploadPhotoActivity extends XActivity<UploadPhotoPresenter> implements UserPhotoContract.V, CustomLayout.InitListener
{
    /**
     * The two request codes let onActivityResult tell an image-selector result apart from a camera
     * result.
     */
    private static final int PHOTO_REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 101;
    /**
     * Set just before the camera is launched and read when the camera result arrives, so it must
     * survive between the two calls.
     */
    private String imagePath;
    @Bind(R.id.customLayout)
    CustomLayout customLayout;
    @Bind(R.id.titleView)
    TitleView titleView;
    /**
     * True means editing existing photos: back arrow, album load, stay after upload. False means
     * the sign-up flow.
     */
    private boolean flag;

    @Override
    public void parseIntent(Intent intent)
    {
        flag = intent.getBooleanExtra("flag", false);
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void initView()
    {
        if (flag)
            titleView.setLeftImage(R.drawable.icon_back).setOnLeftImgClickListener(v -> finish());
        // The layout calls back into this activity for adding, item taps and item views.
        customLayout.setInitList(this);
    }

    @Override
    public void initData()
    {
        // Only edit mode loads the existing album; sign-up starts with an empty layout.
        if (flag)
            getP().showAlbumn(SpHelper.getEmail());

    }

    @Override
    public UploadPhotoPresenter newPresenter()
    {
        return new UploadPhotoPresenter();
    }

    @Override
    public void onShowAlbumnResp(List<String> list)
    {
        // Position decides the role: for [a, b, c], a becomes avatar, b figure, c neither. Each
        // URL is then downloaded by Glide, and uploadView receives the URL with the local file
        // path; downloads finish asynchronously, possibly out of list order.
        for (int i = 0; i < list.size(); i++)
        {
            final String url = list.get(i);
            customLayout.setImageItem(new UploadImageBean(url, i == 0, i == 1));
            Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>()
            {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation)
                {
                    customLayout.uploadView(url, resource.getAbsolutePath());
                }
            });
        }
    }

    @Override
    public void onCompleted()
    {
        // In sign-up mode the next step opens and this screen finishes, so back does not return
        // here.
        if (!flag)
        {
            startActivity(new Intent(this, AddContactWayActivity.class));
            finish();
        }
    }

    /**
     * Collects the encoded images for a single commit. It is reset after each upload, or a failed
     * encoding, so the next commit starts empty.
     */
    private String content = "";

    @OnClick(R.id.tv_commit)
    public void onClick()
    {
        // Removals below touch only this copy, not the layout's own list, though the beans
        // themselves are shared.
        List<UploadImageBean> list = new ArrayList<>();
        list.addAll(customLayout.getData());
        UploadImageBean head = null, figure = null;
        // Takes the avatar and figure beans out of the copy; itemClick clears the other flag when
        // setting one, so no bean is removed twice.
        for (Iterator<UploadImageBean> it = list.iterator(); it.hasNext(); )
        {
            UploadImageBean next = it.next();
            if (next.isAvatar())
            {
                head = next;
                it.remove();
            }
            if (next.isFigure())
            {
                figure = next;
                it.remove();
            }
        }
        if (head != null && figure != null)
        {
            // avatar goes first, figure second, the rest follow
            list.add(0, figure);
            list.add(0, head);
            for (UploadImageBean bean : list)
            {
                System.out.println(bean.getPath());
            }
            showDialog();
            // Observable.from emits in list order and map keeps it, so the joined string also
            // starts with the avatar, then the figure.
            Observable.from(list).map(new Func1<UploadImageBean, String>()
            {
                @Override
                public String call(UploadImageBean uploadImageBean)
                {
                    return getImageBase64(uploadImageBean.getPath());
                }
            }).compose(RxUtils.<String>rxSchedulerHelper()).subscribe(new Subscriber<String>()
            {
                @Override
                public void onCompleted()
                {
                    System.out.println("转码图片onCompleted");
                    // Runs only after every image is encoded. The full string is uploaded, then
                    // content is cleared for the next commit.
                    getP().uploadPhoto(SpHelper.getEmail(), content);
                    content = "";
                }

                @Override
                public void onError(Throwable e)
                {
                    // Any encoding failure discards the partial string, and nothing is uploaded.
                    dismissDialog();
                    content = "";
                }

                // base64 images are joined with '&'
                @Override
                public void onNext(String s)
                {
                    // The first piece gets no separator: A, B, C become "A&B&C".
                    if (TextUtils.isEmpty(content))
                        content += s;
                    else
                        content += "&" + s;
                }
            });
        } else
        {
            ToastUtils.showMsg("需设置头像和形象照");
        }

    }

    /**
     * Loads a reduced bitmap from the path and passes 200 * 1024 (204800) as the compression size
     * argument. The compressed result is base64-encoded.
     */
    private String getImageBase64(String path)
    {
        System.out.println(path);
        return StringUtils.base64(ImageUtils.compressImage(ImageUtils.getSmallBitmap(this, path), 200 * 1024));
    }


    @Override
    public void addClick()
    {
        DialogHelper
                .getActionDialog(this, getSupportFragmentManager(), (actionSheet, index) ->
                {
                    switch (index)
                    {
                        case 0:
                            // Each shot gets a new file under the default image directory. Its
                            // path is kept in imagePath for onActivityResult.
                            imagePath = AppConfig.DEFAULT_IMAGE_PATH + File.separator + FileUtils.getFileName();
                            SystemUtils.startCameraPhoto(this, imagePath, CAMERA_REQUEST_CODE);
                            break;
                        case 1:
                            // Passes the room left out of 10: with 3 photos already shown, 7 is
                            // passed.
                            ImageSelActivity.start(this, false, 10 - customLayout.getItemCount(), PHOTO_REQUEST_CODE);
                            break;
                    }
                }, "相机", "从相册选取")
                .show();

    }

    @Override
    public void itemClick(View v, int position)
    {
        // Array order matches the switch cases 0, 1, 2 below.
        String[] items = {"设置为头像照", "设置为形象照", "删除照片"};
        DialogHelper
                .getActionDialog(this, getSupportFragmentManager(), (actionSheet, index) ->
                {
                    switch (index)
                    {
                        // The tapped bean becomes avatar and loses figure; every other bean loses
                        // avatar but keeps its figure flag. So at most one avatar exists, and it
                        // is never also the figure.
                        case 0:
                            List<UploadImageBean> list = customLayout.getData();
                            for (int i = 0; i < list.size(); i++)
                            {
                                UploadImageBean bean = list.get(i);
                                if (i == position)
                                {
                                    bean.setAvatar(true);
                                    bean.setFigure(false);
                                } else
                                {
                                    bean.setAvatar(false);
                                }
                            }
                            customLayout.notifyLayout(list);
                            break;
                        // Mirror of case 0: the tapped bean becomes figure and loses avatar, and
                        // every other bean loses figure.
                        case 1:
                            list = customLayout.getData();
                            for (int i = 0; i < list.size(); i++)
                            {
                                UploadImageBean bean = list.get(i);
                                if (i == position)
                                {
                                    bean.setAvatar(false);
                                    bean.setFigure(true);
                                } else
                                {
                                    bean.setFigure(false);
                                }
                                list.get(i).setFigure(i == position);
                            }
                            customLayout.notifyLayout(list);
                            break;
                        case 2:
                            customLayout.removeItem(position);
                            break;
                    }
                }, items)
                .show();
    }

    @Override
    public View getView(Object val, int position)
    {
        View view = View.inflate(this, R.layout.item_picture_layout, null);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        UploadImageBean bean = (UploadImageBean) val;
        // The label shows only for flagged beans; for an unflagged bean the empty text is never
        // visible.
        tvDesc.setVisibility(bean.isAvatar() || bean.isFigure() ? View.VISIBLE : View.GONE);
        tvDesc.setText(bean.isFigure() ? "形象" : bean.isAvatar() ? "头像" : "");
        ImageLoaderUtils.getInstance().loadImage(this, bean.getPath(), ivPicture);
        view.setTag(bean.getPath());
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled camera shot adds nothing.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                case PHOTO_REQUEST_CODE:
                    // The selector returns its paths under "list". Each path becomes an unflagged
                    // bean, and all of them are added in one call.
                    ArrayList<String> list = data.getStringArrayListExtra("list");
                    List<UploadImageBean> imageList = new ArrayList<>();
                    for (String path : list)
                    {
                        imageList.add(new UploadImageBean(path, false, false));
                    }
                    customLayout.setImageList(imageList);
                    break;
                case CAMERA_REQUEST_CODE:
                    // Uses the path stored in addClick, since this code reads no path from the
                    // returned intent.
                    UploadImageBean bean = new UploadImageBean(imagePath, false, false);
                    customLayout.setImageItem(bean);
                    break;
            }
    }


}
