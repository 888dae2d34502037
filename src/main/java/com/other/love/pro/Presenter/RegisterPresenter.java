/*
 * Registers a new account and tells the view how it went. The server's RegisterBean shows whether
 * the email is taken. Only when it is free is the view notified and the email saved through
 * SpHelper; otherwise a toast is shown.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.RegisterBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.RegisterContract;
import com.other.love.utils.RxUtils;
import com.other.love.utils.ToastUtils;

import java.util.Map;

import rx.Subscription;

public class RegisterPresenter extends XPresenter<RegisterContract.V> implements RegisterContract.P{

    @Override
    public void register(String account, String email, String password, String fromWhere, Map<String,String> infos) {
        // BaseRespFunc is applied before the scheduler transformer here, the reverse of the order
        // used by the other presenters in this package.
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.register(account, email, password, fromWhere, infos))
                .flatMap(new BaseRespFunc<RegisterBean>(RegisterBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<RegisterBean>(getView()) {
                    @Override
                    public void onNext(RegisterBean resp) {
                        // Only an istaken value of "0" counts as success. Any other value leaves
                        // the view untouched and shows a toast saying the email is already
                        // registered and the user should log in directly.
                        if (resp.getIstaken().equals("0")){
                            getView().onCompleted();
                            // email is the method parameter captured by the anonymous subscriber.
                            // It is stored only after the view has been told.
                            SpHelper.setEmail(email);
                        } else
                            ToastUtils.showMsg("该邮箱已注册，请直接登录。");
                    }
                });
        addSubscribe(subscribe);
    }
}
