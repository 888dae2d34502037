/*
 * Shows the signed-in user's profile page, with their name, first album photo and relationship
 * status, and routes taps to the related screens. initData sends three presenter requests keyed by
 * the stored email. The MineContact.V callbacks then fill accountBean, images and status, and
 * several click cases do nothing until the matching callback has run. A hint icon for the anecdote
 * screen stays visible until that screen is opened on the current day, and the time it was last
 * read is kept in SpHelper.
 */
package com.other.love.pro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.fragment.XFragment;
import com.other.love.bean.AccountBean;
import com.other.love.bean.PhotoBean;
import com.other.love.bean.UserStatusBean;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.Presenter.MinePresenter;
import com.other.love.pro.activity.ChangePwdActivity;
import com.other.love.pro.activity.ContactWayActivity;
import com.other.love.pro.activity.EmotionStatusActivity;
import com.other.love.pro.activity.LoveStoryActivity;
import com.other.love.pro.activity.PhotoPreviewActivity;
import com.other.love.pro.activity.UserInfoActivity;
import com.other.love.pro.contract.MineContact;
import com.other.love.utils.TimeUtils;
import com.other.love.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

public class AboutUsFragment extends XFragment<MinePresenter> implements MineContact.V {

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_status)//个人情感状态
    TextView tvStatus;
    @Bind(R.id.iv_love_hint)
    ImageView ivLoveHint;

    /**
     * Image strings from the album callback; only the first entry is used, as the avatar.
     */
    private ArrayList<String> images;
    /**
     * Non-null only after getUserDataSucceed, which unlocks the ll_info and tv_myInfo taps.
     */
    private AccountBean accountBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us_layout;
    }

    @OnClick({R.id.tv_phone, R.id.ll_info, R.id.tv_emotionStatus, R.id.tv_myInfo, R.id.tv_otherInfo, R.id.tv_code, R.id.tv_vip, R.id.ll_anecdote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                startActivity(new Intent(getActivity(), ContactWayActivity.class));
                break;
            case R.id.ll_info:
                // Until getUserDataSucceed has run the tap is ignored; the preview itself is keyed
                // by the stored email, not by the bean.
                if (accountBean != null) {
                    PhotoPreviewActivity.start(getActivity(), SpHelper.getEmail());
                }
                break;
            case R.id.tv_emotionStatus:
                // status is filled by getUserStatusSuccess, so the emotion-status screen opens
                // only after the server status has arrived.
                if (status != null) {
                    Intent intent = new Intent(getActivity(), EmotionStatusActivity.class);
                    intent.putExtra("status", status);
                    startActivity(intent);
                }
                break;
            case R.id.tv_myInfo:
                if (accountBean != null) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("id", SpHelper.getEmail());
                    startActivity(intent);
                }
                break;
            case R.id.tv_otherInfo:
                // Unlike tv_myInfo this case has no readiness check and opens the target user's
                // profile from the id stored in SpHelper.
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("id", SpHelper.getTargetId());
                startActivity(intent);
                break;
            case R.id.tv_code:
                startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                break;
            case R.id.ll_anecdote:
                // Recording the current time as the read time makes initWidget hide the hint for
                // the rest of that day; the screen opens whether or not the hint was showing.
                if (ivLoveHint.getVisibility() == View.VISIBLE) {
                    SpHelper.setReadAnecdoteTime(System.currentTimeMillis());
                    ivLoveHint.setVisibility(View.GONE);
                }
                startActivity(new Intent(getActivity(), LoveStoryActivity.class));
                break;
            case R.id.tv_vip:
                startActivity(new Intent(getActivity(), WXPayEntryActivity.class));
                break;

        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The hint is hidden only if the last read time falls on the same day as now: read this
        // morning gives GONE tonight, and VISIBLE again tomorrow.
        long readAnecdoteTime = SpHelper.getReadAnecdoteTime();
        boolean sameDayOfMillis = TimeUtils.isSameDayOfMillis(readAnecdoteTime, System.currentTimeMillis());
        ivLoveHint.setVisibility(sameDayOfMillis ? View.GONE : View.VISIBLE);

        // This matches the text for status code "1"; getUserStatusSuccess overwrites it once the
        // real status arrives.
        tvStatus.setText("恋爱中");
    }

    @Override
    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initData() {
        String email = SpHelper.getEmail();

        // All requests use the stored email. Results come back through getUserDataSucceed,
        // getPhotoSucceed and getUserStatusSuccess.
        getP().getUserData(email);
        getP().showAlbumn(email);
        getP().getUserStatus(email);
    }

    @Override
    public void getUserDataSucceed(AccountBean bean) {
        this.accountBean = bean;
        // The whole account is cached in SpHelper as well as in the field, for other screens that
        // read the stored values.
        SpHelper.setAllUserInfo(bean);
        AccountBean.Basic basic = bean.getBasic();
        tvName.setText(basic.getName());

    }

    @Override
    public void getPhotoSucceed(PhotoBean bean) {
        this.images = (ArrayList<String>) bean.getImages();
        // With an empty album the avatar keeps whatever the layout set; otherwise only index 0 is
        // loaded.
        if (images.size() != 0)
            ImageLoaderUtils.getInstance().loadImage(getActivity(), images.get(0), avatar);
    }

    @Override
    public void getUserStatusSuccess(UserStatusBean bean) {
        status = bean.getStatus();
        String show_status = "";
        // Codes "3", "4" and "6" share one label; any code outside "1" to "6" leaves the label
        // empty, and a null code makes the switch on a String throw NullPointerException.
        switch (bean.getStatus()) {
            case "1":
                show_status = "恋爱中";
                break;
            case "2":
                show_status = "已结婚";
                break;
            case "3":
                show_status = "寻觅中";
                break;
            case "4":
                show_status = "寻觅中";
                break;
            case "5":
                show_status = "已分手";
                break;
            case "6":
                show_status = "寻觅中";
                break;
        }
        tvStatus.setText(show_status);
    }

    /**
     * The raw server status code, null until getUserStatusSuccess runs; it is sent to
     * EmotionStatusActivity as the "status" extra.
     */
    private String status;
}
