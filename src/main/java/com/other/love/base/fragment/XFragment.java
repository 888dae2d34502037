/*
 * Fragment base for MVP screens: initWidget creates the presenter and attaches this fragment as
 * its view, onDestroy detaches it, and the loading, error and completed callbacks do nothing
 * unless a subclass overrides them.
 */
package com.other.love.base.fragment;

import com.other.love.base.mvp.BaseView;
import com.other.love.base.mvp.XPresenter;

public abstract class XFragment<P extends XPresenter> extends BaseFragment implements BaseView {
    private P mPresenter;

    @Override
    public void initWidget() {
        // A new presenter is created each time initWidget runs.
        mPresenter = newPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    public abstract P newPresenter();

    public P getP() {
        return mPresenter;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
