/*
 * Base for fragments that inflate getLayoutId, bind views with ButterKnife in onCreateView and
 * unbind them in onDestroyView. Hooks run in order: parseIntent with the arguments during
 * onCreate, then initWidget and initData once the view exists. The loading dialog is delegated to
 * the host activity.
 */
package com.other.love.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.other.love.base.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent is skipped when there are no arguments, so it never receives null.
        if (getArguments() != null) {
            parseIntent(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        initData();
    }

    public abstract int getLayoutId();

    public void parseIntent(Bundle bundle) {
    }

    public void initWidget() {
    }

    public void initData() {
    }

    public void showDialog() {
        // Does nothing when the host is not a BaseActivity or the fragment is detached, since a
        // null getActivity fails the instanceof test.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
