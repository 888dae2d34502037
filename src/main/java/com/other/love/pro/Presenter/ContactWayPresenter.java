/*
 * Loads and updates a user's contact details for the view. contactWay fetches a ContactBean and
 * hands only its contact part to onResp. updateContacts sends the four contact fields in one
 * request and reports success through onUpdateSuccess. Both methods build their parameters with
 * HttpParams, go through RxUtils.rxSchedulerHelper and BaseRespFunc, and register the Subscription
 * with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.ContactBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.ContactWayContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class ContactWayPresenter extends XPresenter<ContactWayContract.V>
        implements ContactWayContract.P {

    @Override
    public void contactWay(String userName) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.contactWay(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(ContactBean.class))
                .subscribe(new BaseSubscriber<ContactBean>(getView()) {
                    @Override
                    public void onNext(ContactBean bean) {
                        getView().onResp(bean.getContact());
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void updateContacts(String userName, String email, String qq, String telephone, String weixin) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.updateContacts(userName, email, qq, telephone, weixin))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().onUpdateSuccess();
                    }
                });
        addSubscribe(subscribe);
    }
}
