/*
 * Base fragment with a title bar, a tab indicator and a ViewPager whose child fragments are
 * described by getPagers. initWidget builds the adapter, which instantiates each page class with
 * its arguments and records the fragment for each position. It then builds a navigator whose tab
 * views are kept in pagerTitleViews for setTipNumber. Tapping a tab selects its page and calls
 * update(false) on that child, so every child must be a LoveFragment. Children report through
 * switchPage whether their data is empty, so the pager can move to the page that has data.
 */
package com.other.love.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.pro.fragment.LoveFragment;
import com.other.love.widget.MyPagerTitleView;
import com.other.love.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class BaseViewPagerFragment extends BaseFragment {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    public BaseViewPagerAdapter mAdapter;
    @Bind(R.id.viewPager)
    protected ViewPager viewPager;
    /**
     * Set to true in onCreate and never reset here.
     */
    public boolean isCreate;
    public MyPagerTitleView[] pagerTitleViews;

    /**
     * Reports collected by switchPage, with at most one entry per position, until a switch clears
     * the list.
     */
    private List<EmptyBean> pageDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    public void initWidget() {
        setTitle(titleView);
        FragmentManager fm = getChildFragmentManager();
        // The navigator adapter below calls getPagers again for its count and titles, so those
        // rely on it returning the same pages on each call.
        PagerInfo[] pagers = getPagers();
        mAdapter = new BaseViewPagerAdapter(fm, pagers);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, which covers every other page from any position, so no
        // child is destroyed when the user scrolls away. For example, with 3 pages the limit is 3,
        // while any page has at most 2 others.
        viewPager.setOffscreenPageLimit(pagers.length);

        // Each slot is filled in getTitleView when the navigator creates that tab.
        pagerTitleViews = new MyPagerTitleView[pagers.length];
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getPagers().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                MyPagerTitleView pagerTitleView = new MyPagerTitleView(context);
                pagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color));
                pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimary));
                pagerTitleView.setText(getPagers()[position].title);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                        ((LoveFragment) mAdapter.getFragments()[position]).update(false);
                    }
                });
                pagerTitleViews[position] = pagerTitleView;
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(6);
                indicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping pages moves the indicator too.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * index is a page position; the tab for that position must already have been created, or the
     * array slot is still null.
     */
    public void setTipNumber(int index, String num){
        pagerTitleViews[index].setTipNumber(num);
    }

    abstract protected void setTitle(TitleView titleView);

    public TitleView getTitleView() {
        return titleView;
    }

    abstract protected PagerInfo[] getPagers();

    /**
     * Passing false switches the page without the smooth scroll animation.
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
    }

    public class BaseViewPagerAdapter extends FragmentPagerAdapter {
        private PagerInfo[] mInfoList;
        private Fragment mCurFragment;
        /**
         * Indexed by page position and kept in step by both getItem and instantiateItem.
         */
        private Fragment[] fragments;

        public BaseViewPagerAdapter(FragmentManager fm, PagerInfo[] infoList) {
            super(fm);
            mInfoList = infoList;
            fragments = new Fragment[mInfoList.length];
        }

        @Override
        public Fragment getItem(int position) {
            PagerInfo info = mInfoList[position];
            // Fragment.instantiate creates the named class through its public no-argument
            // constructor and sets args as its arguments.
            Fragment fragment = Fragment.instantiate(mContext, info.clx.getName(), info.args);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager reuses the saved fragment without getItem, so it is kept
            // here too.
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return mInfoList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = mInfoList[position].title;
            // Falls back to the base PagerAdapter title, which is null, when the page has no
            // title.
            return title != null ? title : super.getPageTitle(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager passes the object returned by instantiateItem, so this tracks the fragment
            // currently shown.
            if (object instanceof Fragment) {
                mCurFragment = (Fragment) object;
            }
        }

        public Fragment[] getFragments() {
            return fragments;
        }

        public Fragment getCurFragment() {
            return mCurFragment;
        }
    }

    public Fragment getCurFragment() {
        // Returns null until the pager has set a primary item, and needs initWidget to have
        // created mAdapter.
        return mAdapter.getCurFragment();
    }

    public Fragment[] getFragments() {
        return mAdapter.getFragments();
    }

    /**
     * Describes one page: its tab title, the fragment class to instantiate, and that fragment's
     * arguments. The enclosing class reads the private fields directly.
     */
    static public class PagerInfo {
        private String title;
        private Class<?> clx;
        private Bundle args;

        public PagerInfo(String title, Class<?> clx, Bundle args) {
            this.title = title;
            this.clx = clx;
            this.args = args;
        }
    }

    /**
     * switchPage：第一个参数表示子Fragment的数据是否为空，
     * 第二个参数表示该Fragment所在的位置。
     * <p>
     * pageDataList：用于存放子Fragment的数据是否为空以及该Fragment在ViewPager中的位置。
     */
    public void switchPage(boolean isEmpty, int position) {
        // Only the first report for a position is kept. A later report for the same position, even
        // with a different isEmpty, is ignored until the list is cleared.
        boolean isHave = false;
        for (int i = 0; i < pageDataList.size(); i++) {
            if (pageDataList.get(i).position == position) {
                isHave = true;
            }
        }
        if (!isHave) {
            pageDataList.add(new EmptyBean(isEmpty, position));
        }

        /**
         * 两个Fragment中恰有一个数据为空时，切换到数据不为空的那一个。
         */
        if (pageDataList.size() >= 2) {
            // Only the first two entries are examined, and the test is true when exactly one of
            // them is empty. Example: position 0 reports empty and position 1 does not, so the
            // pager moves to page 1 and the list is cleared. If both are empty or both have data,
            // nothing changes and the entries stay.
            if ((!pageDataList.get(0).isEmpty || !pageDataList.get(1).isEmpty)
                    && (pageDataList.get(0).isEmpty || pageDataList.get(1).isEmpty)
                    ) {
                int index = !pageDataList.get(0).isEmpty ? pageDataList.get(0).position : pageDataList.get(1).position;
                setCurrentItem(index);
                // 清空列表
                pageDataList.clear();
            }
        }
    }

    /**
     * isEmpty表示该Fragment的数据是否为空；
     * position表示该Fragment所在的位置
     */
    public static class EmptyBean {
        public boolean isEmpty;
        public int position;

        public EmptyBean(boolean isEmpty, int position) {
            this.isEmpty = isEmpty;
            this.position = position;
        }

        /**
         * Beans with the same position count as equal whatever their isEmpty; otherwise identity
         * decides. switchPage compares positions itself and does not use this method.
         */
        @Override
        public boolean equals(Object obj) {
            EmptyBean emptyBean = (EmptyBean) obj;
            if (position == emptyBean.position) {
                return true;
            }
            return super.equals(obj);
        }
    }
}
