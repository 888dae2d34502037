/*
 * Uploads a user's photo and lists the user's album. uploadPhoto sends the user name and image
 * content through HttpParams.uploadPhoto and tells the view it is done. showAlbumn fetches the
 * album by user name and passes only its image list to the view. Both hand their subscriptions to
 * addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.PhotoBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.UserPhotoContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class UploadPhotoPresenter extends XPresenter<UserPhotoContract.V> implements UserPhotoContract.P{
    @Override
    public void uploadPhoto(String userName, String imageContent) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.uploadPhoto(userName, imageContent))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // The view's onCompleted fires here, as soon as the reply arrives, before
                        // the stream's own onCompleted below runs.
                        getView().onCompleted();
                        System.out.println("图片上传完成onNext");
                    }

                    @Override
                    public void onCompleted() {
                        // super.onCompleted runs first so the base subscriber finishes its own
                        // handling. The line after it only logs an upload-complete message to
                        // standard output.
                        super.onCompleted();
                        System.out.println("图片上传完成onCompleted");
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void showAlbumn(String userName) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.showAlbumn(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<PhotoBean>(PhotoBean.class))
                .subscribe(new BaseSubscriber<PhotoBean>(getView()) {
                    @Override
                    public void onNext(PhotoBean resp) {
                        // Only getImages() reaches the view, and the rest of the PhotoBean is
                        // dropped.
                        getView().onShowAlbumnResp(resp.getImages());
                    }
                });
        addSubscribe(subscription);
    }
}
