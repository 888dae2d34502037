/*
 * Runs a questionnaire as one linear page counter, where each index from 7 to 133 stands for one
 * screen. The starting index comes from the launching intent. indexToFragment turns an index into
 * a fragment plus an arguments bundle and swaps it into the content container. Fragments report
 * progress through onNextPage, which moves the counter by the step they pass. It then either shows
 * the next page or, once past 133, opens the photo upload screen and closes this one. The flag,
 * target and my values read in parseIntent are forwarded to the pages, so indexToFragment depends
 * on them being set first.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.helper.OnNextPageListener;
import com.other.love.pro.fragment.AnswerFragment;
import com.other.love.pro.fragment.FamilyBackgroundFragment;
import com.other.love.pro.fragment.FamilyChooseFragment;
import com.other.love.pro.fragment.FamilyImportantFragment;
import com.other.love.pro.fragment.HobbyFragment;
import com.other.love.pro.fragment.ImportantFragment;
import com.other.love.pro.fragment.ProgressFragment;

public class AnswerActivity extends BaseActivity implements OnNextPageListener {

    /**
     * Values sent in the "phases" argument: indexes 7–38 use 1, 39–66 use 2, 67–99 use 3, 100–125
     * use 4, and 126 uses 5.
     */
    public static final int FIRST_PHASES = 1;
    public static final int SECOND_PHASES = 2;
    public static final int THIRD_PHASES = 3;
    public static final int FOUR_PHASES = 4;
    public static final int FIFTH_PHASES = 5;


    private FragmentManager fm;
    /**
     * Current page index; onNextPage changes it and indexToFragment reads it.
     */
    private int number;
    private String target;
    private String my;
    private boolean flag;//true 测试交友匹配 false本人填写

    @Override
    public void parseIntent(Intent intent) {
        // With no extra, the flow starts at 7, the first phase's transition page.
        number = intent.getIntExtra("number", 7);
        target = intent.getStringExtra("target");
        my = intent.getStringExtra("my");
        flag = intent.getBooleanExtra("flag", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        fm = getSupportFragmentManager();
        indexToFragment(number);
    }

    /**
     * Each answer range is shifted to a zero-based question index, so phases hold 30, 26, 31 and
     * 24 questions, and the family background has 4. For example, 45 gives an AnswerFragment with
     * number 5 and phases 2.
     */
    private void indexToFragment(int number) {
        Log.e("number->", number + "");
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // target and my are passed only in matching-test mode, while flag is always passed.
        if (flag) {
            bundle.putString("target", target);
            bundle.putString("my", my);
        }
        bundle.putBoolean("flag", flag);
        if (number == 7) {//第一阶段过渡页
            fragment = new ProgressFragment();
            bundle.putInt("phases", FIRST_PHASES);
        } else if (number >= 8 && number <= 37) {//第一阶段
            fragment = new AnswerFragment();
            bundle.putInt("number", number - 8);
            bundle.putInt("phases", FIRST_PHASES);
            // Only first-phase questions get the single argument; later phases leave it out.
            bundle.putBoolean("single", false);
        } else if (number == 38) {//第一阶段重要性选择
            fragment = new ImportantFragment();
            bundle.putInt("phases", FIRST_PHASES);
        } else if (number == 39) {//第二阶段过渡页
            fragment = new ProgressFragment();
            bundle.putInt("phases", SECOND_PHASES);
        } else if (number >= 40 && number <= 65) {//第二阶段
            fragment = new AnswerFragment();
            bundle.putInt("number", number - 40);
            bundle.putInt("phases", SECOND_PHASES);
        } else if (number == 66) {//第二阶段重要性选择
            fragment = new ImportantFragment();
            bundle.putInt("phases", SECOND_PHASES);
        } else if (number == 67) {//第三阶段过渡页
            fragment = new ProgressFragment();
            bundle.putInt("phases", THIRD_PHASES);
        } else if (number >= 68 && number <= 98) {//第三阶段
            fragment = new AnswerFragment();
            bundle.putInt("number", number - 68);
            bundle.putInt("phases", THIRD_PHASES);
        } else if (number == 99) {//第三阶段重要性选择
            fragment = new ImportantFragment();
            bundle.putInt("phases", THIRD_PHASES);
        } else if (number == 100) {//第四阶段过渡页
            fragment = new ProgressFragment();
            bundle.putInt("phases", FOUR_PHASES);
        } else if (number >= 101 && number <= 124) {//第四阶段
            fragment = new AnswerFragment();
            bundle.putInt("number", number - 101);
            bundle.putInt("phases", FOUR_PHASES);
        } else if (number == 125) {//第四阶段重要性选择
            fragment = new ImportantFragment();
            bundle.putInt("phases", FOUR_PHASES);
        } else if (number == 126) {//第五阶段过渡页
            fragment = new ProgressFragment();
            bundle.putInt("phases", FIFTH_PHASES);
        } else if (number == 127) {//填写兴趣爱好
            // The hobby and family pages receive no phases argument.
            fragment = new HobbyFragment();
        } else if (number == 128) {//家庭信息选择页面
            fragment = new FamilyChooseFragment();
        } else if (number >= 129 && number <= 132) {//家庭背景
            fragment = new FamilyBackgroundFragment();
            bundle.putInt("number", number - 129);
        } else if (number == 133) {//家庭信息重要性选择
            fragment = new FamilyImportantFragment();
        }
        // Every index from 7 to 133 hits a branch, so fragment stays null only below 7. In that
        // case nothing is committed and the current page stays on screen.
        if (fragment != null) {
            fragment.setArguments(bundle);
            // replace keeps a single page in the container, and nothing is added to the back
            // stack.
            transaction.replace(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    public void onNextPage(int index) {
        // index is a step, not a target: 37 + 1 gives 38, the first phase's importance page, while
        // 133 + 1 gives 134 and leaves the questionnaire.
        number += index;
        if (number > 133) {
            startActivity(new Intent(this, UploadPhotoActivity.class));
            finish();
        } else {
            indexToFragment(number);
        }
    }
}
