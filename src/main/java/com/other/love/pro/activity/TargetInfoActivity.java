/*
 * Shows another user's profile and how their answers compare, and offers actions on that
 * relationship. parseIntent stores the profile entity and a list type. initView prepares the
 * photo, comparison and review lists. initData loads question titles from raw JSON and asks the
 * presenter for the comparison. getDataSuccess then fills the screen, chooses the lock and delete
 * behaviour from the type and builds the status buttons. Those buttons are handled in onClick by
 * their label. Each presenter success callback either updates the shared flags (isLock, isGuanzhu,
 * replaceRequest) or finishes with a result for the caller, and finish() may replace that result.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.DataEntity;
import com.other.love.bean.OtherLoveBean;
import com.other.love.bean.TargetCompareBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.Presenter.TargetComparePresenter;
import com.other.love.pro.adapter.CompareAdapter;
import com.other.love.pro.adapter.HistoryEvaluateAdapter;
import com.other.love.pro.contract.TargetCompareContract;
import com.other.love.pro.dialog.HintDialog;
import com.other.love.utils.DensityUtils;
import com.other.love.utils.StringUtils;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.DividerItemDecoration;
import com.other.love.widget.DividerLineView;
import com.other.love.widget.FlowLayout;
import com.other.love.widget.NoScrollLinearLayoutManager;
import com.other.love.widget.SpaceItemDecoration;
import com.other.love.widget.TitleView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements View.OnClickListener so the status buttons made by getButtonView can send their
 * clicks to onClick.
 */
public class TargetInfoActivity extends XActivity<TargetComparePresenter> implements TargetCompareContract.V ,View.OnClickListener{
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;
    @Bind(R.id.photo_recyclerView)
    RecyclerView photoRView;
    @Bind(R.id.compare_recyclerView)
    RecyclerView compareRView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @Bind(R.id.iv_lock)
    ImageView ivLock;
    @Bind(R.id.ll_status_layout)
    DividerLineView llStatusLayout;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.rl_root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.rl_play_layout)
    RelativeLayout rlPlayLayout;
    @Bind(R.id.rv_review)
    RecyclerView rvReview;
    @Bind(R.id.tv_remark_empty)
    TextView tvRemarkEmpty;

    private HistoryEvaluateAdapter historyEvaluateAdapter;

    /**
     * Set only for type "5"; the delete confirmation then calls removeFromMyList instead of
     * deleteUser.
     */
    private  boolean deleteFlag;
    private boolean isGuanzhu; // 是否已关注
    private boolean isLock; // 用户是否被锁定
    private CompareAdapter compareAdapter;

    private OtherLoveBean.Entity entity;
    //类型 【TYPE】 3-心动女生 4-魅力指数 5-关注 6-关注我的
    private String type;
    /**
     * Set to "1", "2" or "3" for types "3", "4" and "6", and passed to deleteUser; otherwise it
     * stays null.
     */
    private String deleteType;
    private PhotoAdapter photoAdapter;
    /**
     * The comparison result, assigned at the start of getDataSuccess. onClick and recordPlay read
     * it, so they assume data has arrived.
     */
    private TargetCompareBean.Entity data;
    private List<TargetCompareBean.Answer> dataList = new ArrayList<>();
    private List<String> personalityList;
    private List<String> interactionList;
    private List<String> lifeList;
    /**
     * Set from the stored gender in getDataSuccess. It picks the male or female wording for button
     * labels, dialogs and the delete message.
     */
    private boolean isman;
    private boolean needDelete;
    /**
     * Set when the user confirms replacing a request. cancelRequestSuccess then sends a new
     * request instead of finishing.
     */
    private boolean replaceRequest; // 是否替换请求



    /**
     * Sent with lockUser and unLockUser; it is only set for types "3" and "5", the only types that
     * show the lock icon.
     */
    private String lockType = ""; // 1-心动女生 2-关注
    /**
     * Indexed by the position of each background answer, so a tenth answer finds no title;
     * getDataSuccess catches that case.
     */
    private List<String> familyList = Arrays.asList("成长环境", "父亲职位", "母亲职位", "家庭条件", "主要监护人", "父母感情", "和监护人的关系", "家规家教", "从事家务");
    /**
     * Indexed by row of the target's hobby data; a row beyond the seventh would make hobbyList.get
     * throw.
     */
    private List<String> hobbyList = Arrays.asList("喜欢安静", "户外休闲", "体育运动", "喜欢旅游", "喜欢宠物", "饮食习惯", "作息时间");

    /**
     * initView and getDataSuccess dereference both values, so the launching Intent must supply a
     * Serializable "data" extra and a "type" extra.
     */
    @Override
    public void parseIntent(Intent intent) {
        entity = (OtherLoveBean.Entity) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
    }

    @Override
    public TargetComparePresenter newPresenter() {
        return new TargetComparePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_info;
    }

    @Override
    public View getNetWorkContentView() {
        return rootLayout;
    }

    @Override
    public void initView() {
        titleView
                .setTitle(entity.getName())
                .setOnLeftImgClickListener(view -> finish());

        // Photos scroll horizontally; the adapter starts empty and is filled in getDataSuccess.
        photoRView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRView.addItemDecoration(new SpaceItemDecoration(10));
        photoAdapter = new PhotoAdapter(R.layout.item_photo_layout);
        photoRView.setAdapter(photoAdapter);

        compareRView.setLayoutManager(new NoScrollLinearLayoutManager(this));
        compareRView.addItemDecoration(new DividerItemDecoration(12));
        // Clicks on comparison rows go to itemClickListener, which opens a hint only for
        // ITEM_NORMAL rows.
        compareRView.addOnItemTouchListener(itemClickListener);
        compareAdapter = new CompareAdapter(Collections.emptyList());
        compareRView.setAdapter(compareAdapter);

        // Retry after a load error reruns initData, which reloads the titles and asks for the
        // comparison again.
        setLoadErrorClickListener(v -> initData());

        rvReview.setLayoutManager(new NoScrollLinearLayoutManager(this));
        rvReview.addItemDecoration(new DividerItemDecoration());
        historyEvaluateAdapter = new HistoryEvaluateAdapter();
        rvReview.setAdapter(historyEvaluateAdapter);
    }

    /**
     * Titles must be loaded before the comparison arrives, because getDataSuccess pairs answers
     * with them by index.
     */
    @Override
    public void initData() {
        personalityList = getTitleList(R.raw.answer_first);
        interactionList = getTitleList(R.raw.answer_second);
        lifeList = getTitleList(R.raw.answer_third);
        // Life answers are matched against the titles of the third file followed by those of the
        // fourth. For example, if the third file has 8 rows, life answer 8 gets the first title of
        // the fourth file.
        lifeList.addAll(getTitleList(R.raw.answer_four));

        String email = SpHelper.getEmail();
        // The comparison is fetched for the stored email and the target's account; getDataSuccess
        // is the contract callback that consumes the result.
        getP().displayCompare(email, entity.getAccount());
    }

    /**
     * 从本地获取问题列表
     */
    private List<String> getTitleList(int resId) {
        // 从raw资源获取json文件
        InputStream is = getResources().openRawResource(resId);
        // The raw file must be a JSON array of string arrays, such as [["1","Q1"],["2","Q2"]].
        String json = StringUtils.getJsonFromLocal(is);
        List<List<String>> rows = new Gson().fromJson(json, new TypeToken<List<List<String>>>() {
        }.getType());
        List<String> titles = new ArrayList<>();
        for (List<String> row : rows) {
            // Only the second element of each row is kept, so the example gives ["Q1","Q2"]. A row
            // with fewer than two items makes get throw.
            titles.add(row.get(1));
        }
        return titles;
    }

    @Override
    public void getDataSuccess(TargetCompareBean.Entity entity) {
        data = entity;
        // The avatar is shown only when there is at least one image, and it uses the first one.
        if (entity.getImages() != null && entity.getImages().size() != 0){
            String photoUrl = entity.getImages().get(0);
            ImageLoaderUtils.getInstance()
                    .loadImage(this, photoUrl, avatar);
        }
        tvAge.setText("年龄 " + entity.getAge());
        tvHeight.setText("身高 " + entity.getHeight());
        tvFrom.setText("来自  " + entity.getFrom());
        // Only the exact value "1" counts as followed. A followed target gets the same disabled,
        // transparent button that addToMyListSuccess sets.
        isGuanzhu = entity.getIsguanzhu().equals("1"); // 是否已经关注
        if (isGuanzhu) {
            tvGuanzhu.setBackgroundResource(android.R.color.transparent);
            tvGuanzhu.setText("已关注");
            tvGuanzhu.setTextColor(getResources().getColor(R.color.gray_5d));
            tvGuanzhu.setEnabled(false);
        }

        // The lock icon stays hidden unless the type case below shows it.
        ivLock.setVisibility(View.INVISIBLE);
        // A switch on a null String throws, so type must be set. Types "1" and "2" get no delete
        // button. "3" and "5" read their own lock flag and show the lock icon. "4" and "6" can
        // delete but never lock. Unknown types keep needDelete false.
        switch (type) {
            case  "1" :
            case  "2" :
                needDelete = false;
                break;
            case  "3" : //心动女生
                isLock = entity.getIsxindonglock().equals("1"); // 是否被锁定
                ivLock.setVisibility(View.VISIBLE);
                lockType = "1";
                needDelete = true;
                deleteType = "1";
                break;
            case  "5" : //关注
                isLock = entity.getIsguanzhulock().equals("1");
                needDelete = true;
                deleteFlag = true;
                ivLock.setVisibility(View.VISIBLE);
                lockType = "2";
                break;
            case  "4" :
                needDelete = true;
                deleteType = "2";
                break;
            case  "6" :
                needDelete = true;
                deleteType = "3";
                break;
            default:
                break;
        }

        // The delete icon is only wired for types "3" to "6". Deletion is refused while isLock is
        // true, so the user must unlock through userLock first.
        if (needDelete){
            titleView.setRightImage(R.drawable.icon_delete)
                    .setOnRightImgClickListener(view -> {
                        if (isLock){
                            ToastUtils.showMsg("请先解除锁定");
                        }else {
                            String email = SpHelper.getEmail();
                            String message = "";
                            // This runs on click, after getDataSuccess has set isman, so the
                            // gendered wording is current.
                            String gender = isman ? "心动女生" : "心动男生";
                            if (type.equals("5")){
                                message = "移除后，我的关注界面将不再显示该用户。";
                            }else if (type.equals("6")){
                                message = "移除后，关注我的界面将不再显示该用户。";
                            }else if (type.equals("4")){
                                message = "移除后，魅力指数界面将不再显示该用户。";
                            }else if (type.equals("3")){
                                message = "移除后，" + gender +"页面将不再显示该用户。";
                            }

                            // The positive button carries the cancel label and does nothing. The
                            // negative button confirms: type "5" calls removeFromMyList, and types
                            // "3", "4" and "6" call deleteUser with deleteType.
                            if (deleteFlag){
                                DialogHelper.getMessageDialog(this)
                                        .setMessage(message)
                                        .setPositiveListener("取消",null)
                                        .setNegativeListener("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getP().removeFromMyList(email,TargetInfoActivity.this.entity.getAccount());
                                            }
                                        })
                                        .show();
                            }else {
                                DialogHelper.getMessageDialog(this)
                                        .setMessage(message)
                                        .setPositiveListener("取消",null)
                                        .setNegativeListener("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getP().deleteUser(email,TargetInfoActivity.this.entity.getAccount(),deleteType);
                                            }
                                        })
                                        .show();
                            }

                        }
                    });
        }

        // The icon reflects isLock even while hidden; the lock callbacks later swap it in place.
        ivLock.setImageResource(isLock ? R.drawable.icon_lock : R.drawable.icon_nolock);
        boolean ischengong = entity.getIschengong().equals("1");
        boolean isqianxian = entity.getIsqianxian().equals("1");
        boolean duanjue = entity.getDuanjuetbn().equals("1");
        boolean issend = entity.getIssend().equals("1");
        // 是否为男生
        isman = SpHelper.getGender().equals("男");
        llStatusLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // 已成功时隐藏关注按钮
        tvGuanzhu.setVisibility(ischengong ? View.INVISIBLE : View.VISIBLE);
        // At most one branch adds buttons. For example, if not yet linked, issend is "1" and
        // duanjuetbn is "1", three buttons appear: agree, reject and end contact. If there is
        // neither a link nor a sent request, and isduanjue is not "1", only the gendered send
        // button appears. onClick dispatches on these exact labels.
        if(!ischengong){
            if (isqianxian){ // 已牵线
                llStatusLayout.addView(getButtonView(isman ? "收回玉佩" : "收回绣球"));
                llStatusLayout.addView(getButtonView("情感表白"));
            }else if (issend){ // 对方发送过绣球、玉佩
                if (duanjue){
                    llStatusLayout.addView(getButtonView("同意"));
                    llStatusLayout.addView(getButtonView("拒绝"));
                    llStatusLayout.addView(getButtonView("断绝来往"));
                }else {
                    llStatusLayout.addView(getButtonView("同意"));
                    llStatusLayout.addView(getButtonView("拒绝"));
                }
            }else if (!entity.getIsduanjue().equals("1")){ // 未断绝来往
                llStatusLayout.addView(getButtonView(isman ? "送玉佩" : "抛绣球"));
            }
        }

        // The play area is shown only when targettext is non-empty; recordPlay uses that text as
        // the audio data source.
        if (TextUtils.isEmpty(data.getText())){
            rlPlayLayout.setVisibility(View.GONE);
        }else {
            rlPlayLayout.setVisibility(View.VISIBLE);
        }

        photoAdapter.setNewData(entity.getImages());

        List<String> list = new ArrayList<>();
        list.add(entity.getEducation());
        list.add(entity.getJob());
        list.add(entity.getRest());
        list.add(entity.getHouse());
        list.add(entity.getMarriage());
        // When kids is "否" the label says so; any other value shows kidfollow instead.
        list.add("有小孩:" + (entity.getKids().equals("否") ? "否" : entity.getKidfollow()));
        list.add("属" + entity.getShuxiang());
        list.add(entity.getXinzuo() + "座");
        list.add(entity.getRel());
        // The unit is appended and then a doubled unit is collapsed. For example, weight "60公斤"
        // becomes "60公斤公斤" and then "60公斤", while "60" becomes "60公斤". Income is handled the same
        // way.
        list.add((entity.getWeight()+"公斤").replace("公斤公斤","公斤"));
        list.add((entity.getIncome() + "元/月").replace("元元","元"));
        // The siblings value is used as the lookup key in DataEntity.getPeeroCount().
        list.add(DataEntity.getPeeroCount().get(entity.getSiblings()));
        list.add("去对方城市:" + entity.getScase());
        list.add("家乡:" + entity.getHometown());
        for (int i = 0; i < list.size(); i++) {
            View view = getLabelView(list.get(i));
            flowLayout.addView(view);
        }

        // dataList order: ITEM_TITLE row with score, ITEM_HEADER row, background answers,
        // ITEM_FOOTER row, then an ITEM_TITLE row, answers and an ITEM_FOOTER row per section, and
        // finally ITEM_HOBBY rows. Only ITEM_NORMAL rows open a hint on click.
        String familyBackgroundTitle = getString(R.string.family_background, entity.getScore1());
        // Section headings are formatted from string resources with that section's score.
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_TITLE, familyBackgroundTitle));
        List<TargetCompareBean.Answer> background = entity.getData().getBackground();
        // familyList is backed by an array, so an index past its nine titles throws
        // ArrayIndexOutOfBoundsException. The catch stops the loop there, but every background
        // answer is still added below, and the later ones keep their title and type unchanged.
        try {
            for (int i = 0; i < background.size(); i++) {
                TargetCompareBean.Answer answer = background.get(i);
                answer.setTitle(familyList.get(i));
                // Of the background answers, indexes 0 to 4 become ITEM_TEXT and cannot be
                // clicked; index 5 and later become ITEM_NORMAL.
                if (i < 5) {// 家庭背景中前5项使用类型1
                    answer.setType(CompareAdapter.ITEM_TEXT);
                }else {
                    answer.setType(CompareAdapter.ITEM_NORMAL);
                }
            }
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_HEADER));
        dataList.addAll(background);
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_FOOTER));

        List<TargetCompareBean.Answer> personality = new ArrayList<>();
        // If personalityList runs out of titles, the loop stops in the same way, and the remaining
        // personality answers are still added untitled.
        try {
            String personalityTitle = getString(R.string.personality, entity.getScore2());
            dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_TITLE, personalityTitle));
            personality = entity.getData().getPersonality();
            for (int i = 0; i < personality.size(); i++) {
                TargetCompareBean.Answer answer = personality.get(i);
                answer.setTitle(personalityList.get(i));
                answer.setType(CompareAdapter.ITEM_NORMAL);
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        dataList.addAll(personality);
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_FOOTER));

        String interactionTitle = getString(R.string.interaction, entity.getScore3());
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_TITLE, interactionTitle));
        List<TargetCompareBean.Answer> interaction = entity.getData().getInteraction();
        // No catch here or in the life loop, so an answer count above the loaded title count
        // throws out of getDataSuccess.
        for (int i = 0; i < interaction.size(); i++) {
            TargetCompareBean.Answer answer = interaction.get(i);
            answer.setTitle(interactionList.get(i));
            answer.setType(CompareAdapter.ITEM_NORMAL);
        }

        dataList.addAll(interaction);
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_FOOTER));

        String lifeTitle = getString(R.string.life, entity.getScore4());
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_TITLE, lifeTitle));

        List<TargetCompareBean.Answer> life = entity.getData().getLife();
        for (int i = 0; i < life.size(); i++) {
            TargetCompareBean.Answer answer = life.get(i);
            answer.setTitle(lifeList.get(i));
            answer.setType(CompareAdapter.ITEM_NORMAL);
        }
        dataList.addAll(life);
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_FOOTER));

        // Each hobby row becomes one ITEM_HOBBY row. Its strings are joined with "、", so
        // ["a","b","c"] gives "a、b、c", and the row takes the hobbyList title at the same index.
        dataList.add(new TargetCompareBean.Answer(CompareAdapter.ITEM_TITLE, "生活习惯及兴趣爱好"));
        List<List<String>> targetHobby = entity.getData().getTargethobby();
        for (int i = 0; i < targetHobby.size(); i++) {
            List<String> hobbies = targetHobby.get(i);
            String content = "";
            for (int j = 0; j < hobbies.size(); j++) {
                String hobby = hobbies.get(j);
                content += TextUtils.isEmpty(content) ? hobby : "、" + hobby;
            }
            TargetCompareBean.Answer answer = new TargetCompareBean.Answer(CompareAdapter.ITEM_HOBBY, hobbyList.get(i), content);
            dataList.add(answer);
        }

        compareAdapter.setNewData(dataList);
        // The status bar is hidden when no branch above added a button.
        if (llStatusLayout.getChildCount() == 0){
            llStatusLayout.setVisibility(View.GONE);
        }

        // An empty remarks list shows the empty-state text instead of the review list; getRemarks
        // must not return null.
        if (data.getRemarks().size() != 0){
            tvRemarkEmpty.setVisibility(View.GONE);
            historyEvaluateAdapter.setNewData(data.getRemarks());
        }else {
            tvRemarkEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLock decides whether userLock unlocks or locks next, and whether deletion is allowed.
     */
    @Override
    public void unLockUserSuccess() {
        ivLock.setImageResource(R.drawable.icon_nolock);
        isLock = false;
    }

    @Override
    public void lockUserSuccess() {
        ivLock.setImageResource(R.drawable.icon_lock);
        isLock = true;
    }

    /**
     * The delete icon is reshown for every type except "1" and "2". Its click listener exists only
     * if getDataSuccess attached it for types "3" to "6".
     */
    @Override
    public void addToMyListSuccess() {
        isGuanzhu = true;
        if (!(type.equals("1") || type.equals("2"))) {
            titleView.setRightImage(R.drawable.icon_delete);
        }
        tvGuanzhu.setBackgroundResource(android.R.color.transparent);
        tvGuanzhu.setText("已关注");
        tvGuanzhu.setTextColor(getResources().getColor(R.color.gray_5d));
        tvGuanzhu.setEnabled(false);
    }

    /**
     * finish() below runs after this setResult and replaces the "delete" result with "refresh"
     * when ischecked is "0". The same applies to rejectRequestSuccess and
     * discontinueTheRelationshipSuccess.
     */
    @Override
    public void removeFromMyListSuccess() {
        isGuanzhu = false;
        titleView.setRightImage(android.R.color.transparent);
        Intent intent = new Intent();
        intent.putExtra("action","delete");
        intent.putExtra("type",type);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void sendRequestSuccess() {
        setResult(RESULT_OK);
        // Calls super.finish() directly, so the override's "refresh" result is skipped and the
        // caller gets a plain RESULT_OK.
        super.finish();
    }

    @Override
    public void cancelRequestSuccess() {
        // A replace confirmed in onClick cancels the old request first; this branch then sends the
        // new one and keeps the screen open.
        if (replaceRequest){ // 撤销后马上发送请求
            getP().sendRequest(SpHelper.getEmail(),entity.getAccount());
        }else {
            tvGuanzhu.setVisibility(View.VISIBLE);
            // A plain recall resets the request state, shows the send button again, and finishes
            // with a "refresh" result.
            data.setHasrequest("0");
            llStatusLayout.removeAllViews();
            llStatusLayout.addView(getButtonView(isman ? "送玉佩" : "抛绣球"));
            Intent intent = new Intent();
            intent.putExtra("action","refresh");
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void agreeRequestSuccess() {
        // Agreeing opens MainActivity2 with the target's account as "id" and closes this screen.
        startActivity(new Intent(this, MainActivity2.class).putExtra("id", entity.getAccount()));
        finish();
    }

    @Override
    public void rejectRequestSuccess() {
        Intent intent = new Intent();
        intent.putExtra("action","delete");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void discontinueTheRelationshipSuccess() {
        Intent intent = new Intent();
        intent.putExtra("action","delete");
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Builds a profile label 25dp high with 12dp padding on each side; getDataSuccess adds one
     * label to flowLayout for each value.
     */
    private View getLabelView(String text) {
        TextView tv = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(25));
        tv.setPadding(dp2px(12), 0, dp2px(12), 0);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_text_label_bg);
        tv.setLayoutParams(lp);
        tv.setText(text);
        return tv;
    }


    /**
     * Only views made by getButtonView register this listener in the code shown, so the cast to
     * TextView holds. The action is chosen by the button's label.
     */
    @Override
    public void onClick(View v) {
        String email = SpHelper.getEmail();
        String account = entity.getAccount();
        TextView tv = (TextView) v;
        switch (tv.getText().toString()){
            case "抛绣球" :
            case "送玉佩" : { // 发送玉佩
                // 先判断是否已经发送过 , 0-未发送
                if (data.getHasrequest().equals("0")) {
                    getP().sendRequest(email,account);
                }else { // 已经发送过，询问是否替换
                    String replaceMessage = isman ? "你已送出一个玉佩 , 是否替换?" : "你已抛出一个绣球 , 是否替换?";
                    DialogHelper.getMessageDialog(this)
                            .setTitle("温馨提示")
                            .setMessage(replaceMessage)
                            .setPositiveListener("取消",null)
                            .setNegativeListener("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getP().cancelRequest(email,account);
                                    replaceRequest = true;
                                }
                            })
                            .show();
                }
                break;
            }

            case "断绝来往" :{
                getP().discontinueTheRelationship(email,account);
                break;
            }

            case "情感表白" :{
                Intent intent = new Intent(this, EmotionConfessionActivity.class);
                intent.putExtra("id",account);
                intent.putExtra("targettext",data.getTargettext());
                // Requires at least one image, because the first photo is passed along with the
                // account and targettext.
                intent.putExtra("photo",data.getImages().get(0));
                startActivity(intent);
                break;
            }

            case "收回绣球" :
            // Recalling cancels the request; unless replaceRequest is already set,
            // cancelRequestSuccess then resets the buttons and finishes.
            case "收回玉佩" :{
                String recallMessage = isman ? "是否收回玉佩？" : "是否收回绣球？";
                DialogHelper.getMessageDialog(this)
                        .setTitle("温馨提示")
                        .setMessage(recallMessage)
                        .setPositiveListener("取消",null)
                        .setNegativeListener("确定", v1 -> getP().cancelRequest(email,account))
                        .show();

                break;
            }
            case "拒绝" :{
                getP().rejectRequest(email,account);
                break;
            }
            case "同意" :{
                getP().agreeRequest(email,account);
                break;
            }

            default: break;
        }

    }

    /**
     * Adds the target to the follow list; addToMyListSuccess then disables the button.
     */
    @OnClick(R.id.tv_guanzhu)
    public void guanzhu() {
        String email = SpHelper.getEmail();
        String account = entity.getAccount();
        getP().addToMyList(email,account);
    }

    private MediaPlayer player;


    /**
     * Changes only on these clicks and on a start that succeeds.
     */
    boolean isPlaying = false;
    @OnClick(R.id.rl_play_layout)
    public void recordPlay() {
        if (player == null){
            player = new MediaPlayer();
        }
        if (!isPlaying){
            try {
                player.reset();
                player.setDataSource(data.getTargettext());
                player.prepare();
                player.start();
                isPlaying = true;
                ivPlay.setSelected(true);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showMsg("播放错误");
            }
        }else {
            player.pause();
            isPlaying = false;
            ivPlay.setSelected(false);
        }
    }

    @OnClick(R.id.iv_lock)
    public void userLock() {
        String email = SpHelper.getEmail();
        String account = entity.getAccount();
        if (isLock){ // 解除锁定
            getP().unLockUser(email,account,lockType);
        }else { // 锁定
            getP().lockUser(email,account,lockType);
        }
    }

    private int dp2px(float dp) {
        return DensityUtils.dip2px(this, dp);
    }

    /**
     * 根据相应的状态获取生成相应的视图
     */
    public TextView getButtonView(String text) {
        TextView tv = (TextView) View.inflate(this, R.layout.item_text_layout, null);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * Binds each image URL to iv_photo in one photo item.
     */
    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivPhoto = helper.getView(R.id.iv_photo);
            ImageLoaderUtils.getInstance()
                    .loadImage(mContext, item,ivPhoto);
        }
    }

    /**
     * Every finish() in this class except sendRequestSuccess passes through here. When ischecked
     * is "0", any result set earlier is replaced by a "refresh" result.
     */
    @Override
    public void finish() {
        if(entity.getIschecked().equals("0")) {
            Intent intent = new Intent();
            intent.putExtra("action", "refresh");
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releasing the lazily created player frees its resources; nulling it ends use of this
        // instance.
        super.onDestroy();
        if (player != null){
            player.release();
            player = null;
        }
    }

    /**
     * Only ITEM_NORMAL rows open a hint; titles, headers, footers, text and hobby rows ignore
     * clicks.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter.getItemViewType(position) == CompareAdapter.ITEM_NORMAL) {
                TargetCompareBean.Answer bean = (TargetCompareBean.Answer) adapter.getData().get(position);
                String title = bean.getTitle();
                // A title may hold two variants split by ";". For "A;B", a male user sees "A" and
                // anyone else sees "B". A title without ";" is shown whole.
                String[] split = title.split(";");
                if (split.length > 1){
                    if (SpHelper.getGender().equals("男")){
                        title = split[0];
                    }else {
                        title = split[1];
                    }
                }
                new HintDialog(TargetInfoActivity.this, title).show();
            }
        }
    };
}
