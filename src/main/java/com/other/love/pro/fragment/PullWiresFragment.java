/*
 * Hosts two LoveFragment pages in a pager, daily matches and received tokens, and adds a 详情 title
 * button that opens TargetInfoActivity for the item shown in the current page. When that activity
 * returns RESULT_OK under request code 100, the result decides what happens next. It may reset the
 * page's cached index and re-open the pull-wires tab through MainActivity, or reload the page and
 * jump to the marriage tab.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.other.love.base.fragment.BaseViewPagerFragment;
import com.other.love.bean.DataEntity;
import com.other.love.bean.OtherLoveBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.activity.MainActivity;
import com.other.love.pro.activity.TargetInfoActivity;
import com.other.love.widget.TitleView;

public class PullWiresFragment extends BaseViewPagerFragment {


	@Override protected PagerInfo[] getPagers() {
		String gender = SpHelper.getGender();
		boolean man = gender.equals("男");
		// A man receives 绣球 and anyone else receives 玉佩, the reverse of what MeanWaitingFragment
		// lets each side withdraw.
		String msg = man ? "收到绣球" : "收到玉佩";
		return new PagerInfo[] { new PagerInfo("每日匹配", LoveFragment.class, LoveFragment.getBundle("1")), new PagerInfo(msg, LoveFragment.class, LoveFragment.getBundle("2")) };
	}

	@Override protected void setTitle(TitleView titleView) {
		titleView.setTitle("牵线").setRightText("详情").setOnRightTextClickListener(getRightTextListener());
	}

	private View.OnClickListener getRightTextListener() {
		return (clickedView) -> {
			BaseViewPagerAdapter adapter = (BaseViewPagerAdapter) viewPager.getAdapter();
			LoveFragment loveFragment = (LoveFragment) adapter.getCurFragment();
			OtherLoveBean.Entity currentData = loveFragment.getCurrentItemBean();
			// Nothing opens when the current page has no item.
			if (currentData != null) {
				Intent intent = new Intent(getActivity(), TargetInfoActivity.class);
				intent.putExtra("data", currentData);
				intent.putExtra("type", loveFragment.getType());
				startActivityForResult(intent, 100);
			}
		};
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			MainActivity activity = (MainActivity) getActivity();
			if (data != null) {
				String action = data.getStringExtra("action");
				// delete resets that type's entry in cacheIndex to 0 before the tab click, refresh
				// only clicks, and any other action does nothing.
				if (action.equals("delete") || action.equals("refresh")) {
					if (action.equals("delete")) {
						DataEntity.cacheIndex.put(data.getStringExtra("type"), "0");
					}
					activity.getPullWiresView().performClick();
				}
			} else {
				// A result with no data reloads the current page and switches to the marriage tab.
				LoveFragment loveFragment = (LoveFragment) getCurFragment();
				loveFragment.initData();
				activity.getMarriageView().performClick();
			}
		}
	}
}
