/*
 * A form screen for partner requirements, filled with ranges worked out from the user's own stored
 * gender, age and height. When the intent flag is true it shows a save button and asks the
 * presenter for the saved requirements, which onRequrimentResp maps from numeric codes to labels.
 * Each choice field keeps its visible label as text and its comma-separated codes as the view tag,
 * and the dialogs refresh both. commitParams reads those tags and texts back, checks the fields in
 * a fixed order and submits only after a confirmation dialog. onCompleted then closes the screen.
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

import com.google.gson.Gson;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.RequrimentBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.Presenter.SpouseInfoPresenter;
import com.other.love.pro.contract.SpouseInfoContract;
import com.other.love.pro.dialog.AgeInputDialog;
import com.other.love.pro.dialog.BaseMultiDialog;
import com.other.love.pro.dialog.BaseSingleDialog;
import com.other.love.pro.dialog.HeightInputDialog;
import com.other.love.pro.dialog.SpouseChildrenDialog;
import com.other.love.pro.dialog.SpouseEducationDialog;
import com.other.love.pro.dialog.SpouseHousingDialog;
import com.other.love.pro.dialog.SpouseLocationDialog;
import com.other.love.pro.dialog.SpouseMaritalDialog;
import com.other.love.pro.dialog.SpouseReligionDialog;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.util.List;
import java.util.Map;

/**
 * 功能：填写择偶要求
 */
public class SpouseInfoActivity extends XActivity<SpouseInfoPresenter> implements SpouseInfoContract.V {

    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.et_income)
    EditText etIncome;
    @Bind(R.id.tv_housing)
    TextView tvHousing;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_marital)
    TextView tvMarital;
    @Bind(R.id.tv_child)
    TextView tvChild;
    @Bind(R.id.tv_religion)
    TextView tvReligion;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * True when the screen edits saved requirements, false when it is part of a first-time flow.
     */
    private boolean flag;
    /**
     * Index 0 holds the minimum and index 1 the maximum. commitParams checks these arrays, not the
     * displayed text.
     */
    private int[] recommendAge = new int[2];
    private int[] recommendHeight = new int[2];

    @Override
    public void parseIntent(Intent intent) {
        flag = intent.getBooleanExtra("flag", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spouse_info;
    }

    @Override
    public void initView() {
        // Edit mode gets a back button, a save action that runs the same submit as the next
        // button, and a hidden bottom layout.
        if (flag) {
            titleView.setLeftImage(R.drawable.icon_back)
                    .setRightText("保存")
                    .setOnLeftImgClickListener(v -> finish())
                    .setOnRightTextClickListener(v -> commitParams());

            llLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        }

        String gender = SpHelper.getGender();
        // Age and height are stored as strings, and parseInt throws NumberFormatException if
        // either one is not numeric.
        int age = Integer.parseInt(SpHelper.getAge());
        int height = Integer.parseInt(SpHelper.getHeight());
        // Any other gender value leaves both ranges at 0-0. Men get a range of 3 to 10 years
        // younger and 7 to 17 cm shorter, women the opposite.
        switch (gender) {
            case "男":
                //女性比男性小的年龄范围
                int ageMin = age - 10;
                // Both ends are raised to at least 18. A man of 22 gets 12 raised to 18 and 19, so
                // the range is 18-19.
                ageMin = ageMin < 18 ? 18 : ageMin;
                int ageMax = age - 3;
                ageMax = ageMax < 18 ? 18 : ageMax;
                recommendAge[0] = ageMin;
                recommendAge[1] = ageMax;
                //女性比男性矮的区间
                int heightMin = height - 17;
                // A man of 30 and 175 cm gets an age range of 20-27 and a height range of 158-168.
                int heightMax = height - 7;
                recommendHeight[0] = heightMin;
                recommendHeight[1] = heightMax;
                break;
            case "女":
                //男生比女生大的年龄范围
                ageMin = age + 3;
                ageMax = age + 10;
                recommendAge[0] = ageMin;
                recommendAge[1] = ageMax;
                //男性比女性高的区间
                heightMin = height + 7;
                heightMax = height + 17;
                recommendHeight[0] = heightMin;
                recommendHeight[1] = heightMax;
                break;
        }

        // The text is shown as "min-max". commitParams turns the dash into a comma, so 20-27 is
        // sent as "20,27".
        tvAge.setText(recommendAge[0] + "-" + recommendAge[1]);
        tvHeight.setText(recommendHeight[0] + "-" + recommendHeight[1]);
    }

    @Override
    public void initData() {
        if (flag) {
            getP().getRequriment(SpHelper.getEmail());
        }
    }

    @Override
    public SpouseInfoPresenter newPresenter() {
        return new SpouseInfoPresenter();
    }

    @Override
    public void onRequrimentResp(RequrimentBean bean) {
        // Only the text is updated here, not recommendAge or recommendHeight, so the range checks
        // on submit still use the values from initView or a later dialog.
        tvAge.setText(bean.getAge());
        tvHeight.setText(bean.getHeight());
        etIncome.setText(bean.getIncome());

        // Each array is indexed by the numeric code the server returns. Arrays that start with an
        // empty entry use codes from 1, while the location and marriage arrays use codes from 0.
        String[] educationArr = new String[]{
                "", "不限", "博士(及以上)", "硕士", "本科", "大专", "高中(中专)",
                "初中(及以下)"
        };
        handleData(tvEducation, bean.getEdu(), educationArr);

        String[] housingArr = new String[]{
                "", "不限", "有房", "购房按揭中", "和家人同住", "单位宿舍", "租房"
        };
        handleData(tvHousing, bean.getHourse(), housingArr);

        String[] locationArr = new String[]{
                "不限", "同城", "同乡", "同省", "国内"
        };
        handleData(tvLocation, bean.getLocation(), locationArr);

        String[] marriageArr = new String[]{
                "不限", "未婚", "离异", "丧偶"
        };
        handleData(tvMarital, bean.getMarriage(), marriageArr);

        String[] childArr = new String[]{
                "", "是", "否", "视情况而定"
        };
        handleData(tvChild, bean.getKids(), childArr);

        String[] religionArr = new String[]{
                "", "不限", "无宗教信仰", "佛教", "基督教", "天主教", "伊斯兰教", "其他宗教"
        };
        handleData(tvReligion, bean.getRel(), religionArr);
    }

    /**
     * 初始化数据
     */
    private void handleData(TextView tv, List<String> list, String[] arr) {
        String text = "";
        String tag = "";
        // Each code is appended to the tag and looked up in arr. A code that is not numeric or is
        // outside arr throws.
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            tag = tag + item + ",";
            int index = Integer.parseInt(item);
            String label = arr[index];
            // The no-preference label replaces any labels gathered so far and ends the loop, so
            // the tag keeps only the codes up to and including that one.
            if (label.equals("不限")) {
                text = "不限";
                break;
            }
            // Labels are joined with a leading space, and the trim below removes the first one.
            // Codes 3 and 4 with the education array give the text "硕士 本科" and the tag "3,4".
            text += TextUtils.isEmpty(label) ? label : (" " + label);
        }
        // Removes the trailing comma. The list must hold at least one code, because with an empty
        // tag substring(0, -1) throws.
        tag = tag.substring(0, tag.length() - 1);
        System.out.println(tag);

        // The tag is what commitParams sends, and the dialogs read it back as the initial
        // selection.
        tv.setTag(tag);
        tv.setText(text.trim());
    }

    @OnClick({R.id.tv_next, R.id.tv_education, R.id.tv_religion, R.id.tv_age,
            R.id.tv_height, R.id.tv_housing, R.id.tv_location, R.id.tv_marital,
            R.id.tv_child})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                commitParams();
                break;
            case R.id.tv_education:
                showMultiDialog(new SpouseEducationDialog(this), tvEducation);
                break;
            case R.id.tv_religion:
                showMultiDialog(new SpouseReligionDialog(this), tvReligion);
                break;
            case R.id.tv_age:
                new AgeInputDialog(this)
                        .setOnInputResultListener((min, max) -> {
                            // A narrow span only triggers a warning toast. The entered range is
                            // still kept and shown.
                            if ((Integer.parseInt(max) - Integer.parseInt(min)) < 7) {
                                ToastUtils.showMsg("建议年龄在范围7年以上");
                            }
                            recommendAge[0] = Integer.parseInt(min);
                            recommendAge[1] = Integer.parseInt(max);
                            tvAge.setText(min + "-" + max);
                        })
                        .show();
                break;
            case R.id.tv_height:
                new HeightInputDialog(this)
                        .setOnInputResultListener((min, max) -> {
                            // Height works the same way: a span under 10 cm is warned about but
                            // still accepted.
                            if ((Integer.parseInt(max) - Integer.parseInt(min)) < 10) {
                                ToastUtils.showMsg("建议身高范围10cm以上");
                            }
                            recommendHeight[0] = Integer.parseInt(min);
                            recommendHeight[1] = Integer.parseInt(max);
                            tvHeight.setText(min + "-" + max);
                        })
                        .show();
                break;
            case R.id.tv_housing:
                showMultiDialog(new SpouseHousingDialog(this), tvHousing);
                break;
            case R.id.tv_location:
                // The location dialog is given the current label but a null tag, so its
                // preselection can rest only on the displayed text.
                new SpouseLocationDialog(this)
                        .setOnCheckListener((index, val) -> {
                            tvLocation.setText(val);
                            tvLocation.setTag(index);
                        })
                        .setCheckItem(tvLocation.getText().toString(), null)
                        .show();
                break;
            case R.id.tv_marital:
                showMultiDialog(new SpouseMaritalDialog(this), tvMarital);
                break;
            case R.id.tv_child:
                showSingleDialog(new SpouseChildrenDialog(this), tvChild);
                break;
        }
    }

    /**
     * 提交配偶信息接口
     */
    private void commitParams() {
        String email = SpHelper.getEmail();

        //年龄
        String age = tvAge.getText().toString().replace("-", ",");
        if (TextUtils.isEmpty(age)) {
            ToastUtils.showMsg("请输入年龄范围");
            moveToChildView(tvAge);
            return;
        }

        // Out-of-range values only show a toast, with no scroll. Ages must lie within 18-80 and
        // heights within 100-250.
        if (recommendAge[0] < 18 || recommendAge[1] > 80) {
            ToastUtils.showMsg("年龄区间不正确");
            return;
        }

        //身高
        String height = tvHeight.getText().toString().replace("-", ",");
        if (TextUtils.isEmpty(height)) {
            ToastUtils.showMsg("请输入身高范围");
            moveToChildView(tvHeight);
            return;
        }

        if (recommendHeight[0] < 100 || recommendHeight[1] > 250) {
            ToastUtils.showMsg("身高区间不正确");
            return;
        }

        //教育程度
        String education = getViewTagToString(tvEducation);
        if (TextUtils.isEmpty(education)) {
            ToastUtils.showMsg("请选择教育程度");
            moveToChildView(tvEducation);
            return;
        }

        //月收入
        String income = etIncome.getText().toString();
        if (TextUtils.isEmpty(income)) {
            ToastUtils.showMsg("请输入月收入");
            moveToChildView(etIncome);
            return;
        }

        //住房情况
        String housing = getViewTagToString(tvHousing);
        if (TextUtils.isEmpty(housing)) {
            ToastUtils.showMsg("请选择住房情况");
            moveToChildView(tvHousing);
            return;
        }

        //地理位置
        String location = getViewTagToString(tvLocation);
        if (TextUtils.isEmpty(location)) {
            ToastUtils.showMsg("请选择地理位置");
            moveToChildView(tvLocation);
            return;
        }

        //婚姻状况
        String marital = getViewTagToString(tvMarital);
        if (TextUtils.isEmpty(marital)) {
            ToastUtils.showMsg("请选择婚姻状况");
            moveToChildView(tvMarital);
            return;
        }

        //是否有孩子
        String child = getViewTagToString(tvChild);
        if (TextUtils.isEmpty(child)) {
            ToastUtils.showMsg("请选择是否接受有小孩");
            moveToChildView(tvChild);
            return;
        }

        //宗教信仰
        String religion = getViewTagToString(tvReligion);
        if (TextUtils.isEmpty(religion)) {
            ToastUtils.showMsg("请选择你能接受的宗教信仰");
            moveToChildView(tvReligion);
            return;
        }

        // Arguments are positional, with income after location and child last, so this order must
        // match HttpParams.spouseInfo.
        Map<String, String> params = HttpParams.spouseInfo(
                email,
                age,
                height,
                education,
                housing,
                location,
                income,
                marital,
                religion,
                child
        );
        System.out.println(new Gson().toJson(params));
        // The request is sent only from the negative button labelled "确定". The positive button
        // labelled "重新填写" just closes the dialog.
        DialogHelper.getMessageDialog(this)
                .setMessage("修改择偶条件需间隔为一个月,确认进行下一步吗?")
                .setPositiveListener("重新填写", null)
                .setNegativeListener("确定", v -> getP().spouseInfo(params))
                .show();
    }

    /**
     * 滚动到指定的view
     */
    private void moveToChildView(View view) {
        // getY is relative to the parent's own container, so this lands on the right spot only
        // when that parent sits directly in the scroll view's content.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        scrollView.smoothScrollTo(0, (int) viewGroup.getY());
    }

    @Override
    public void onCompleted() {
        // In the first-time flow a successful submit leads on to AnswerActivity. In edit mode the
        // screen just closes.
        if (!flag) {
            startActivity(new Intent(this, AnswerActivity.class));
        }
        finish();
    }

    /**
     * The current text and tag seed the dialog's checked items, and a new pick replaces both. The
     * tag is read back as a String, both here and in getViewTagToString.
     */
    private void showMultiDialog(BaseMultiDialog dialog, TextView tv) {
        String initTag = "";
        if (tv.getTag() != null) {
            initTag = (String) tv.getTag();
        }

        dialog.setCheckItem(tv.getText().toString(), initTag)
                .setOnCheckListener((index, val) -> {
                    tv.setText(val);
                    tv.setTag(index);
                    System.out.println("name->" + val + "\ntag->" + index);
                })
                .show();
    }

    /**
     * The same as showMultiDialog but for a single choice, and the current text is trimmed before
     * it is matched.
     */
    public void showSingleDialog(BaseSingleDialog dialog, TextView tv) {
        String initTag = "";
        if (tv.getTag() != null) {
            initTag = (String) tv.getTag();
        }

        dialog.setCheckItem(tv.getText().toString().trim(), initTag)
                .setOnCheckListener((index, val) -> {
                    tv.setText(val);
                    tv.setTag(index);
                }).show();
    }

    public String getViewTagToString(View view) {
        Object tag = view.getTag();

        // A missing tag becomes an empty string, which commitParams treats as nothing selected.
        return tag == null ? "" : (String) tag;
    }

}
