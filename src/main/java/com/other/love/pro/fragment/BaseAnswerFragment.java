/*
 * Base for answer pages that use AnswerPresenter; onAttach requires the host activity to implement
 * OnNextPageListener, otherwise the cast throws.
 */
package com.other.love.pro.fragment;

import android.content.Context;

import com.other.love.base.fragment.XFragment;
import com.other.love.helper.OnNextPageListener;
import com.other.love.pro.Presenter.AnswerPresenter;
import com.other.love.pro.contract.AnswerContract;

public abstract class BaseAnswerFragment extends XFragment<AnswerPresenter> implements AnswerContract.V {

    public OnNextPageListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (OnNextPageListener) context;
    }
}
