/*
 * Displays one user's profile as a single sectioned RecyclerView list. initData asks MinePresenter
 * for the account. getUserDataSucceed stores the result, caches it through SpHelper and calls
 * handleData, which clears the shared data list and rebuilds it as UserInfoDataBean rows of
 * several adapter item types before handing it to the adapter. getGroupInfo turns row positions
 * into sticky section headers for StickySectionDecoration, and clickListener maps fixed positions
 * to AnswerActivity "number" extras, so both position tables must move with the row order
 * handleData builds. Screens started for a result reload everything when they return RESULT_OK.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.AccountBean;
import com.other.love.bean.ClickRange;
import com.other.love.bean.DataEntity;
import com.other.love.bean.GroupInfo;
import com.other.love.bean.PhotoBean;
import com.other.love.bean.UserInfoDataBean;
import com.other.love.bean.UserStatusBean;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.Presenter.MinePresenter;
import com.other.love.pro.adapter.UserInfoAdapter;
import com.other.love.pro.contract.MineContact;
import com.other.love.pro.dialog.HintDialog;
import com.other.love.widget.MyRecyclerView;
import com.other.love.widget.StickySectionDecoration;
import com.other.love.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Acts as the decoration's GroupInfoCallback and as the presenter's view, receiving the load
 * results below.
 */
public class UserInfoActivity extends XActivity<MinePresenter> implements StickySectionDecoration.GroupInfoCallback,
        MineContact.V {
    /**
     * Filled by UserInfoActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.recyclerView)
    MyRecyclerView recyclerView;
    private UserInfoAdapter adapter;
    private List<UserInfoDataBean> data = new ArrayList<>();
    /**
     * Index into the adapter data of the last value row whose child view was clicked; it is saved
     * together with currentItem.
     */
    private int currentPosition;
    private UserInfoDataBean currentItem;
    /**
     * Read from the launching intent, defaulting to false, and passed to both the decoration and
     * the adapter.
     */
    private boolean isEdit;
    /**
     * User id sent with every presenter request; it is null when the intent has no "id" extra.
     */
    private String id;
    private TextView tvAge, tvFrom, tvHeight;
    private ImageView avatar;
    /**
     * Latest account from the presenter; handleData builds every row from it.
     */
    private AccountBean accountBean;
    /**
     * Becomes true after the first successful load, so later reloads neither show nor dismiss the
     * loading dialog.
     */
    private boolean isLoad;

    @Override
    public void parseIntent(Intent intent) {
        isEdit = intent.getBooleanExtra("isEdit", false);
        id = intent.getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the GroupInfoCallback, so the decoration asks getGroupInfo
        // for each row's section.
        final StickySectionDecoration decoration = new StickySectionDecoration(this, isEdit, this);

        recyclerView.addItemDecoration(decoration);

        // The adapter starts with no rows; rows arrive only when getUserDataSucceed calls
        // handleData.
        adapter = new UserInfoAdapter(Collections.emptyList(), isEdit);

        recyclerView.setAdapter(adapter);

        // Header child clicks open edit screens with request code 100. The handled values 1, 2, 8
        // and 9 equal the group ids getGroupInfo gives its first, second, seventh and eighth
        // groups; any other value does nothing.
        recyclerView.setMyRecyclerViewHeaderClickListener(new MyRecyclerView.MyRecyclerViewHeaderClickListener() {
            @Override
            public void onRootViewClick(int position) {
                System.out.println("rootView click -> " + position);
            }

            @Override
            public void onChildClick(int position, int childPosition) {
                if (position == 1) {
                    Intent intent = new Intent(UserInfoActivity.this, ProfileActivity.class);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, 100);
                } else if (position == 2) {
                    Intent intent = new Intent(UserInfoActivity.this, AnswerActivity.class);
                    // AnswerActivity gets a fixed "number" extra: 128 here and 127 for position 8.
                    intent.putExtra("number", 128);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, 100);
                } else if (position == 8) {
                    Intent intent = new Intent(UserInfoActivity.this, AnswerActivity.class);
                    intent.putExtra("number", 127);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, 100);
                } else if (position == 9) {
                    Intent intent = new Intent(UserInfoActivity.this, AddContactWayActivity.class);
                    intent.putExtra("flag", true);
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public List<ClickRange> getClickRange() {
                // Hit regions come from the same decoration instance that was added above.
                return decoration.getPoint();
            }
        });

        // clickListener is a field set when the activity is constructed, so it already exists
        // here.
        recyclerView.addOnItemTouchListener(clickListener);

        // Inflated without a parent. Its child views are kept in fields because handleData fills
        // them on every load. As the adapter header it shifts adapter positions by
        // getHeaderLayoutCount(), which the click handlers add back.
        View headerView = View.inflate(this, R.layout.item_user_header_layout, null);
        tvAge = (TextView) headerView.findViewById(R.id.tv_age);
        tvFrom = (TextView) headerView.findViewById(R.id.tv_from);
        tvHeight = (TextView) headerView.findViewById(R.id.tv_height);
        avatar = (ImageView) headerView.findViewById(R.id.avatar);

        adapter.setHeaderView(headerView);
    }

    @Override
    public void initData() {
        // The dialog appears only before the first load; getUserDataSucceed dismisses it under the
        // same check.
        if (!isLoad) {
            showDialog();
        }
        getP().getUserData(id);
    }

    /**
     * Rebuilds the whole list on each call, so data is cleared first to avoid appending a second
     * copy.
     */
    private void handleData() {
        data.clear();
        // With no account, user data and the album are both requested again and no rows are built.
        if (accountBean == null) {
            getP().getUserData(id);
            getP().showAlbumn(id);
        } else {
            AccountBean.Basic basic = accountBean.getBasic();

            // The title and its back action are set again on every reload; tapping the left image
            // finishes the activity.
            titleView.setTitle(basic.getName())
                    .setOnLeftImgClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            tvAge.setText("年龄" + "  " + basic.getAge());
            tvHeight.setText("身高" + "  " + basic.getHeight());
            tvFrom.setText("来自" + "  " + basic.getCity());

            ImageLoaderUtils.getInstance().loadImage(this, basic.getAvatar(), avatar);

            //此人的基本信息：教育，职业，居住 ，住房，婚姻状况，孩子情况，星座 ，属相，宗教信仰，体重，月收入 ，兄妹，去{对方城市}，老家
            isMale = SpHelper.getGender().equals("男");
            // All fourteen labels go into one ITEM_TYPE_LABEL row, which becomes the first data
            // row.
            List<String> label = new ArrayList<>();
            label.add(basic.getEducation());
            label.add(basic.getJob());
            label.add(basic.getRoutine());
            label.add(basic.getHouse());
            label.add(basic.getMarriage());
            // If getKids() equals the compared string, that same string is shown; any other value
            // shows getKidfollow() instead.
            label.add("有小孩:" + (basic.getKids().equals("否") ? "否" : basic.getKidfollow()));
            label.add(basic.getXinzuo() + "座");
            label.add("属" + basic.getShuxiang());
            label.add(basic.getReligion());
            label.add(basic.getWeight() + "公斤");
            label.add(basic.getIncome() + "元/月");
            label.add(DataEntity.getPeeroCount().get(basic.getSiblings()));
            label.add("去对方城市:" + basic.getOthercity());
            label.add("家乡：" + basic.getHometown());
            data.add(new UserInfoDataBean(UserInfoAdapter.ITEM_TYPE_LABEL, label));


            //家庭背景
            List<AccountBean.Single> background = accountBean.getBackground();
            String[] familyBgTitles = DataEntity.getFamilyBgTitles();
            Map<String, String[]> familyBgValue = DataEntity.getFamilyBgValue();
            List<String> familyEnValues = new ArrayList<>();

            // Stored values are 1-based codes into the title's value array. For example, "3" picks
            // values[2]. "0", a code past the end, or a value that is empty or not a number leaves
            // the row empty.
            for (int i = 0; i < familyBgTitles.length; i++) {
                String title = familyBgTitles[i];
                String[] values = familyBgValue.get(title);

                String value = "";
                try {
                    value = values[Integer.parseInt(background.get(i).getValue()) - 1];
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    e.printStackTrace();
                }

                data.add(new UserInfoDataBean(title, value, UserInfoAdapter.ITEM_TYPE_TEXT1));
            }

            familyEnValues.clear();
            // Entries of background from index 5 on fill the familyEnTitles rows in order, and
            // titles with no entry get "". For example, 8 entries give 3 values, so with 5 titles
            // the last two are empty.
            for (int i = 5; i < background.size(); i++) {
                familyEnValues.add(background.get(i).getValue());
            }
            String[] familyEnTitles = DataEntity.getFamilyEnTitles();
            for (int i = 0; i < familyEnTitles.length; i++) {
                String title = familyEnTitles[i];
                String value = i < familyEnValues.size() ? familyEnValues.get(i) : "";
                // As in the personality rows below, the second argument takes what getTarget()
                // supplies there and the third what getMy() supplies; here only the third is
                // filled.
                data.add(new UserInfoDataBean(title, "", value, UserInfoAdapter.ITEM_TYPE_VALUE));
            }

            // Tapping an ITEM_TYPE_IMPO row opens AnswerActivity, with the number chosen by
            // position in clickListener.onItemClick.
            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_IMPO));

            //性格特点
            List<AccountBean.Multiple> personality = accountBean.getPersonality();
            String[] firstTitles = DataEntity.getAnawerFirstTitles();
            for (int i = 0; i < firstTitles.length; i++) {
                String title = firstTitles[i];
                // personality needs at least as many entries as firstTitles, one per title in the
                // same order.
                AccountBean.Multiple bean = personality.get(i);
                data.add(new UserInfoDataBean(title, bean.getTarget(), bean.getMy(), UserInfoAdapter.ITEM_TYPE_VALUE));
            }
            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_FOOTER));
            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_IMPO));

            //关系互动
            String[] secondTitles = DataEntity.getAnawerSecondTitles();
            List<AccountBean.Single> interaction = accountBean.getInteraction();
            for (int i = 0; i < secondTitles.length; i++) {
                String title = secondTitles[i];
                // interaction is read by the same index as secondTitles, so it needs at least that
                // many entries.
                String my = interaction.get(i).getValue();
                data.add(new UserInfoDataBean(title, null, my, UserInfoAdapter.ITEM_TYPE_VALUE));
            }

            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_IMPO));

            //人生价值观一
            String[] thirdTitles = DataEntity.getAnawerThirdTitles();
            List<AccountBean.Single> life = accountBean.getLife();
            for (int i = 0; i < thirdTitles.length; i++) {
                String title = thirdTitles[i];
                // life is shared between two sections: the first thirdTitles.length entries fill
                // this one.
                String my = life.get(i).getValue();
                data.add(new UserInfoDataBean(title, null, my, UserInfoAdapter.ITEM_TYPE_VALUE));
            }


            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_IMPO));

            //人生价值观二
            String[] fourTitles = DataEntity.getAnawerFourTitles();
            for (int i = 0; i < fourTitles.length; i++) {
                String title = fourTitles[i];
                // The next fourTitles.length entries of life follow on. For example, with 30 first
                // titles, row 0 here reads life.get(30).
                String my = life.get(thirdTitles.length + i).getValue();
                data.add(new UserInfoDataBean(title, null, my, UserInfoAdapter.ITEM_TYPE_VALUE));
            }
            data.add(new UserInfoDataBean("", UserInfoAdapter.ITEM_TYPE_IMPO));

            //兴趣爱好
            String[] hobbyTitleArr = DataEntity.getHobbyList();
            List<List<String>> hobbyValueList = accountBean.getHobby();
            for (int i = 0; i < hobbyTitleArr.length; i++) {
                String title = hobbyTitleArr[i];
                String value = "";
                // Titles past the end of hobbyValueList stay empty. A list such as ["a", "b"] is
                // joined into "a、b".
                if (i < hobbyValueList.size()) {
                    for (String hobby : hobbyValueList.get(i)) {
                        value += (TextUtils.isEmpty(value) ? "" : "、") + hobby;
                    }
                }
                data.add(new UserInfoDataBean(title, value, UserInfoAdapter.ITEM_TYPE_TEXT2));
            }


            //身份信息
            data.add(new UserInfoDataBean("身份证号", basic.getIdnumber(), UserInfoAdapter.ITEM_TYPE_TEXT3));
            data.add(new UserInfoDataBean("星座", basic.getXinzuo(), UserInfoAdapter.ITEM_TYPE_TEXT3));
            data.add(new UserInfoDataBean("生日", basic.getBirthday(), UserInfoAdapter.ITEM_TYPE_TEXT3));
            data.add(new UserInfoDataBean("属相", basic.getShuxiang(), UserInfoAdapter.ITEM_TYPE_TEXT3));
            data.add(new UserInfoDataBean(basic.getIdphoto(), UserInfoAdapter.ITEM_TYPE_PHOTO));

            // Replaces the adapter's rows with the rebuilt list.
            adapter.setNewData(data);
        }
    }

    /**
     * Maps an adapter position to its section's group id, title and length, and to the position's
     * offset inside that group. For example, position 50 falls in 44..70, giving group 5, length
     * 27 and offset 6. Position 0 and anything above 139 return null. The fixed bounds assume the
     * row counts that handleData produces.
     */
    @Override
    public GroupInfo getGroupInfo(int position) {
        GroupInfo groupInfo = null;
        // Only position 1 passes this check.
        if (position < 2 && position > 0) {
            groupInfo = new GroupInfo(1, "基本资料");
            groupInfo.setGroupLength(1);
            groupInfo.setPosition(position - 1);
        } else if (position >= 2 && position < 12) {
            groupInfo = new GroupInfo(2, "家庭背景");
            groupInfo.setGroupLength(10);
            groupInfo.setPosition(position - 2);
        } else if (position >= 12 && position < 44) {
            groupInfo = new GroupInfo(4, "性格特点");
            groupInfo.setGroupLength(32);
            groupInfo.setPosition(position - 12);
        } else if (position >= 44 && position < 71) {
            groupInfo = new GroupInfo(5, "关系互动");
            groupInfo.setGroupLength(27);
            groupInfo.setPosition(position - 44);
        } else if (position >= 71 && position < 103) {
            groupInfo = new GroupInfo(6, "人生价值观一");
            groupInfo.setGroupLength(32);
            groupInfo.setPosition(position - 71);
        } else if (position >= 103 && position < 128) {
            groupInfo = new GroupInfo(7, "人生价值观二");
            groupInfo.setGroupLength(25);
            groupInfo.setPosition(position - 103);
        } else if (position >= 128 && position < 135) {
            groupInfo = new GroupInfo(8, "生活习惯兴趣爱好");
            groupInfo.setGroupLength(7);
            groupInfo.setPosition(position - 128);
        } else if (position >= 135 && position <= 139) {
            groupInfo = new GroupInfo(9, "身份信息");
            groupInfo.setGroupLength(5);
            groupInfo.setPosition(position - 135);
        }
        return groupInfo;
    }

    /**
     * Set in handleData from the stored gender and false before the first load. It picks which
     * half of a ";"-separated key a value-row dialog shows.
     */
    private boolean isMale;
    private SimpleClickListener clickListener = new SimpleClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
            Log.e("ITEM", "position->" + pos);

            // pos indexes the data list, while getItemViewType takes an adapter position, so the
            // header count is added back.
            int itemViewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + pos);

            if (itemViewType == UserInfoAdapter.ITEM_TYPE_VALUE) {
                UserInfoDataBean item = (UserInfoDataBean) adapter.getData().get(pos);
                String key = item.key;
                // Keys containing ";" hold two variants: split[0] is shown when isMale and
                // split[1] otherwise, so "A;B" gives "A" or "B". A key with no ";" is used whole.
                String[] split = item.key.split(";");
                if (split.length > 1) {
                    if (isMale) {
                        key = split[0];
                    } else {
                        key = split[1];
                    }
                }
                new HintDialog(UserInfoActivity.this, key)
                        .show();
            } else if (itemViewType == UserInfoAdapter.ITEM_TYPE_IMPO) {
                Intent intent = new Intent(UserInfoActivity.this, AnswerActivity.class);
                intent.putExtra("flag", true);
                // Such rows at other positions start AnswerActivity without a "number" extra.
                if (pos == 10) {//性格特点
                    intent.putExtra("number", 133);
                } else if (pos == 42) { //关系互动
                    intent.putExtra("number", 38);
                } else if (pos == 69) { //人生价值观一
                    intent.putExtra("number", 66);
                } else if (pos == 101) { //人生价值观二
                    intent.putExtra("number", 99);
                } else if (pos == 126) {
                    intent.putExtra("number", 125);
                }
                // Started without a request code, so returning from it does not reload the data.
                startActivity(intent);
            }

        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            System.out.println(position);
            int viewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
            if (viewType == UserInfoAdapter.ITEM_TYPE_VALUE) {
                Intent intent = new Intent(UserInfoActivity.this, AnswerActivity.class);
                currentItem = (UserInfoDataBean) adapter.getData().get(position);
                currentPosition = position;
                intent.putExtra("flag", true);
                intent.putExtra("target", currentItem.target);
                intent.putExtra("my", currentItem.my);
                // The number extra is derived from the data index by range: position 7 gives 130,
                // 20 gives 17, 80 gives 78 and 110 gives 109. Positions between or after the
                // ranges, such as 10 or 41, send no number.
                if (position >= 6 && position <= 9) {
                    intent.putExtra("number", position + 123);
                } else if (position >= 11 && position <= 40) {
                    intent.putExtra("number", position - 3);
                } else if (position >= 43 && position <= 68) {
                    intent.putExtra("number", position - 3);
                } else if (position >= 70 && position <= 100) {
                    intent.putExtra("number", position - 2);
                } else if (position >= 102 && position <= 125) {
                    intent.putExtra("number", position - 1);
                }
                // Request code 100, so a RESULT_OK return reloads the profile through
                // onActivityResult.
                startActivityForResult(intent, 100);
            }
        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    @Override
    public void getUserDataSucceed(AccountBean accountBean) {
        // Stored before handleData runs, since handleData reads it.
        this.accountBean = accountBean;
        // Dismissed only on the first load, matching the check in initData. isLoad is set
        // afterwards, so later reloads skip both.
        if (!isLoad) {
            dismissDialog();
        }
        isLoad = true;
        // The whole account is cached through SpHelper before the rows are rebuilt.
        SpHelper.setAllUserInfo(accountBean);
        handleData();
    }

    @Override
    public void getPhotoSucceed(PhotoBean bean) {
        // A null or empty image list leaves the avatar as handleData loaded it from the basic
        // info.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            ImageLoaderUtils.getInstance().loadImage(this, bean.getImages().get(0), avatar);
        }
    }

    @Override
    public void getUserStatusSuccess(UserStatusBean bean) {

    }

    @Override
    public MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. A RESULT_OK return reruns initData, which fetches without the
        // dialog once the first load has succeeded.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
