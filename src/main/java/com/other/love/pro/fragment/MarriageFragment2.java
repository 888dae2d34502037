/*
 * Shows the matched partner's contact details and links to chat, photos and the ID-card image.
 * parseIntent takes the partner id, initData uses it to fetch the contact entry, and setUiData
 * fills the text views and keeps the name and ID photo for later clicks. The same load also
 * fetches the current user's album and stores its first image as the avatar. A new-message marker
 * is tracked in messageMark, so setMessageCount works whether it is called before or after the
 * views exist.
 */
package com.other.love.pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;
import com.other.love.bean.ContactBean;
import com.other.love.bean.PhotoBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.imgsel.activity.ImagePreviewActivity;
import com.other.love.pro.activity.ChatActivity;
import com.other.love.pro.activity.PhotoPreviewActivity;
import com.other.love.utils.RxUtils;
import com.other.love.widget.TitleView;

import java.util.List;

import rx.Subscription;

public class MarriageFragment2 extends BaseFragment {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_qq)
    TextView tvQQ;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_weChat)
    TextView tvWeChat;
    @Bind(R.id.tv_cardNum)
    TextView tvCardNum;
    @Bind(R.id.new_message)
    View newMessage;
    @Bind(R.id.empty)
    View empty;

    /**
     * Partner id taken from the arguments; it is sent with the contact request and passed on to
     * ChatActivity.
     */
    private String id;
    private String name;
    /**
     * Set from the contact reply; until the reply arrives, or while the value is empty, tapping
     * the ID-card row does nothing.
     */
    String idCard;


    @Override
    public void parseIntent(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_marriage2;
    }

    @Override
    public void initWidget() {
        setUserVisibleHint(true);
        // Applies any count that arrived before the views were bound.
        newMessage.setVisibility(messageMark);
        titleView.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("id", id);
                // name stays null until the contact reply arrives, so a tap before then passes a
                // null extra.
                intent.putExtra("name", name);
                // Opening the chat hides the marker right away, without waiting for a new count.
                newMessage.setVisibility(View.INVISIBLE);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_photo, R.id.ll_idCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                // Opens the photos for the id stored by SpHelper, not for the id from the
                // arguments.
                PhotoPreviewActivity.start(getActivity(), SpHelper.getTargetId());
                break;
            case R.id.ll_idCard:
                if (!TextUtils.isEmpty(idCard)) {
                    // empty is passed as the view that the preview starts from.
                    ImagePreviewActivity.start(getActivity(), empty, idCard);
                }
                break;
        }
    }

    private Subscription subscribe;
    @Override
    public void initData() {
        subscribe = HttpModule.mApi().request(HttpParams.contactWay(id))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc(ContactBean.class))
                .subscribe(new BaseSubscriber<ContactBean>() {
                    @Override
                    public void onNext(ContactBean contactBean) {
                        setUiData(contactBean);
                    }
                });
        // This request is not kept in a field, so onDestroy does not cancel it.
        HttpModule.mApi().request(HttpParams.showAlbumn(SpHelper.getEmail()))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc(PhotoBean.class))
                .subscribe(new BaseSubscriber<PhotoBean>() {
                    @Override
                    public void onNext(PhotoBean photoBean) {
                        List<String> images = photoBean.getImages();
                        // Only a non-empty album updates the stored avatar, and it uses the first
                        // image.
                        if (images.size() != 0) {
                            SpHelper.setAvatar(images.get(0));
                        }
                    }
                });
    }

    private Subscription messageSubscribe;

    /**
     * Starts hidden, so the marker stays off until a positive count arrives.
     */
    private int messageMark = View.INVISIBLE;

    /**
     * count must parse as an integer, or parseInt throws NumberFormatException. A value of "0" or
     * below hides the marker; a count that comes before the view is shown once initWidget runs.
     */
    public void setMessageCount(String count) {
        messageMark = Integer.parseInt(count) > 0 ? View.VISIBLE : View.INVISIBLE;
        if (newMessage != null) newMessage.setVisibility(messageMark);
    }

    private void setUiData(ContactBean contactBean) {
        // All six text views are filled from this one contact entry, and the name and ID photo are
        // kept for the chat and preview clicks.
        ContactBean.Entity bean = contactBean.getContact();
        tvName.setText(bean.getName());
        tvQQ.setText(bean.getQq());
        tvEmail.setText(bean.getEmail());
        tvPhone.setText(bean.getTelephone());
        tvWeChat.setText(bean.getWeixin());
        tvCardNum.setText(bean.getIdcardno());
        name = bean.getName();
        idCard = contactBean.getContact().getIdphoto();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the contact request is cancelled here; the album request runs on to completion.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
