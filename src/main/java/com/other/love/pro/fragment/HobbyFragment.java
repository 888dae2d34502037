/*
 * Collects a user's hobby choices. Each of seven text views opens a selection dialog, six
 * multi-choice and one single-choice, and the chosen names and tag are written back onto that
 * view. commitParams reads the texts, converts spaces to commas, builds the request map with the
 * stored email, refuses to send if any value is empty, and otherwise hands the map to the
 * presenter. The flag read in parseIntent switches between edit mode and first-time entry. Edit
 * mode adds back and save actions, hides the bottom buttons and prefills from cached account data.
 * First-time entry uses the next button.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.fragment.XFragment;
import com.other.love.bean.AccountBean;
import com.other.love.helper.OnNextPageListener;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.Presenter.HobbyPresenter;
import com.other.love.pro.contract.HobbyContract;
import com.other.love.pro.dialog.BaseMultiDialog;
import com.other.love.pro.dialog.BaseSingleDialog;
import com.other.love.pro.dialog.ExerciseDialog;
import com.other.love.pro.dialog.FoodDialog;
import com.other.love.pro.dialog.PetDialog;
import com.other.love.pro.dialog.QuietnessDialog;
import com.other.love.pro.dialog.RelaxationDialog;
import com.other.love.pro.dialog.TravelDialog;
import com.other.love.pro.dialog.ZuoXiTimeDilaog;
import com.other.love.utils.StringUtils;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.TitleView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HobbyFragment extends XFragment<HobbyPresenter> implements HobbyContract.V {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_anJing)
    TextView tvAnJing;
    @Bind(R.id.tv_food)
    TextView tvFood;
    @Bind(R.id.tv_zuoxishijian)
    TextView tvZuoxishijian;
    @Bind(R.id.tv_relaxation)
    TextView tvRelaxation;
    @Bind(R.id.tv_exercise)
    TextView tvExercise;
    @Bind(R.id.tv_travel)
    TextView tvTravel;
    @Bind(R.id.tv_pet)
    TextView tvPet;
    @Bind(R.id.ll_btn_layout)
    ViewGroup llBtnLayout;
    private OnNextPageListener listener;
    private boolean flag = false;//修改还是首次录入
    /**
     * Cached account data, read only to prefill views in edit mode.
     */
    private AccountBean accountBean;

    @Override
    public void parseIntent(Bundle bundle) {
        // The bundle must be non-null here; a missing "flag" means first-time entry.
        accountBean = SpHelper.getAllUserInfo();
        flag = bundle.getBoolean("flag", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnNextPageListener, or this cast throws on attach.
        listener = (OnNextPageListener) context;
    }

    @Override
    public HobbyPresenter newPresenter() {
        return new HobbyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hobby;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setUserVisibleHint(true);
        if (flag) {
            titleView.setLeftImage(R.drawable.icon_back)
                    .setOnLeftImgClickListener(view -> getActivity().finish())
                    .setRightText("保存")
                    .setOnRightTextClickListener(view -> {
                        commitParams();
                    });
        }
        // In edit mode the title bar's save action replaces the next button, so the button row is
        // hidden.
        llBtnLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        if (flag && accountBean != null) {
            // This view order must match the order of the lists in accountBean's hobby data, which
            // differs from the order used for the request. hobby must hold at least seven lists.
            List<TextView> views = Arrays.asList(tvAnJing, tvRelaxation, tvExercise, tvTravel
                    , tvPet, tvFood, tvZuoxishijian);
            List<List<String>> hobby = accountBean.getHobby();
            for (int i = 0; i < views.size(); i++) {
                List<String> list = hobby.get(i);
                TextView view = views.get(i);
                String strRel = "";
                for (String s : list) {
                    s = StringUtils.replacePlaceholder(s);
                    // Each entry is passed through replacePlaceholder and joined with single
                    // spaces, e.g. ["a", "b"] becomes "a b". Tags are not restored, so dialogs
                    // later open with an empty tag.
                    strRel += TextUtils.isEmpty(strRel) ? s : " " + s;
                }
                view.setText(strRel);
            }
        }
    }


    @OnClick({R.id.tv_anJing, R.id.tv_relaxation, R.id.tv_exercise, R.id.tv_travel, R.id.tv_pet, R.id.tv_food, R.id.tv_zuoxishijian, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_anJing:
                showMultiDialog(new QuietnessDialog(getActivity()), tvAnJing);//静
                break;
            case R.id.tv_relaxation:
                showMultiDialog(new RelaxationDialog(getActivity()), tvRelaxation);//放松
                break;
            case R.id.tv_exercise:
                showMultiDialog(new ExerciseDialog(getActivity()), tvExercise);//运动
                break;
            case R.id.tv_travel:
                showMultiDialog(new TravelDialog(getActivity()), tvTravel);//旅行
                break;
            case R.id.tv_pet:
                showMultiDialog(new PetDialog(getActivity()), tvPet);//宠物
                break;
            case R.id.tv_food:
                showMultiDialog(new FoodDialog(getActivity()), tvFood);//饮食
                break;
            case R.id.tv_zuoxishijian:
                showSingleDialog(new ZuoXiTimeDilaog(getActivity()), tvZuoxishijian);//作息时间
                break;
            case R.id.tv_next:
                commitParams();
                break;
        }
    }

    /**
     * Shared by the next button and the edit-mode save action.
     */
    private void commitParams() {
        String email = SpHelper.getEmail();
        String anjing = getViewText(tvAnJing);
        String relaxation = getViewText(tvRelaxation);
        String exercise = getViewText(tvExercise);
        String travel = getViewText(tvTravel);
        String pet = getViewText(tvPet);
        String food = getViewText(tvFood);
        String zuoxishijian = getViewText(tvZuoxishijian);
        Map<String, String> params = HttpParams.hobby(email, anjing, relaxation, exercise
                , travel, pet, food, zuoxishijian);
        // The first empty value, including an empty email, aborts with a toast and nothing is
        // sent.
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (TextUtils.isEmpty(entry.getValue())) {
                ToastUtils.showMsg("请填完善信息");
                return;
            }
        }
        getP().hobby(params);
    }

    private String getViewText(TextView tv) {
        String str = tv.getText().toString();
        // Converts the space-joined display text into the comma form sent to the server, e.g. "a b
        // c" becomes "a,b,c".
        return TextUtils.isEmpty(str) ? "" : str.replaceAll(" ", ",");
    }

    /**
     * Preselects the dialog from the view's current text and tag; the tag is empty if none has
     * been set yet, and a non-String tag would fail the cast. On confirmation, the view's text and
     * tag are both overwritten, so the next dialog starts from the new choice.
     */
    private void showMultiDialog(BaseMultiDialog dialog, TextView textView) {
        String tag = "";
        if (textView.getTag() != null) {
            tag = (String) textView.getTag();
        }
        dialog.setCheckItem(textView.getText().toString(), tag)
                .setOnCheckListener((tag1, name) -> {
                    textView.setText(name);
                    textView.setTag(tag1);
                    // Writes the chosen names and tag to standard output on every confirmation.
                    System.out.println("name->" + name + "\ntag->" + tag1);
                })
                .show();
    }

    /**
     * Works like showMultiDialog but for single-choice dialogs, and without the console output.
     */
    public void showSingleDialog(BaseSingleDialog dialog, TextView textView) {
        String tag = "";
        if (textView.getTag() != null) {
            tag = (String) textView.getTag();
        }
        dialog.setCheckItem(textView.getText().toString(), tag)
                .setOnCheckListener((tag1, name) -> {
                    textView.setText(name);
                    textView.setTag(tag1);
                })
                .show();
    }

    /**
     * Completion callback from HobbyContract.V. In edit mode it returns RESULT_OK so the caller
     * can refresh; in first-time entry it asks the host activity to show page 1.
     */
    @Override
    public void onCompleted() {
        if (flag) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            listener.onNextPage(1);
        }
    }
}
