/*
 * Sends chat text messages and fetches the messages between a sender and a recipient, calling back
 * the view on success. Each method builds its parameters with HttpParams, sends them via
 * HttpModule.mApi().request, maps the reply with a BaseRespFunc and registers the Subscription
 * with addSubscribe. Both subscribers are created without the view, unlike most presenters here,
 * which pass getView() to BaseSubscriber.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.MessageBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.ChatContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class ChatPresenter extends XPresenter<ChatContract.V>
        implements ChatContract.P {
    @Override
    public void sendMessage(String sender, String recipient, String content) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.sendMessage(sender, recipient, content))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        // The BaseResp is not read; reaching onNext is enough to report the send
                        // as successful.
                        getView().sendMessageSuccess();
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getMessage(String sender, String recipient, String isNew) {
        // Here flatMap comes before compose(RxUtils.rxSchedulerHelper()), the reverse of
        // sendMessage, so the BaseRespFunc mapping sits upstream of whatever the helper applies.
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.getMessage(sender, recipient, isNew))
                .flatMap(new BaseRespFunc<>(MessageBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {
                        getView().getMessageSuccess(messageBean);
                    }

                    // Errors while fetching messages are ignored silently
                    @Override
                    public void onError(Throwable e) {
                    }
                });
        addSubscribe(subscribe);
    }
}
