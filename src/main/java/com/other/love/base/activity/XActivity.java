/*
 * Base activity for MVP screens: onCreate builds the presenter from newPresenter and attaches this
 * activity as its view, and onDestroy detaches it. If a subclass returns a content view from
 * getNetWorkContentView, that view is wrapped in a NetWorkStateView, and the loading, error and
 * completed callbacks switch it between states.
 */
package com.other.love.base.activity;

import android.view.View;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.widget.NetWorkStateView;

public abstract class XActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    private P mPresenter;

    //网络状态切换
    private NetWorkStateView netWorkStateView;

    @Override
    public void onCreate() {
        // newPresenter may return null; nothing is attached then, and getP returns null.
        mPresenter = newPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        View contentView = getNetWorkContentView();
        if (contentView != null) {
            netWorkStateView = new NetWorkStateView(contentView);
        }
    }

    public abstract P newPresenter();

    public P getP() {
        return mPresenter;
    }

    /**
     * The default null means no NetWorkStateView is created, so onLoading, onError, onCompleted
     * and setLoadErrorClickListener do nothing.
     */
    public View getNetWorkContentView() {
        return null;
    }

    @Override
    public void onLoading() {
        if (netWorkStateView != null) {
            netWorkStateView.showLoadingView();
        }
    }

    @Override
    public void onError() {
        if (netWorkStateView != null) {
            netWorkStateView.showErrorView();
        }
    }

    @Override
    public void onCompleted() {
        if (netWorkStateView != null) {
            netWorkStateView.showContentView();
        }
    }

    public void setLoadErrorClickListener(View.OnClickListener onClickListener) {
        if (netWorkStateView != null) {
            netWorkStateView.setLoadErrorButtonListener(onClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
