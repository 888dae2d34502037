/*
 * The base screens call attachView once the presenter is created and detachView on destroy.
 */
package com.other.love.base.mvp;

public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
