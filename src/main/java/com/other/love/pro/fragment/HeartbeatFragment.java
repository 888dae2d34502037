/*
 * Builds a two-tab pager whose pages are both LoveFragment instances, distinguished only by the
 * type string passed in their bundles. The title bar's right-hand text opens TargetInfoActivity
 * for whichever item the visible page currently shows. When that screen returns RESULT_OK for
 * request 100, the fragment refreshes by clicking navigation views owned by the hosting
 * MainActivity.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Intent;

import com.other.love.base.fragment.BaseViewPagerFragment;
import com.other.love.bean.DataEntity;
import com.other.love.bean.OtherLoveBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.activity.MainActivity;
import com.other.love.pro.activity.TargetInfoActivity;
import com.other.love.widget.TitleView;

public class HeartbeatFragment extends BaseViewPagerFragment {
    @Override
    protected PagerInfo[] getPagers() {
        // The first tab's label depends on the stored gender, so getGender must return non-null or
        // equals throws. Any value other than "男" yields the second label.
        String firstTitle =SpHelper.getGender().equals("男")?"心动女生":"心动男生";
        PagerInfo[] pagers = {
                new PagerInfo(firstTitle, LoveFragment.class, LoveFragment.getBundle("3")),
                new PagerInfo("魅力指数", LoveFragment.class, LoveFragment.getBundle("4"))
        };
        return pagers;
    }

    @Override
    protected void setTitle(TitleView titleView) {
        titleView.setTitle("心动")
                .setRightText("详情")
                .setOnRightTextClickListener(view -> {
                    // Both casts hold because getPagers registers only LoveFragment pages, so the
                    // adapter's current fragment is always a LoveFragment.
                    BaseViewPagerAdapter adapter = (BaseViewPagerAdapter) viewPager.getAdapter();
                    LoveFragment fragment = (LoveFragment) adapter.getCurFragment();
                    OtherLoveBean.Entity data = fragment.getCurrentItemBean();
                    // Nothing opens when the visible page has no current item.
                    if (data != null) {
                        Intent intent = new Intent(getActivity(), TargetInfoActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("type", fragment.getType());
                        // Request code 100 must match the check in onActivityResult, or the return
                        // is ignored.
                        startActivityForResult(intent, 100);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {//详情页跳转回来刷新
            MainActivity activity = (MainActivity) getActivity();
            if (data != null) {
                String action = data.getStringExtra("action");
                // When result data is present, its "action" extra must be set, or equals throws.
                // Any other action value is ignored.
                if (action.equals("delete") || action.equals("refresh")) {
                    if (action.equals("delete")) {//删除需要修改缓存中索引
                        // A deletion resets the cached index for the returned type to "0" before
                        // the heartbeat view is clicked.
                        DataEntity.cacheIndex.put(data.getStringExtra("type"), "0");
                    }
                    activity.getHeartbeatView().performClick();
                }
            } else {
                // A result with no data reloads the visible page and then clicks the host's
                // marriage view instead.
                LoveFragment fragment = (LoveFragment) getCurFragment();
                fragment.initData();
                activity.getMarriageView().performClick();
            }
        }
    }
}
