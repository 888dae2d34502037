/*
 * Screen callbacks for showing dialogs and for the loading, error and completed states.
 */
package com.other.love.base.mvp;

public interface BaseView {
    void showDialog();
    void dismissDialog();
    void onLoading();
    void onError();
    void onCompleted();
}
