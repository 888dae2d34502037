/*
 * Shows two tabs, each a LoveFragment built with a different bundle argument, under the title
 * "关注". Its right-side "详情" text opens TargetInfoActivity for the item currently selected in the
 * visible tab. The result of that activity comes back through onActivityResult, which is matched
 * on request code 100. What happens next depends on the returned Intent: a "delete" or "refresh"
 * action taps MainActivity's attention view, and a result with no data reloads the current tab and
 * taps the marriage view.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.other.love.base.fragment.BaseViewPagerFragment;
import com.other.love.bean.DataEntity;
import com.other.love.bean.OtherLoveBean;
import com.other.love.pro.activity.MainActivity;
import com.other.love.pro.activity.TargetInfoActivity;
import com.other.love.widget.TitleView;

/**
 * 关注
 */

public class AttentionFragment extends BaseViewPagerFragment {
    @Override
    protected PagerInfo[] getPagers() {
        return new PagerInfo[]{new PagerInfo("我关注的", LoveFragment.class, LoveFragment.getBundle("5")),
                new PagerInfo("关注我的", LoveFragment.class, LoveFragment.getBundle("6"))};
    }

    @Override
    protected void setTitle(TitleView titleView) {
        titleView.setTitle("关注")
                .setRightText("详情")
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both casts hold because both pagers are LoveFragment instances and the
                        // pager is expected to use BaseViewPagerAdapter.
                        BaseViewPagerAdapter adapter = (BaseViewPagerAdapter) viewPager.getAdapter();
                        LoveFragment f = (LoveFragment) adapter.getCurFragment();
                        OtherLoveBean.Entity entity = f.getCurrentItemBean();
                        // When no item is selected, nothing is opened.
                        if (entity != null) {
                            Intent intent = new Intent(getActivity(), TargetInfoActivity.class);
                            intent.putExtra("data", entity);
                            intent.putExtra("type", f.getType());
                            // The request code 100 must match the check in onActivityResult, or
                            // the result is ignored.
                            startActivityForResult(intent, 100);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            MainActivity activity = (MainActivity) getActivity();
            if (null != data) {
                String action = data.getStringExtra("action");
                if (action.equals("delete") || action.equals("refresh")) {
                    if (action.equals("delete")) {
                        // A deletion resets the cached index for the returned type to "0" before
                        // the tap below reloads the view.
                        DataEntity.cacheIndex.put(data.getStringExtra("type"), "0");
                    }
                    activity.getAttentionView().performClick();
                }
            } else {
                // A RESULT_OK with no Intent reloads the visible tab's list and then switches by
                // tapping the marriage view.
                LoveFragment f = (LoveFragment) getCurFragment();
                f.initData();
                activity.getMarriageView().performClick();
            }
        }
    }
}
