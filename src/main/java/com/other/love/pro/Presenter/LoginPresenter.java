/*
 * Logs a user in with an email and password and, on success, saves the session details before
 * notifying the view. A rejected login leaves the view uncalled and instead shows a one-button
 * dialog on the top activity. The Subscription is registered with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.UserLoginBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.LoginContract;
import com.other.love.utils.ActivityUtils;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class LoginPresenter extends XPresenter<LoginContract.V>
        implements LoginContract.P {
    @Override
    public void login(String email, String password) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.login(email, password))
                .flatMap(new BaseRespFunc<>(UserLoginBean.class, false))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<UserLoginBean>(getView()) {
                    @Override
                    public void onNext(UserLoginBean userLoginBean) {
                        // Only res equal to "0" counts as success. The user info, email and
                        // password are stored in SpHelper before onSuccess, so they are already
                        // saved when the view acts on the login.
                        if (!userLoginBean.getRes().equals("0")) {
                            DialogHelper.getSingleButtonDialog(ActivityUtils.getTopActivity(),
                                    "提示", "账户或者密码错误，请重新填写。", "确定").show();
                        } else {
                            SpHelper.setUserInfo(userLoginBean);
                            SpHelper.setEmail(email);
                            SpHelper.setPassword(password);
                            getView().onSuccess(userLoginBean);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
