/*
 * Presents a five-field family-background form that runs either as a step in a page flow or, when
 * flag is set, as an edit screen. Each field's TextView holds two things: its text shows the
 * chosen label and its tag holds the value that is submitted. showSingleDialog writes both after a
 * choice, and initData restores both from the stored account in edit mode. The next or save action
 * reads the tags, builds request params and hands them to the presenter. onCompleted then either
 * returns RESULT_OK and finishes, or tells the host to advance.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.fragment.XFragment;
import com.other.love.bean.AccountBean;
import com.other.love.bean.DataEntity;
import com.other.love.helper.OnNextPageListener;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.Presenter.FamilyChoosePresenter;
import com.other.love.pro.contract.FamilyChooseContract;
import com.other.love.pro.dialog.BaseSingleDialog;
import com.other.love.pro.dialog.ChildhoodDialog;
import com.other.love.pro.dialog.EconomyDialog;
import com.other.love.pro.dialog.GuardianDialog;
import com.other.love.pro.dialog.JobDialog;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FamilyChooseFragment extends XFragment<FamilyChoosePresenter> implements FamilyChooseContract.V {

    @Bind(R.id.tv_childhood)
    TextView tvChildhood;
    @Bind(R.id.tv_fatherJob)
    TextView tvFatherJob;
    @Bind(R.id.tv_motherJob)
    TextView tvMotherJob;
    @Bind(R.id.tv_economy)
    TextView tvEconomy;
    @Bind(R.id.tv_guardian)
    TextView tvGuardian;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;
    @Bind(R.id.titleView)
    TitleView titleView;
    /**
     * When true, this is edit mode: the bottom buttons are hidden, the title bar gets back and
     * save actions, fields are prefilled, and completion finishes the activity.
     */
    private boolean flag;
    private OnNextPageListener listener;

    @Override
    public void parseIntent(Bundle bundle) {
        // getBoolean yields false when the key is absent, so a missing argument means the
        // page-flow mode.
        flag = bundle.getBoolean("flag");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnNextPageListener, or this cast throws
        // ClassCastException during attach.
        listener = (OnNextPageListener) context;
    }

    @Override
    public FamilyChoosePresenter newPresenter() {
        return new FamilyChoosePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_choose;
    }

    @Override
    public void initData() {
        if (flag) {
            // Order matters: position i pairs this view with titles[i] and background.get(i), so
            // all three must list the fields in the same order, and background needs at least five
            // entries.
            List<TextView> list = Arrays.asList(tvChildhood, tvFatherJob, tvMotherJob, tvEconomy, tvGuardian);
            String[] titles = DataEntity.getFamilyBgTitles();
            AccountBean allUserInfo = SpHelper.getAllUserInfo();
            // With no stored account info, every field stays blank and untagged.
            if (allUserInfo != null) {
                List<AccountBean.Single> background = allUserInfo.getBackground();
                Map<String, Map<String, String>> familyBgAll = DataEntity.getFamilyBgAll();
                for (int i = 0; i < list.size(); i++) {
                    TextView tv = list.get(i);
                    // titles[i] selects that field's label-to-value map. The entry whose value
                    // equals the stored value supplies the shown label (key) and the tag (value).
                    // If no entry matches, the view is left unchanged.
                    Map<String, String> map = familyBgAll.get(titles[i]);
                    AccountBean.Single bean = background.get(i);
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    for (Map.Entry<String, String> entry : entrySet) {
                        if (entry.getValue().equals(bean.getValue())) {
                            tv.setTag(entry.getValue());
                            tv.setText(entry.getKey());
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setUserVisibleHint(true);
        // In edit mode the save text in the title bar calls onClick(tvNext), so both modes share
        // the same validation and submit path.
        llBtnLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (flag) {
            titleView.setLeftImage(R.drawable.icon_back)
                    .setOnLeftImgClickListener(v -> getActivity().finish())
                    .setRightText("保存")
                    .setOnRightTextClickListener(v -> onClick(tvNext));
        }
    }

    @OnClick({R.id.tv_childhood, R.id.tv_fatherJob, R.id.tv_motherJob, R.id.tv_economy, R.id.tv_guardian, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_childhood:
                // The father and mother fields use the same dialog type, but each gets a fresh
                // instance tied to its own TextView.
                showSingleDialog(new ChildhoodDialog(getActivity()), tvChildhood);
                break;
            case R.id.tv_fatherJob:
                showSingleDialog(new JobDialog(getActivity()), tvFatherJob);
                break;
            case R.id.tv_motherJob:
                showSingleDialog(new JobDialog(getActivity()), tvMotherJob);
                break;
            case R.id.tv_economy:
                showSingleDialog(new EconomyDialog(getActivity()), tvEconomy);
                break;
            case R.id.tv_guardian:
                showSingleDialog(new GuardianDialog(getActivity()), tvGuardian);
                break;
            case R.id.tv_next:
                // Values come from the tags, not the visible text. A field never chosen yields an
                // empty string through getViewTagToString.
                String email = SpHelper.getEmail();
                String childhood = getViewTagToString(tvChildhood);
                String fatherJob = getViewTagToString(tvFatherJob);
                String motherJob = getViewTagToString(tvMotherJob);
                String economy = getViewTagToString(tvEconomy);
                String guardian = getViewTagToString(tvGuardian);
                Map<String, String> params = HttpParams.familyChooseList(email, childhood, economy, fatherJob, motherJob, guardian);
                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                // Any empty param, including the email, stops submission with a toast. For
                // example, if every field is picked except economy, no request is sent.
                for (Map.Entry<String, String> entry : entrySet) {
                    if (TextUtils.isEmpty(entry.getValue())) {
                        ToastUtils.showMsg("请完善信息");
                        return;
                    }
                }
                // The request result arrives later through onCompleted.
                getP().familyChooseList(params);
                break;
        }
    }

    @Override
    public void onCompleted() {
        if (flag) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // In page-flow mode the host decides what the next page is; this only reports
            // completion with the argument 1.
            listener.onNextPage(1);
        }
    }

    /**
     * Passes the current label and tag so the dialog can preselect them, and on a choice writes
     * the new label and tag back onto the same TextView.
     */
    public void showSingleDialog(BaseSingleDialog dialog, TextView tv) {
        String tag = "";
        if (tv.getTag() != null) {
            tag = (String) tv.getTag();
        }
        dialog.setCheckItem(tv.getText().toString(), tag)
                .setOnCheckListener((index, val) -> {
                    tv.setText(val);
                    tv.setTag(index);
                }).show();
    }

    /**
     * Turns a missing tag into an empty string so the emptiness check in onClick catches unchosen
     * fields.
     */
    private String getViewTagToString(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            tag = "";
        }
        return (String) tag;
    }
}
