/*
 * Asks the server to change a user's password and turns the answer into either completion or a
 * toast. The request is built by HttpParams.changePassword and parsed into a ChangePwdBean through
 * BaseRespFunc, and the Subscription is registered with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.ChangePwdBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.ChangePwdContract;
import com.other.love.utils.RxUtils;
import com.other.love.utils.ToastUtils;

import rx.Subscription;

public class ChangePwdPresenter extends XPresenter<ChangePwdContract.V>
        implements ChangePwdContract.P {
    @Override
    public void changePassword(String userName, String oldPwd, String newPwd) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.changePassword(userName, oldPwd, newPwd))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(ChangePwdBean.class))
                .subscribe(new BaseSubscriber<ChangePwdBean>(getView()) {
                    @Override
                    public void onNext(ChangePwdBean baseResp) {
                        // The server flag is compared as the string "1". Only that value counts as
                        // a successful change, and any other value is treated as a wrong old
                        // password.
                        if (baseResp.getInvalidpassword().equals("1")) {
                            getView().onCompleted();
                        } else {
                            ToastUtils.showMsg("原密码错误");
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
