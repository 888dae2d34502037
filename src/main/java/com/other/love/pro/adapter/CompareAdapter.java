/*
 * Renders a comparison between the user's answers and a target's answers as typed rows: text rows,
 * scale rows, section titles and hobby rows. Text rows turn 1-based numeric answers into labels
 * from fixed lists chosen by adapter position. Scale rows pass the numbers to CompareView and pick
 * their end labels by layout position, so each row's meaning depends on the data list keeping a
 * fixed order. A title can carry two gendered variants separated by a semicolon, and the stored
 * gender picks one.
 */
package com.other.love.pro.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.bean.TargetCompareBean;
import com.other.love.helper.SpHelper;
import com.other.love.widget.CompareView;

import java.util.Arrays;
import java.util.List;

public class CompareAdapter extends BaseMultiItemQuickAdapter<TargetCompareBean.Answer, BaseViewHolder> {

    public static final int ITEM_TEXT = 1;
    public static final int ITEM_NORMAL = 2;
    public static final int ITEM_HEADER = 3;
    public static final int ITEM_FOOTER = 4;
    public static final int ITEM_TITLE = 5;
    public static final int ITEM_HOBBY = 6;

    public CompareAdapter(List<TargetCompareBean.Answer> data) {
        super(data);
        addItemType(ITEM_TEXT, R.layout.item_compare_text_layout);
        addItemType(ITEM_NORMAL, R.layout.item_compare_normal_layout);
        // Header rows reuse the text layout.
        addItemType(ITEM_HEADER, R.layout.item_compare_text_layout);
        addItemType(ITEM_FOOTER, R.layout.item_compare_footer_layout);
        addItemType(ITEM_TITLE, R.layout.item_compare_title_layout);
        addItemType(ITEM_HOBBY, R.layout.item_compare_hobby_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetCompareBean.Answer item) {
        // Text rows parse my and target without a check, so an empty or non-numeric value throws
        // NumberFormatException.
        switch (helper.getItemViewType()) {
            case ITEM_TEXT:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_value, item.getScore());
                TextView tvTarget = helper.getView(R.id.tv_target);
                TextView tvMy = helper.getView(R.id.tv_my);
                // The label list is picked by adapter position, so positions 2 to 6 must hold
                // these questions; at other positions both views keep whatever text they already
                // had.
                switch (helper.getAdapterPosition()) {
                    case 2:
                        // Answers are 1-based: a stored "3" becomes index 2, which reads "县城" from
                        // childhoodList.
                        int my = Integer.parseInt(item.getMy()) - 1;
                        int target = Integer.parseInt(item.getTarget()) - 1;
                        tvTarget.setText(childhoodList.get(target));
                        tvMy.setText(childhoodList.get(my));
                        break;
                    case 3:
                    case 4:
                        my = Integer.parseInt(item.getMy()) - 1;
                        target = Integer.parseInt(item.getTarget()) - 1;
                        tvTarget.setText(jobList.get(target));
                        tvMy.setText(jobList.get(my));
                        break;
                    case 5:
                        my = Integer.parseInt(item.getMy()) - 1;
                        target = Integer.parseInt(item.getTarget()) - 1;
                        tvTarget.setText(economyList.get(target));
                        tvMy.setText(economyList.get(my));
                        break;
                    case 6:
                        my = Integer.parseInt(item.getMy()) - 1;
                        target = Integer.parseInt(item.getTarget()) - 1;
                        tvTarget.setText(guardianList.get(target));
                        tvMy.setText(guardianList.get(my));
                        break;

                }
                tvTarget.setTextColor(mContext.getResources().getColor(R.color.gray_5d));
                tvMy.setTextColor(mContext.getResources().getColor(R.color.gray_5d));


                break;
            case ITEM_NORMAL:
                String title = item.getTitle();
                // For a title like "A;B", a stored gender of "男" shows "A" and any other gender
                // shows "B"; a title without a semicolon is shown whole.
                String[] split = title.split(";");
                if (split.length > 1) {
                    if (SpHelper.getGender().equals("男")) {
                        title = split[0];
                    } else {
                        title = split[1];
                    }
                }
                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_value, item.getScore());

                CompareView compareView = helper.getView(R.id.compareView);

                int my = Integer.parseInt(item.getMy());
                int target = Integer.parseInt(item.getTarget());

                // -1 marks an absent wish when the wish string is null or empty; only wish is
                // optional, while my and target must be numeric.
                int ideal = -1;
                if (!TextUtils.isEmpty(item.getWish())) {
                    ideal = Integer.parseInt(item.getWish());
                }

                TextView textView1 = helper.getView(R.id.tv_text1);
                TextView textView2 = helper.getView(R.id.tv_text2);

                // End labels come from the layout position, not from the adapter position that
                // text rows use.
                setDestText(helper.getLayoutPosition(), textView1, textView2);

                compareView.setIndex(my, target, ideal);
                break;
            case ITEM_TITLE:
                helper.setText(R.id.tv_title_text, item.getTitle());
                break;
            case ITEM_HOBBY:
                helper.setText(R.id.tv_title, item.getTitle());
                // The character class strips every whitespace character and every asterisk, so "a
                // b*c" shows as "abc".
                helper.setText(R.id.tv_text, item.getContent().replaceAll("[\\s*\t\n\r]", ""));
                break;
        }
    }

    /**
     * Chooses the two end labels of a scale row from its list position; positions outside every
     * listed range, such as 11, 12, 43 or 44, keep the default pair.
     */
    private void setDestText(int position, TextView textView1, TextView textView2) {
        String text1 = "并不";
        String text2 = "特别";

        if (position == 7) {
            text1 = "恩爱";
            text2 = "离异";
        } else if (position == 8) {
            text1 = "充分";
            text2 = "没有";
        } else if (position == 9) {
            text1 = "很严";
            text2 = "很松";
        } else if (position == 10) {
            text1 = "很多";
            text2 = "从不";
        } else if (position >= 13 && position <= 42) {
            text1 = "并不";
            text2 = "特别";
        } else if (position >= 45 && position <= 69) {
            // Within 45 to 69, only position 62 uses a different pair.
            if (position == 62) {

                text1 = "不同意";
                text2 = "非常赞同";

            } else {
                text1 = "并不";
                text2 = "是的";
            }

        } else if (position >= 72 && position <= 102) {
            text1 = "不准确";
            text2 = "非常准";
        } else if (position >= 103 && position <= 126) {
            // Twelve listed positions in 103 to 126 use the accuracy pair, and the rest of that
            // range uses the agreement pair.
            if (position == 105 || position == 106 || position == 107 || position == 109 || position == 115 || position == 116 || position == 118 || position == 120 || position == 121 || position == 122 || position == 123 || position == 126) {
                text1 = "不准";
                text2 = "准确";
            } else {
                text1 = "不同意";
                text2 = "同意";
            }
        }

        textView1.setText(text1);
        textView2.setText(text2);


    }

    /**
     * Text rows index these lists with the answer minus one, so an answer outside 1 to the list
     * size throws IndexOutOfBoundsException.
     */
    private List<String> childhoodList = Arrays.asList("农村", "乡镇", "县城", "地级市", "一线城市", "大都市");
    private List<String> jobList = Arrays.asList("无固定职业", "务农", "工人", "单位职员", "中层管理", "高管", "单位负责人");
    private List<String> economyList = Arrays.asList("贫困", "低收入", "工薪", "小资", "中产", "富裕", "富豪");
    private List<String> guardianList = Arrays.asList("父母", "祖辈", "单亲", "单亲和长辈", "其他");
}
