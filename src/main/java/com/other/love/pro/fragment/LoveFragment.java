/*
 * Shows one tab of profile cards, chosen by a type string from "1" to "6". The tab has a swipeable
 * photo gallery, a row of page dots, and a detail panel for the selected person. initData asks
 * LovePresenter for the tab's data. getTabPageDataSuccess then rebuilds the gallery images and
 * dots, updates badge counts on the parent pager and on MainActivity, and restores the last viewed
 * index from DataEntity.cacheIndex. Changing pages, by swipe or by tapping a side page, goes
 * through onSelect, which updates the details and stores the index back into that shared cache. A
 * NetWorkStateView wrapped around rootLayout switches between the loading, error, empty and
 * content views.
 */
package com.other.love.pro.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.base.fragment.BaseViewPagerFragment;
import com.other.love.base.fragment.XFragment;
import com.other.love.bean.DataEntity;
import com.other.love.bean.GalleryBean;
import com.other.love.bean.OtherLoveBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.LovePresenter;
import com.other.love.pro.activity.MainActivity;
import com.other.love.pro.adapter.GalleryImageAdapter;
import com.other.love.pro.contract.LoveContact;
import com.other.love.utils.DensityUtils;
import com.other.love.widget.NetWorkStateView;
import com.other.love.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoveFragment extends XFragment<LovePresenter>
        implements LoveContact.V,
        GalleryImageAdapter.OnPageSelectListener {
    @Bind(R.id.gallery_container)
    RelativeLayout galleryContainer;
    @Bind(R.id.gallery_viewPager)
    ViewPager galleryViewPager;
    @Bind(R.id.label_recyclerView)
    RecyclerView labelRecyclerView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.content)
    LinearLayout contentView;
    @Bind(R.id.rg_dot)
    RadioGroup rgDot;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_online)
    TextView tvOnline;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_score0)
    TextView tvScore0;
    @Bind(R.id.tv_score1)
    TextView tvScore1;
    @Bind(R.id.tv_score2)
    TextView tvScore2;
    @Bind(R.id.tv_score3)
    TextView tvScore3;
    @Bind(R.id.tv_score4)
    TextView tvScore4;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.iv_online)
    ImageView ivOnline;

    /**
     * Wraps rootLayout and owns the switching between loading, error, empty and content states. It
     * is created in initWidget, so the callbacks that use it depend on initWidget having run
     * first.
     */
    private NetWorkStateView netWorkStateView;
    /**
     * Tab key set by parseIntent. It selects the empty-view text, the parent page slot, the badge
     * counter, and the key used in DataEntity.cacheIndex.
     */
    private String type;
    private TextLabelAdapter textLabelAdapter;
    public boolean update;
    /**
     * Passed once to GalleryImageAdapter. getTabPageDataSuccess clears and refills this same list
     * object and then reattaches the adapter, rather than building a new adapter.
     */
    private List<GalleryBean> images = new ArrayList<>();
    private GalleryImageAdapter galleryImageAdapter;
    private List<OtherLoveBean.Entity> data;
    private static final int REQUEST_LOADING = 1;
    private static final int REQUEST_REFRESH = 2;
    /**
     * The loading view is shown only while this equals REQUEST_LOADING.
     */
    private int REQUEST_STATUS = REQUEST_LOADING;
    /**
     * Raw screen coordinates from the last ACTION_DOWN inside the gallery, kept so the matching
     * ACTION_UP can test for a tap.
     */
    int downX;
    int downY;

    private OtherLoveBean.Entity currentItemBean=null;

    @Override
    public void parseIntent(Bundle bundle) {
        type = bundle.getString("type");
    }

    public String getType() {
        return type;
    }

    /**
     * Builds the arguments parseIntent expects, with the tab type stored under the key "type".
     */
    public static Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        netWorkStateView = new NetWorkStateView(rootLayout);
        View emptyView = View.inflate(getActivity(), R.layout.love_empyt_layout, null);
        TextView tvText = (TextView) emptyView.findViewById(R.id.tv_text);
        ImageView ivImage = (ImageView) emptyView.findViewById(R.id.iv_image);
        // Compares the stored gender with a fixed literal. The result picks the wording shown for
        // types 2, 3 and 4.
        boolean isMan = SpHelper.getGender().equals("男");
        System.out.println(SpHelper.getGender());
        switch (type) {
            case "1":
                tvText.setText(getResources().getString(R.string.mrpp));
                ivImage.setImageResource(R.drawable.ico_kong);
                View btnAction = emptyView.findViewById(R.id.btn_action);
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //到我的tab
                        MainActivity activity = (MainActivity) getActivity();
                        // Casts the host to MainActivity, so this button only works when the
                        // fragment is hosted there. Clicking it switches the user to the mine tab.
                        activity.getMineView().performClick();
                    }
                });
                break;
            case "2":
                tvText.setText(getResources().getString(R.string.sdyp, isMan ? "绣球" : "玉佩"));
                ivImage.setImageResource(R.drawable.ico_kong);
                break;
            case "3":
                tvText.setText(getResources().getString(R.string.xdnn, isMan ? "送玉佩" : "抛绣球"));
                ivImage.setImageResource(R.drawable.ico_guanzu);
                break;
            case "4":
                tvText.setText(getResources().getString(isMan ? R.string.mlzsnv : R.string.mlzsnan));
                ivImage.setImageResource(R.drawable.ico_meili);
                break;
            case "5":
                tvText.setText(getResources().getString(R.string.wdgz));
                ivImage.setImageResource(R.drawable.ico_guanzu);
                break;
            case "6":
                tvText.setText(getResources().getString(R.string.gzwd));
                ivImage.setImageResource(R.drawable.ico_guanzu);
                break;
        }
        netWorkStateView.setEmptyView(emptyView);
        netWorkStateView.setErrorClickListener(R.id.id_btn_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply runs initData again, with the current isLoad value and cache index.
                initData();
            }
        });
        netWorkStateView.showContentView();
        galleryViewPager.setPageMargin(DensityUtils.dip2px(getActivity(), 24));
        // Sets the page gap to 24dp and keeps up to six pages on each side alive. This keeps the
        // side pages laid out, so the tap handler below can locate them.
        galleryViewPager.setOffscreenPageLimit(6);
        galleryImageAdapter = new GalleryImageAdapter(getActivity(), images);
        galleryImageAdapter.setOnPageSelectListener(this);
        galleryViewPager.setAdapter(galleryImageAdapter);
        // The adapter is both the page source and the page-change listener, and it reports
        // selections back through onSelect.
        galleryViewPager.addOnPageChangeListener(galleryImageAdapter);
        //解决gallery 滑动异常
        galleryContainer.setOnTouchListener(new View.OnTouchListener() {
            // Counts a touch as a tap only when ACTION_UP lands on exactly the same raw pixel as
            // ACTION_DOWN. For a tap, the handler scans the adapter's page views for the one whose
            // on-window horizontal span strictly contains downX and scrolls to it. For example,
            // with pages at x 0 to 300 and 324 to 624, a tap at x 400 selects index 1.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (downX == (int) event.getRawX() && downY == (int) event.getRawY()) {
                            System.out.println("downX:" + downX + "--downY:" + downY);
                            //像素点判断
                            int size = galleryImageAdapter.views.size();
                            for (int i = 0; i < size; i++) {
                                View view = galleryImageAdapter.views.get(i);
                                int[] location = new int[2];
                                view.getLocationInWindow(location);
                                if (location[0] < downX && location[0] + view.getWidth() > downX) {
                                    System.out.println("" + i);
                                    galleryViewPager.setCurrentItem(i, true);
                                    return true;
                                }
                            }
                            // A tap that hits no page is still consumed and is not forwarded to
                            // the pager.
                            return true;
                        }
                        break;
                }
                // Downs, moves and non-tap ups are forwarded to the ViewPager, so swiping still
                // works even though the container catches the touches.
                return galleryViewPager.dispatchTouchEvent(event);
            }
        });
        // Detail labels are shown three per row with a spacing of 5.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        labelRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        textLabelAdapter = new TextLabelAdapter(R.layout.item_label_layout);
        labelRecyclerView.setAdapter(textLabelAdapter);
    }

    @Override
    public void onLoading() {
        if (REQUEST_STATUS == REQUEST_LOADING) {
            netWorkStateView.showLoadingView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onError() {
        netWorkStateView.showErrorView();
    }

    boolean isLoad;

    @Override
    public void initData() {
        if (!isLoad){
            DataEntity.cacheIndex.put(type,"0");
        }
        System.out.println("isload->"+isLoad);
        getP().getTabData(SpHelper.getEmail(), type, isLoad);
    }

    /**
     * Starts the request first and stores the flag afterwards. getTabPageDataSuccess reads the
     * flag when the result arrives and only then asks the parent to switch pages.
     */
    public void update(boolean update) {
        initData();
        this.update = update;
    }

    @Override
    public LovePresenter newPresenter() {
        return new LovePresenter();
    }

    @Override
    public void getTabPageDataSuccess(OtherLoveBean data) {
        // Types 1, 3 and 5 map to parent page 0, and types 2, 4 and 6 map to page 1. Any other
        // type falls back to 0.
        int pagePosition = 0;
        switch (type) {
            case "1":
            case "3":
            case "5":
                pagePosition = 0;
                break;
            case "2":
            case "4":
            case "6":
                pagePosition = 1;
                break;
        }
        BaseViewPagerFragment parentFragment = (BaseViewPagerFragment) getParentFragment();
        boolean isEmpty = data.getValue().size() == 0;
        // The parent is told to switch pages only when update is set. It also receives whether the
        // list came back empty.
        if (update) {
            parentFragment.switchPage(isEmpty, pagePosition);
        }
        List<OtherLoveBean.Entity> entities = data.getValue();
        BaseViewPagerFragment fragment = (BaseViewPagerFragment) getParentFragment();
        // Types 3 and 5 set no badge on the parent. Types 4 and 6 both feed the general unchecked
        // count into slot 1.
        switch (type) {
            case "1":
                fragment.setTipNumber(0, data.getUncheckdaily());
                break;
            case "2":
                fragment.setTipNumber(1, data.getUncheckreceived());
                break;
            case "4":
                fragment.setTipNumber(1, data.getUncheck());
                break;
            case "6":
                fragment.setTipNumber(1, data.getUncheck());
                break;
        }
        this.data = entities;
        images.clear();
        rgDot.removeAllViews();
        // Adds one image and one dot per entity, so dot index i always matches gallery page i.
        for (OtherLoveBean.Entity entity : entities) {
            images.add(new GalleryBean(entity.getPhoto(), entity.getIschecked().equals("1")));
            rgDot.addView(getDotView());
        }
        // Reassigning the adapter makes the ViewPager rebuild its pages from the refilled list.
        galleryViewPager.setAdapter(galleryImageAdapter);
        //设置需要修改的tab
        FragmentActivity activity = getActivity();
        System.out.println("type---->" + data.getUncheck());
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTipNumber(type, data.getUncheck());
        }
        if (images.size() == 0) {
            netWorkStateView.showEmptyView();
            currentItemBean=null;
        } else {
            netWorkStateView.showContentView();
            System.out.println("imagesSize="+images.size());
            // Restores the last viewed index for this type, falling back to 0 when none is cached
            // or it is past the end. For example, a cached "5" with three entries becomes 0. The
            // cached string must be numeric, or parseInt throws.
            String position = DataEntity.cacheIndex.get(type);
            int index=0;
            if (!TextUtils.isEmpty(position)){
                index=Integer.parseInt(position);
            }
            if (index>=data.getValue().size()){
                index=0;
            }
            System.out.println("getTabPageDataSuccess->"+index);
            galleryViewPager.setCurrentItem(index,false);
            // Moves to the page without animation, refreshes that item in the adapter, and checks
            // the matching dot before filling in the details.
            galleryImageAdapter.refreshItem(index);
            ((RadioButton) rgDot.getChildAt(index)).setChecked(true);
            setUiData(index);
        }
    }

    /**
     * Fills the detail panel from the entity at position and records it as the current item. The
     * caller must pass an index within data. This method is where isLoad becomes true, so later
     * initData calls stop resetting the cached index.
     */
    private void setUiData(int position) {
        isLoad=true;
        OtherLoveBean.Entity entity = data.get(position);
        currentItemBean = entity;
        String from = entity.getFrom();
        String age = entity.getAge() + "岁";
        String height = entity.getHeight() + "cm";
        String marriage = entity.getMarriage();
        String education = entity.getEducation();
        String job = entity.getJob();
        // Labels appear in this fixed order: origin, age with its suffix, height in cm, marriage,
        // education, job. That gives six entries, filling two rows of the three-column grid.
        List<String> labels = Arrays.asList(from, age, height, marriage, education, job);
        textLabelAdapter.setNewData(labels);
        tvName.setText(entity.getName());
        boolean isOnline = entity.getIslive().equals("1");
        tvOnline.setText(isOnline ? "在线" : "离线");
        ivOnline.setImageResource(isOnline ? R.drawable.icon_offlinegirl_d : R.drawable.icon_offlinegirl_w);
        boolean isMutual = entity.getIsmutual().equals("1");
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // mutual and non-mutual profiles.
        tvAttention.setVisibility(isMutual ? View.VISIBLE : View.INVISIBLE);
        tvScore0.setText(entity.getTotalscore());
        tvScore1.setText(entity.getScore1());
        tvScore2.setText(entity.getScore2());
        tvScore3.setText(entity.getScore3());
        tvScore4.setText(entity.getScore4());
        tvMessage.setText(entity.getMessage());
    }

    private View getDotView() {
        // Builds one 4dp square indicator with a 4dp left gap and the selector background. It is
        // disabled so taps cannot check it, which means only code changes the checked dot.
        RadioButton rb = new RadioButton(getActivity());
        rb.setButtonDrawable(null);
        rb.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        rb.setBackgroundResource(R.drawable.select_dot_bg);
        rb.setEnabled(false);

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DensityUtils.dip2px(getActivity(), 4), DensityUtils.dip2px(getActivity(), 4));
        lp.leftMargin = DensityUtils.dip2px(getActivity(), 4);

        rb.setLayoutParams(lp);
        return rb;
    }

    /**
     * 提供当前项数据
     */
    public OtherLoveBean.Entity getCurrentItemBean(){
        // Null before the first card is shown and after a load returns an empty list.
        return currentItemBean;
    }
    @Override
    public void onSelect(int position) {
        ((RadioButton) rgDot.getChildAt(position)).setChecked(true);
        // Called by GalleryImageAdapter when a page becomes selected. It checks the matching dot,
        // refreshes the details, and caches the index as a string under this type so the next load
        // reopens the same card.
        setUiData(position);
        currentPosition=position;
        System.out.println("layoutManager->" + position);
        DataEntity.cacheIndex.put(type,""+position);
    }

    private int currentPosition=0;
    @Override
    public void onClick(int position) {

    }

    /**
     * Binds each label string into the R.id.label view of the item layout passed to the
     * constructor.
     */
    private class TextLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TextLabelAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.label, item);
        }
    }
}
