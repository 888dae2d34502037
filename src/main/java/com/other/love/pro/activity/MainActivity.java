/*
 * Shows five pages in a ViewPager, uses five radio buttons as the tab bar, and keeps the checked
 * button and the current page in step in both directions. Intent extras give starting count
 * strings that set the pull-wires badge and the page setupUi picks. setTipNumber updates the
 * badges later. The adapter gets its pages from getFragment, which caches them. onPageSelected
 * records the page's fragment in currentFragment, and onClick and setChildFragmentIndex use that
 * field to forward work into the visible page. Pressing back twice within 2000 ms asks whether to
 * exit.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.base.fragment.BaseViewPagerFragment;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.pro.fragment.AttentionFragment;
import com.other.love.pro.fragment.HeartbeatFragment;
import com.other.love.pro.fragment.LoveFragment;
import com.other.love.pro.fragment.MarriageFragment;
import com.other.love.pro.fragment.MineFragment;
import com.other.love.pro.fragment.PullWiresFragment;

import rx.Subscription;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.rb_marriage)
    RadioButton rbMarriage;
    @Bind(R.id.rb_pullWires)
    RadioButton rbPullWires;
    @Bind(R.id.rb_heartbeat)
    RadioButton rbHeartbeat;
    @Bind(R.id.rb_attention)
    RadioButton rbAttention;
    @Bind(R.id.rb_mine)
    RadioButton rbMine;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_pullWires_tip)
    TextView tvPullWiresTip;
    @Bind(R.id.tv_heartbeat_tip)
    TextView tvHeartbeatTip;
    @Bind(R.id.tv_attention_tip)
    TextView tvAttentionTip;
    @Bind(R.id.tv_marriage_tip)
    TextView tvMarriageTip;
    /**
     * Cache of page fragments keyed by pager position 0..4. getFragment also stores null here for
     * positions outside that range.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Set only in onPageSelected, so it is null until the pager reports a selected page.
     */
    private Fragment currentFragment;
    private FragmentManager fm;
    private Subscription subscribe;
    private String send;
    private String uncheckshoudao;
    private String uncheckpipei;
    private String received;
    private String uncheckguanzhu;
    private String uncheckmeili;

    @Override
    public void parseIntent(Intent intent) {
        send = intent.getStringExtra("send");
        received = intent.getStringExtra("received");
        uncheckpipei = intent.getStringExtra("uncheckpipei");
        uncheckshoudao = intent.getStringExtra("uncheckshoudao");
        uncheckguanzhu = intent.getStringExtra("uncheckguanzhu");
        uncheckmeili = intent.getStringExtra("uncheckmeili");
        // send, uncheckpipei and uncheckshoudao default to "0" when null or empty. received
        // defaults only when null, so an empty received stays empty and makes setupUi return
        // early.
        if (TextUtils.isEmpty(send)) {
            send = "0";
        }
        if (received == null){
            received = "0";
        }
        if (TextUtils.isEmpty(uncheckpipei)){
            uncheckpipei = "0";
        }
        if (TextUtils.isEmpty(uncheckshoudao)){
            uncheckshoudao = "0";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        SpHelper.setAutoLogin(true);
        // Checks the first button to match page 0, which the pager shows first.
        rbMarriage.setChecked(true);
        // Assigned before the adapter is installed because the adapter's getItem calls
        // getFragment, which reads fm.
        fm = getSupportFragmentManager();
        viewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        // Five pages means at most four others are ever offscreen, so this limit keeps every page
        // alive while tabs switch.
        viewPager.setOffscreenPageLimit(5);
        //初始化相亲提示
        try {
            // Example: uncheckpipei "2" and uncheckshoudao "3" put "5" on the pull-wires badge.
            // Only the text is set, not visibility. If either string is not a number, or
            // parseIntent left it null, parseInt throws and the badge keeps its layout text.
            int unchecked = Integer.parseInt(uncheckpipei) + Integer.parseInt(uncheckshoudao);
            tvPullWiresTip.setText(String.valueOf(unchecked));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the starting page from the intent flags. send "1" with received "1" gives page 0.
     * Otherwise received "1" gives page 1 and its child 1. Otherwise send "0" clicks the
     * pull-wires button, which runs onClick exactly as a tap would. Any other combination, such as
     * send "1" with received "0", leaves the page unchanged.
     */
    public void setupUi() {
        if (TextUtils.isEmpty(send) || TextUtils.isEmpty(received)) {
            return;
        }

        // 根据send与received的状态切换到对应页面
        if (send.equals("1") && received.equals("1")) {
            viewPager.setCurrentItem(0);
        }
        else if (received.equals("1")) {
            setChildFragmentIndex(1, 1);
        }
        else if (send.equals("0")){
            getPullWiresView().performClick();
        }
    }

    /**
     * Moves the pager to parentIndex, then passes childIndex to currentFragment if it is one of
     * the three tabbed page types. Pass -1 to switch the parent page only. currentFragment is
     * whatever onPageSelected last recorded, so it is null if no selection has been reported yet.
     */
    public void setChildFragmentIndex(int parentIndex, int childIndex) {
        viewPager.setCurrentItem(parentIndex);
        if (currentFragment != null && childIndex != -1) {
            if (currentFragment instanceof PullWiresFragment) {
                PullWiresFragment pullWiresFragment = (PullWiresFragment) currentFragment;
                pullWiresFragment.setCurrentItem(childIndex);
            } else if (currentFragment instanceof HeartbeatFragment) {
                HeartbeatFragment heartbeatFragment = (HeartbeatFragment) currentFragment;
                heartbeatFragment.setCurrentItem(childIndex);
            } else if (currentFragment instanceof AttentionFragment) {
                AttentionFragment attentionFragment = (AttentionFragment) currentFragment;
                attentionFragment.setCurrentItem(childIndex);
            }
        }
    }

    /**
     * Runs for a real tap and for performClick. It shows the page without animation, checks the
     * matching button, and refreshes the page's data. For a BaseViewPagerFragment, update(true) is
     * called on each non-null child, and every child must be a LoveFragment or the cast throws.
     * MineFragment always reloads. MarriageFragment reloads only when isWhile() is false.
     */
    @OnClick({R.id.rb_marriage, R.id.rb_pullWires, R.id.rb_heartbeat, R.id.rb_attention, R.id.rb_mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_marriage:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_pullWires:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_heartbeat:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_attention:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.rb_mine:
                viewPager.setCurrentItem(4, false);
                break;
            default:
                break;
        }

        // Sets the checks directly from the clicked id, so the buttons match the tap even if no
        // page-selected event follows.
        setCheckButton(v.getId());
        if (currentFragment instanceof BaseViewPagerFragment) {
            Fragment[] fragments = ((BaseViewPagerFragment) currentFragment).getFragments();
            for (Fragment fragment : fragments) {
                if (null != fragment) {
                    LoveFragment loveFragment = (LoveFragment) fragment;
                    loveFragment.update(true);
                }
            }
        } else if (currentFragment instanceof MineFragment) {
            ((MineFragment) currentFragment).initData();
        } else if (currentFragment instanceof MarriageFragment) {
            MarriageFragment marriageFragment = (MarriageFragment) currentFragment;
            if (!marriageFragment.isWhile()) {
                marriageFragment.initData();
            }
        }
    }

    /**
     * Leaves exactly one button checked, the one whose id matches. An id of 0 or any other unknown
     * id unchecks all five.
     */
    private void setCheckButton(int id) {
        rbMarriage.setChecked(id == R.id.rb_marriage);
        rbPullWires.setChecked(id == R.id.rb_pullWires);
        rbHeartbeat.setChecked(id == R.id.rb_heartbeat);
        rbAttention.setChecked(id == R.id.rb_attention);
        rbMine.setChecked(id == R.id.rb_mine);
    }

    /**
     * Returns the cached fragment for a position, or the one the pager saved and the fragment
     * manager restored (under the pager's tag), or creates and caches it. A position outside 0..4
     * caches and returns null.
     */
    private Fragment getFragment(int position) {
        // FragmentPagerAdapter tags each fragment it adds as
        // "android:switcher:<pagerId>:<itemId>", and the item id defaults to the position. For
        // example, page 2 is found under "android:switcher:" + R.id.viewPager + ":2", so a
        // fragment restored by the manager is reused rather than duplicated. SparseArray.get
        // returns this fallback only when the cache has no entry.
        Fragment fragment = fragments.get(position,
                fm.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position));
        if (fragment != null) {
            return fragment;
        }

        // 初始化指定位置的fragment
        switch (position) {
            case 0:
                fragment = new MarriageFragment();
                break;
            case 1:
                fragment = new PullWiresFragment();
                break;
            case 2:
                fragment = new HeartbeatFragment();
                break;
            case 3:
                fragment = new AttentionFragment();
                break;
            case 4:
                fragment = new MineFragment();
                break;
            default:
                break;
        }
        // The cache is filled here, so later calls return the same instance and currentFragment
        // refers to the fragment the pager shows.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int id = 0;
        // Uses the same lookup as the adapter, so the recorded fragment is the instance in the
        // pager.
        currentFragment = getFragment(position);
        // Maps the position to its button id. An out-of-range position leaves id at 0, which
        // unchecks every button.
        switch (position) {
            case 0:
                id = R.id.rb_marriage;
                break;
            case 1:
                id = R.id.rb_pullWires;
                break;
            case 2:
                id = R.id.rb_heartbeat;
                break;
            case 3:
                id = R.id.rb_attention;
                break;
            case 4:
                id = R.id.rb_mine;
                break;
            default:
                break;
        }
        setCheckButton(id);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fixed at five pages. FragmentPagerAdapter calls getItem only when the fragment manager holds
     * no fragment for that position.
     */
    public class MainTabAdapter extends FragmentPagerAdapter {
        public MainTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * 设置tip上数字
     */
    public void setTipNumber(String type, String count) {
        // A count of exactly "0" hides the badge; any other string shows it with that text. count
        // must not be null, or equals throws.
        int tipVisible = View.VISIBLE;
        if (count.equals("0")) {
            tipVisible = View.GONE;
        }
        // Types "1" and "2" share the pull-wires badge, "3" and "4" the heartbeat badge, and "5"
        // and "6" the attention badge. Each call replaces the text instead of adding to it, so the
        // last call wins, unlike the sum made in initView. Other types are ignored.
        switch (type) {
            case "1":   //相亲匹配
                tvPullWiresTip.setVisibility(tipVisible);
                tvPullWiresTip.setText(count);
                break;
            case "2":       //收到相亲

                tvPullWiresTip.setVisibility(tipVisible);
                tvPullWiresTip.setText(count);
                break;
            case "3"://心动
                tvHeartbeatTip.setVisibility(tipVisible);
                tvHeartbeatTip.setText(count);
                break;
            case "4"://心动
                tvHeartbeatTip.setVisibility(tipVisible);
                tvHeartbeatTip.setText(count);
                break;
            case "5"://关注消息
                tvAttentionTip.setVisibility(tipVisible);
                tvAttentionTip.setText(count);
                break;
            case "6"://关注消息
                tvAttentionTip.setVisibility(tipVisible);
                tvAttentionTip.setText(count);
                break;
            // The marriage badge only has its visibility changed; its text is never set.
            case "10":
                tvMarriageTip.setVisibility(tipVisible);
                break;
            default:
                break;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * These getters expose the tab buttons so callers can performClick them, as setupUi does, and
     * go through the same onClick path as a tap.
     */
    public View getMarriageView() {
        return rbMarriage;
    }

    public View getPullWiresView() {
        return rbPullWires;
    }

    public View getAttentionView() {
        return rbAttention;
    }

    public View getHeartbeatView() {
        return rbHeartbeat;
    }

    public View getMineView() {
        return rbMine;
    }

    /**
     * Time of the last back press that armed the exit prompt. It starts at 0, so the first press
     * always just arms.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last arming only records the time. A press
            // within 2000 ms shows the dialog, and its "确定" button finishes the activity. Example:
            // a press at 10000 arms, and a press at 11500 (1500 ms later) shows the dialog.
            // exitTime is not reset afterwards, so a press at 12500 (2500 ms after arming) arms
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
            } else {
                DialogHelper.getMessageDialog(this).setMessage("是否退出另一半?")
                        .setPositiveListener("取消", null)
                        .setNegativeListener("确定", view -> finish())
                        .show();
            }
        } else {
            // Other keys, and back events that are not ACTION_DOWN, get the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
    }
}
