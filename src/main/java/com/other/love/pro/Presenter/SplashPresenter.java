/*
 * Holds the splash screen for a given number of seconds and then tells the view it is done.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.pro.contract.SplashContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SplashPresenter extends XPresenter<SplashContract.V> implements SplashContract.P{
    @Override
    public void splashDelay(long time) {
        // timer emits once after the delay; for example, splashDelay(3) fires after three seconds.
        // observeOn moves the callback onto the Android main thread so the view can update safely.
        Subscription subscribe = Observable
                .timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getView().onCompleted());
        addSubscribe(subscribe);
    }
}
