/*
 * Collects a user's basic profile (age, body data, education, job, schedule, residence, hometown,
 * income, siblings, children, relocation, housing, religion), checks it and hands it to
 * ProfilePresenter. It runs in two modes chosen by the "flag" intent extra: registration, with a
 * next button that leads on to SpouseInfoActivity, or editing, with a title-bar save button that
 * fills the form from SpHelper's stored account. Choice fields keep their display text on screen
 * and the server code in the view tag. The picker and dialogs write both, and commitParams reads
 * the tags and the address beans. initView must parse the bundled city JSON before the address
 * picker is given its lists.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.AccountBean;
import com.other.love.bean.AddressBean;
import com.other.love.bean.DataEntity;
import com.other.love.bean.ProvinceBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.Presenter.ProfilePresenter;
import com.other.love.pro.contract.ProfileContract;
import com.other.love.pro.dialog.BaseSingleDialog;
import com.other.love.pro.dialog.EducationDialog;
import com.other.love.pro.dialog.HaveChildrenDialog;
import com.other.love.pro.dialog.HousingDialog;
import com.other.love.pro.dialog.JobPositionDialog;
import com.other.love.pro.dialog.PeerCountDialog;
import com.other.love.pro.dialog.ReligionDialog;
import com.other.love.pro.dialog.ScheduleDialog;
import com.other.love.pro.dialog.WillingToCityDialog;
import com.other.love.utils.StringUtils;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends XActivity<ProfilePresenter> implements ProfileContract.V{
    @Bind(R.id.et_age)
    EditText            etAge;
    @Bind(R.id.et_height)
    EditText            etHeight;
    @Bind(R.id.et_weight)
    EditText            etWeight;
    @Bind(R.id.et_income)
    EditText            etIncome;
    @Bind(R.id.tv_education)
    TextView            tvEducation;
    @Bind(R.id.tv_position)
    TextView            tvPosition;
    @Bind(R.id.tv_timetable)
    TextView            tvTimetable;
    @Bind(R.id.tv_residence)
    TextView            tvResidence;
    @Bind(R.id.tv_hometown)
    TextView            tvHometown;
    @Bind(R.id.tv_peerCount)
    TextView            tvPeerCount;
    @Bind(R.id.tv_haveChildren)
    TextView            tvHaveChildren; // 是否有小孩
    @Bind(R.id.tv_toOtherCity)
    TextView            tvToOtherCity; // 是否愿意去其他城市
    @Bind(R.id.tv_housingCondition)
    TextView            tvHousing; // 住房情况
    @Bind(R.id.tv_religion)
    TextView            tvReligion;// 宗教信仰
    @Bind(R.id.scrollView)
    ScrollView          scrollView;
    @Bind(R.id.ll_btn_layout)
    LinearLayout        llBtnLayout;
    @Bind(R.id.titleView)
    TitleView           titleView;

    /**
     * options1Items and options2Items are parallel lists filled by parseJson. Entry i of
     * options2Items holds the city names of province i in options1Items, and the picker indexes
     * them with the same province position.
     */
    ArrayList<ProvinceBean>       options1Items = new ArrayList<>();
    ArrayList<List<String>> options2Items = new ArrayList<>();
    private OptionsPickerView pickerView;                 // 地址选择器
    private boolean           flag;                       // true:该界面在资料编辑界面中 false:注册界面
    boolean addressFlag; // true 为 id:residence  false 为 id:hometown 的返回值
    /**
     * These two beans hold the province, city and picker positions chosen for residence and
     * hometown. commitParams only requires their city to be non-empty.
     */
    AddressBean residenceBean = new AddressBean();
    AddressBean hometownBean = new AddressBean();
    ArrayList<String> cities;
    /**
     * child is "1" with children or "2" without. childFollow is "0" or "1" and stays null when
     * there are no children. Both stay null until restored or chosen, and commitParams rejects a
     * null child. The *Text pair keeps the matching labels so the children dialog can preselect
     * them.
     */
    String child = null;
    String childFollow = null;
    String childText = null;
    String childFollowText = null;

    @Override
    public void parseIntent(Intent intent) {
        flag = intent.getBooleanExtra("flag",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * Sets up the screen for the mode read in parseIntent. In edit mode the bottom button row is
     * hidden and the title bar's "保存" text calls commitParams instead.
     */
    @Override
    public void initView(){
        llBtnLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (flag){
            titleView.setLeftImage(R.drawable.icon_back)
                    .setOnLeftImgClickListener(v -> finish())
                    .setRightText("保存")
                    .setOnRightTextClickListener(v -> commitParams());

        }
        // 加载地址资源
        InputStream is = getResources().openRawResource(R.raw.cities1);
        // The raw JSON has to be parsed here, before setPicker below, because the picker receives
        // the very lists that parseJson fills.
        String cityJson = StringUtils.getJsonFromLocal(is);
        parseJson(cityJson);

        // 初始化地址选择器
        pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            AddressBean bean;
            TextView view;
            // A single picker serves both address fields, and addressFlag decides which bean and
            // TextView get the choice. onClick sets the flag just before the user can confirm, so
            // the callback always sees the latest field.
            if (addressFlag){
                bean = residenceBean;
                view = tvResidence;
            }else{
                bean = hometownBean;
                view = tvHometown;
            }
            // Example: options1 = 2 and options2 = 0 take the third province's name and the first
            // city in its list. The label becomes "province city", and positions 2 and 0 are
            // stored so the picker reopens on the same entry.
            bean.setProvince(options1Items.get(options1).getName());
            bean.setCity(options2Items.get(options1).get(options2));
            bean.setProvincePosition(options1);
            bean.setCityPosition(options2);
            view.setText(bean.getProvince() + " " + bean.getCity());
        }).setContentTextSize(18).setLineSpacingMultiplier(3).build();

        // 分别传入省市数据集
        pickerView.setPicker(options1Items, options2Items);

        // 数据回显
        AccountBean userInfo = SpHelper.getAllUserInfo();
        // Only in edit mode with a stored account are the fields filled from it. At registration
        // the form starts empty.
        if (flag && userInfo != null) {
            AccountBean.Basic basic = userInfo.getBasic();
            etAge.setText(basic.getAge());
            etHeight.setText(basic.getHeight());
            etWeight.setText(basic.getWeight());
            tvEducation.setText(basic.getEducation());
            tvPosition.setText(basic.getJob());
            tvTimetable.setText(basic.getRoutine());
            tvResidence.setText(basic.getCity());
            tvHometown.setText(basic.getHometown());
            etIncome.setText(basic.getIncome());
            try{
                String city = basic.getCity();
                // Stored addresses are "province city" joined by one space. A value with no space
                // gives a one-element array, and index 1 throws. The province already set is kept,
                // and any remaining address parsing is skipped. Hometown is not parsed at all when
                // residence fails.
                String[] residences = city.split(" ");
                residenceBean.setProvince(residences[0]);
                residenceBean.setCity(residences[1]);
                String hometown = basic.getHometown();
                String[] hometowns = hometown.split(" ");
                hometownBean.setProvince(hometowns[0]);
                hometownBean.setCity(hometowns[1]);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }

            String siblings = basic.getSiblings();
            // Siblings code to label: "1" is 独生子女, "2" and "3" are counts, and any other value
            // shows 4个及以上. The raw code is also put in the tag.
            if (siblings.equals("1")) {
                tvPeerCount.setText("独生子女");
            } else if (siblings.equals("2")) {
                tvPeerCount.setText("2个");
            } else if (siblings.equals("3")) {
                tvPeerCount.setText("3个");
            } else {
                tvPeerCount.setText("4个及以上");
            }
            tvPeerCount.setTag(siblings);

            // Only the exact value "否" means no children, giving child "2" with no follow values.
            // Anything else means "1", and the follow code is "1" (跟对方) only for "小孩不跟我" and
            // otherwise "0" (跟我).
            if (basic.getKids().equals("否")) {
                childText = "没有小孩";
                child = "2";
            } else {
                childText = "有小孩";
                child = "1";
                if (basic.getKidfollow().equals("小孩不跟我")) {
                    childFollow = "1";
                    childFollowText = "跟对方";
                } else {
                    childFollow = "0";
                    childFollowText = "跟我";
                }
            }

            // With no follow label, the text ends in a trailing space, for example "没有小孩 ".
            tvHaveChildren.setText(childText + " " + (TextUtils.isEmpty(childFollowText) ? "" : childFollowText));
            tvToOtherCity.setText(basic.getOthercity());
            tvHousing.setText(basic.getHouse());
            tvReligion.setText(basic.getReligion());
            // The order of this list is a rule: view i looks up map key String.valueOf(i) in
            // DataEntity's tables. For example, i = 3 uses table "3" for tvPeerCount. Each table
            // maps display text to code, and that code becomes the tag that commitParams sends, so
            // reordering either side sends wrong codes.
            List<TextView> views = Arrays.asList(tvEducation, tvPosition, tvTimetable, tvPeerCount,
                    tvHaveChildren, tvToOtherCity, tvHousing, tvReligion);
            Map<String, Map<String, String>> codeMaps = DataEntity.getUserInfoList();
            for (int i = 0; i < views.size(); i++) {
                TextView tv = views.get(i);
                Map<String, String> map = codeMaps.get(String.valueOf(i));
                String text = tv.getText().toString();
                String tag = map.get(text);
                tv.setTag(tag);
            }
        }
    }

    @Override
    public ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void onCompleted() {
        // Called through the ProfileContract.V contract. In edit mode it returns to the caller. At
        // registration it stores age and height locally and then moves to the spouse-info step,
        // finishing this screen so back does not return to the form.
        if (flag) {
            // RESULT_OK tells the editing screen that the save succeeded.
            setResult(RESULT_OK);
            finish();
        } else {
            SpHelper.setAge(etAge.getText().toString());
            SpHelper.setHeight(etHeight.getText().toString());
            startActivity(new Intent(this, SpouseInfoActivity.class));
            finish();
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_education, R.id.tv_position, R.id.tv_timetable, R.id.tv_residence,
            R.id.tv_hometown, R.id.tv_peerCount, R.id.tv_haveChildren,
            R.id.tv_toOtherCity, R.id.tv_housingCondition, R.id.tv_religion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                commitParams();
                break;
            case R.id.tv_education:
                showSingleDialog(new EducationDialog(this), tvEducation);
                break;
            case R.id.tv_position:
                showSingleDialog(new JobPositionDialog(this), tvPosition);
                break;
            case R.id.tv_timetable:
                showSingleDialog(new ScheduleDialog(this), tvTimetable);
                break;
            case R.id.tv_residence:
                // The picker is preselected with the stored positions before it is shown, so
                // reopening a field starts on its earlier choice.
                pickerView.setSelectOptions(residenceBean.getProvincePosition(), residenceBean.getCityPosition());
                pickerView.show();
                addressFlag = true ;
                break;
            case R.id.tv_hometown:
                pickerView.setSelectOptions(hometownBean.getProvincePosition(), hometownBean.getCityPosition());
                pickerView.show();
                addressFlag = false ;
                break;
            case R.id.tv_peerCount:
                showSingleDialog(new PeerCountDialog(this), tvPeerCount);
                break;
            case R.id.tv_haveChildren: //  小孩和跟谁
                showMultiDialog();
                break;
            case R.id.tv_toOtherCity:
                showSingleDialog(new WillingToCityDialog(this), tvToOtherCity);
                break;
            case R.id.tv_housingCondition:
                showSingleDialog(new HousingDialog(this), tvHousing);
                break;
            case R.id.tv_religion:
                showSingleDialog(new ReligionDialog(this), tvReligion);
                break;
        }
    }

    /**
     * Checks fields top to bottom and stops at the first problem with a toast. For empty fields it
     * also scrolls to that field. Numeric bounds are inclusive: age 18 to 80, height 100 to 250,
     * weight 20 to 199. For example, "17" is rejected and "18" passes. Choice fields are checked
     * by their tags, not their visible text, so a label restored without a matching code counts as
     * unset.
     */
    private void commitParams(){
        String email = SpHelper.getEmail();
        String age = etAge.getText().toString();
        if (TextUtils.isEmpty(age)){
            moveToChildView(etAge);
            ToastUtils.showMsg("请输入年龄");
            return;
        }else{
            int intAge = Integer.parseInt(age);
            if (intAge < 18 || intAge > 80){
                ToastUtils.showMsg("年龄区间不正确");
                return;
            }
        }

        String height = etHeight.getText().toString();
        if (TextUtils.isEmpty(height)){
            ToastUtils.showMsg("请输入身高");
            moveToChildView(etHeight);
            return;
        }else{
            int intHeight = Integer.parseInt(height);
            if (intHeight < 100 || intHeight > 250){
                ToastUtils.showMsg("身高区间不正确");
                return;
            }
        }

        String weight = etWeight.getText().toString();
        if (TextUtils.isEmpty(weight)){
            ToastUtils.showMsg("请输入体重");
            moveToChildView(etWeight);
            return;
        }else{
            int intWeight = Integer.parseInt(weight);
            if (intWeight < 20 || intWeight > 199){
                ToastUtils.showMsg("体重区间不正确");
                return;
            }
        }

        String educational = getViewTagToString(tvEducation);
        if (TextUtils.isEmpty(educational)){
            ToastUtils.showMsg("请选择学历");
            moveToChildView(tvEducation);
            return;
        }

        String jobPosition = getViewTagToString(tvPosition);
        if (TextUtils.isEmpty(jobPosition)){
            ToastUtils.showMsg("请选择职位");
            moveToChildView(tvPosition);
            return;
        }
        String schedule = getViewTagToString(tvTimetable);
        if (TextUtils.isEmpty(schedule)){
            ToastUtils.showMsg("请选择作息时间");
            moveToChildView(tvTimetable);
            return;
        }
        // 现居住地
        String residenceCity = residenceBean.getCity();
        String residenceProvince = residenceBean.getProvince();
        if (TextUtils.isEmpty(residenceCity)){
            ToastUtils.showMsg("请选择现居住地");
            moveToChildView(tvResidence);
            return;

        }
        // 家乡
        String hometownCity = hometownBean.getCity();
        String hometownProvince = hometownBean.getProvince();
        if (TextUtils.isEmpty(hometownCity)){
            ToastUtils.showMsg("请选择家乡");
            moveToChildView(tvHometown);
            return;
        }

        String income = etIncome.getText().toString();
        if (TextUtils.isEmpty(income)){
            ToastUtils.showMsg("请输入月收入");
            moveToChildView(etIncome);
            return;
        }
        //兄弟姐妹几人
        String peerCount = getViewTagToString(tvPeerCount);
        if (TextUtils.isEmpty(peerCount)){
            ToastUtils.showMsg("请选择兄弟姐妹几人");
            moveToChildView(tvPeerCount);
            return;
        }
        if ( TextUtils.isEmpty(child)){
            ToastUtils.showMsg("请选择是否有小孩");
            moveToChildView(tvHaveChildren);
            return;
        }
        String willingToCity = getViewTagToString(tvToOtherCity);
        if (TextUtils.isEmpty(willingToCity)){
            ToastUtils.showMsg("请选择是否愿意去对方城市");
            moveToChildView(tvToOtherCity);
            return;
        }
        String housing = getViewTagToString(tvHousing);
        if (TextUtils.isEmpty(housing)){
            ToastUtils.showMsg("请选择住房情况");
            moveToChildView(tvHousing);
            return;
        }
        String religion = getViewTagToString(tvReligion);
        if (TextUtils.isEmpty(religion)){
            ToastUtils.showMsg("请选择宗教信仰");
            moveToChildView(tvReligion);
            return ;
        }
        // The parameter map is built from the codes and address parts collected above. It is only
        // sent to the presenter after the user confirms the dialog's "确定" button, which is wired
        // through setNegativeListener. "重新填写" just closes the dialog.
        Map<String, String> profile = HttpParams.profile(email, residenceCity, residenceProvince, age
                , child, childFollow, height, hometownCity, hometownProvince,
                housing, jobPosition, religion, schedule, weight, willingToCity,
                educational, income, peerCount);
        System.out.println(new Gson().toJson(profile));
        DialogHelper.getMessageDialog(this)
                .setMessage("个人资料的修改需间隔一个月，确定下一步吗？")
                .setNegativeListener("确定", v -> {
                    getP().Profile(profile);
                }).setPositiveListener("重新填写", null).show();
    }

    /**
     * 滑动到view所在父布局的位置
     */
    private void moveToChildView(View view){
        // getY of the row container is measured from that container's own parent. The scroll
        // target is only right when the row sits directly in the ScrollView's content layout.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        scrollView.smoothScrollTo(0, (int) viewGroup.getY());
    }
    /**
     * A missing tag becomes "", so an unset choice fails the isEmpty checks in commitParams
     * instead of throwing.
     */
    private String getViewTagToString(View view) {
        Object tag = view.getTag();
        if (tag == null) tag = "";
        return (String) tag;
    }

    /**
     * 多选弹出框
     */
    public void showMultiDialog() {
        // The dialog is preselected from the stored labels only once a choice is shown. Its result
        // updates both the codes used in commitParams and the labels reused on the next open.
        HaveChildrenDialog dialog = new HaveChildrenDialog(this);
        String shown = tvHaveChildren.getText().toString();
        if (!TextUtils.isEmpty(shown)) {
            dialog.setCheckItem(childText, childFollowText);
        }
        dialog.setOnResultClickListener((text1, tag1, text2, tag2) -> {
            tvHaveChildren.setText(text1 + " " + text2);
            child = tag1;
            childFollow = tag2;
            childText = text1;
            childFollowText = text2;
        });
        dialog.show();
    }
    /**
     * 单选弹出框
     */
    public void showSingleDialog(BaseSingleDialog dialog, TextView tv) {
        String tag = "";
        if (tv.getTag() != null) tag = (String) tv.getTag();
        String text = tv.getText().toString();
        // The sibling field shows "兄妹多人" where the dialog's option is "4个及以上". Incoming text is
        // translated back before preselecting, and the result is translated forward when
        // displayed. The tag receives the chosen index as the code.
        if (text.equals("兄妹多人")) text = "4个及以上";

        dialog.setCheckItem(text, tag).setOnCheckListener((index, val) -> {
            tv.setText(val.equals("4个及以上") ? "兄妹多人" : val);
            tv.setTag(index);
        }).show();
    }
    /**
     * 解析省市的Json数据
     */
    public void parseJson(String json) {
        // Each element must have a "province" string and a "city" array. For example,
        // [{"province":"A","city":["x","y"]}] adds A to options1Items and [x, y] to options2Items.
        // A fresh cities list is made for each province so the entries do not share one list.
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject provinceObject = jsonArray.optJSONObject(i);
                String provinceName = provinceObject.getString("province");
                options1Items.add(new ProvinceBean(provinceName));
                JSONArray cityArray = provinceObject.optJSONArray("city");
                cities = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) cities.add(cityArray.getString(j));
                options2Items.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
