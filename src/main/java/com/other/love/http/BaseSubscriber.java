package com.other.love.http;

import android.util.Log;

import com.google.gson.stream.MalformedJsonException;
import com.other.love.base.mvp.BaseView;
import com.other.love.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Base RxJava subscriber that ties a request's lifetime to a progress dialog on an optional
 * BaseView and turns common failures into toast messages. onStart shows the dialog, and either
 * onCompleted or onError dismisses it. Subclasses supply onNext.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private BaseView view;

    public BaseSubscriber(BaseView view) {
        this.view = view;
    }

    /**
     * Without a view no dialog is shown or dismissed, but errors are still reported through
     * toasts.
     */
    public BaseSubscriber() {

    }


    @Override
    public void onStart() {
        super.onStart();

        if (null != view)
            view.showDialog();
    }


    @Override
    public void onCompleted() {
        if (null != view) {
            view.dismissDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != view) {
            view.dismissDialog();
        }
        // Checked in order: network unreachable, timeout, HTTP status error, malformed JSON
        // (logged only, no toast), then an HttpApiException such as BaseRespFunc emits for a
        // non-"0" res. Any other error type gets no message, but its stack trace is still printed
        // below.
        if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            ToastUtils.showMsg("请检查当前的网络环境！");

        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showMsg("连接超时");
        } else if (e instanceof HttpException) {
            ToastUtils.showMsg("服务器出错!");
        } else if (e instanceof MalformedJsonException) {
            Log.e("MalformedJsonException", "--------------->>>> JSON解析异常");
        } else if (e instanceof HttpApiException) {
            ToastUtils.showMsg("数据错误");
        }
        e.printStackTrace();
    }
}
