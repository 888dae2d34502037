/*
 * Requests a password reset for an email address and either completes the view or shows a toast.
 * The reply is parsed into a ForgetBean through BaseRespFunc, and the Subscription is registered
 * with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.ForgetBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.ForgetContract;
import com.other.love.utils.RxUtils;
import com.other.love.utils.ToastUtils;

import rx.Subscription;

public class ForgetPresenter extends XPresenter<ForgetContract.V>
        implements ForgetContract.P {
    @Override
    public void forgetPassword(String email) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.forgetPassword(email))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(ForgetBean.class))
                .subscribe(new BaseSubscriber<ForgetBean>(getView()) {
                    @Override
                    public void onNext(ForgetBean resp) {
                        // Here "1" marks the failure case, an unregistered email, which is the
                        // opposite sense from the "1" check in ChangePwdPresenter; every other
                        // value completes the view.
                        if (resp.getInvalidemail().equals("1"))
                            ToastUtils.showMsg("该邮箱未注册");
                        else
                            getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }
}
