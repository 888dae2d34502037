/*
 * Sends two kinds of request for the contact-way screen and reports each result to the attached
 * view. personalData posts a map the caller has already built, while showContacts builds its
 * parameters from the user name with HttpParams.contactWay. Both go through
 * HttpModule.mApi().request, RxUtils.rxSchedulerHelper and a BaseRespFunc typed to the expected
 * bean, then hand their Subscription to addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.ContactBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.AddContactWayContract;
import com.other.love.utils.RxUtils;

import java.util.Map;

import rx.Subscription;

public class AddContactWayPresenter extends XPresenter<AddContactWayContract.V>
        implements AddContactWayContract.P {
    @Override
    public void personalData(Map<String, String> map) {
        Subscription subscribe = HttpModule.mApi()
                .request(map)
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(
                        new BaseSubscriber<BaseResp>(getView()) {

                            @Override
                            public void onNext(BaseResp baseResp) {
                                getView().onCompleted();
                            }
                        }
                );
        addSubscribe(subscribe);
    }

    @Override
    public void showContacts(String userName){
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.contactWay(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(ContactBean.class))
                .subscribe(new BaseSubscriber<ContactBean>(getView()) {
                    @Override
                    public void onNext(ContactBean baseResp) {
                        // The whole ContactBean goes to the view here, unlike ContactWayPresenter,
                        // which passes on only its getContact() part.
                        getView().contactWaySuccess(baseResp);
                    }
                });
        addSubscribe(subscribe);
    }
}
