/*
 * Presenter base holding one attached view and a CompositeSubscription; detachView unsubscribes
 * everything added through addSubscribe and drops the view.
 */
package com.other.love.base.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class XPresenter<V extends BaseView> implements BasePresenter<V> {

    private V mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The composite stays: a subscription added after this is unsubscribed at once.
        mSubscriptions.unsubscribe();
        mView = null;
    }

    /**
     * Null before attachView and after detachView.
     */
    protected V getView() {
        return mView;
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
