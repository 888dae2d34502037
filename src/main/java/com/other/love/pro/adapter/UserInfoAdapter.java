/*
 * Renders a user's profile as typed rows: titles, key/value text rows, scale rows drawn by
 * CompareView, an edit-only placeholder row, a flow of labels and a photo. Gender is read once at
 * construction and picks between semicolon-separated title variants. isEdit decides whether scale
 * rows show an edit icon that reports clicks through the adapter's child click mechanism, and
 * whether the placeholder row keeps its height. Scale end labels are chosen by layout position, so
 * the data list must keep a fixed order.
 */
package com.other.love.pro.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.bean.UserInfoDataBean;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.utils.DensityUtils;
import com.other.love.utils.StringUtils;
import com.other.love.widget.CompareView;
import com.other.love.widget.FlowLayout;

import java.util.List;

/**
 * 用户信息展示Adapter （爱情观）
 */

public class UserInfoAdapter extends BaseMultiItemQuickAdapter<UserInfoDataBean, BaseViewHolder> {

    /**
     * Fixed at construction, so a later gender change is not seen by this adapter.
     */
    private boolean isMale;
    private boolean isEdit;

    // 标题 我与ta的比较背景
    public static final int ITEM_TYPE_TITLE = 1;

    // 第一种类型
    public static final int ITEM_TYPE_TEXT1 = 2;

    // 第二种类型
    public static final int ITEM_TYPE_TEXT2 = 3;

    // 第三种类型
    public static final int ITEM_TYPE_TEXT3 = 4;

    // 题目对比
    public static final int ITEM_TYPE_VALUE = 5;

    // 他人介绍
    public static final int ITEM_TYPE_IMPO = 6;


    // 相对更好的标签
    public static final int ITEM_TYPE_LABEL = 7;

    /**
     * Photo rows load their image from the title field.
     */
    public static final int ITEM_TYPE_PHOTO = 8;

    /**
     * Footer rows are registered with a layout but get no binding in convert.
     */
    public static final int ITEM_TYPE_FOOTER = 9;


    public UserInfoAdapter(List<UserInfoDataBean> data, boolean isEdit) {
        super(data);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_user_title_layout);
        addItemType(ITEM_TYPE_TEXT1, R.layout.item_user_text1_layout);
        addItemType(ITEM_TYPE_TEXT2, R.layout.item_user_text2_layout);
        addItemType(ITEM_TYPE_TEXT3, R.layout.item_user_text3_layout);
        addItemType(ITEM_TYPE_VALUE, R.layout.item_user_value_layout);
        addItemType(ITEM_TYPE_IMPO, R.layout.item_user_impo_layout);
        addItemType(ITEM_TYPE_LABEL, R.layout.item_user_label_layout);
        addItemType(ITEM_TYPE_PHOTO, R.layout.item_user_photo_layout);
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_user_footer_layout);

        isMale = SpHelper.getGender().equals("男");
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDataBean item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                helper.setText(R.id.tv_title, item.title);
                break;
            case ITEM_TYPE_TEXT1:
                helper.setText(R.id.tv_title, item.key);   //关系类型
                helper.setText(R.id.tv_content, item.value);  //关系
                break;
            case ITEM_TYPE_TEXT2:
                helper.setText(R.id.tv_title, item.key);
                // Only this type runs the value through replacePlaceholder.
                helper.setText(R.id.tv_content, StringUtils.replacePlaceholder(item.value));
                break;
            case ITEM_TYPE_TEXT3:
                helper.setText(R.id.tv_title, item.key);
                helper.setText(R.id.tv_content, item.value);
                break;
            case ITEM_TYPE_VALUE:
                String title = item.key;
                // A key "A;B" shows "A" for a male user and "B" otherwise.
                String[] split = item.key.split(";");
                if (split.length > 1) {
                    if (isMale) {
                        title = split[0];
                    } else {
                        title = split[1];
                    }
                }
                helper.setText(R.id.tv_title, title);
                CompareView compareView = helper.getView(R.id.compareView);

                try {
                    // An empty value becomes -1, so CompareView receives a marker instead of a
                    // number; target goes in as the ideal, and the middle argument is always -1
                    // here.
                    int my = TextUtils.isEmpty(item.my) ? -1 : Integer.parseInt(item.my);
                    int ideal = TextUtils.isEmpty(item.target) ? -1 : Integer.parseInt(item.target);

                    compareView.setIndex(my, -1, ideal);
                    helper.getView(R.id.iv_edit).setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    if (isEdit) {
                        // Registered only in edit mode, so clicks on the icon reach the adapter's
                        // child click listener only then.
                        helper.addOnClickListener(R.id.iv_edit);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                setDestText(helper.getLayoutPosition(), (TextView) helper.getView(R.id.tv_text1), (TextView) helper.getView(R.id.tv_text2));
                break;
            case ITEM_TYPE_IMPO:
                if (!isEdit) {
                    // Outside edit mode the row is squeezed to 1 pixel high, which hides it while
                    // keeping its place, so later layout positions stay the same.
                    ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                    params.height = 1;
                    helper.itemView.setLayoutParams(params);
                }
                break;

            case ITEM_TYPE_LABEL:
                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                // Recycled rows still hold the previous item's labels, so they are cleared before
                // new ones are added.
                flowLayout.removeAllViews();
                List<String> labels = item.labels;
                for (String label : labels) {
                    View labelView = getLabelView(label);
                    flowLayout.addView(labelView);
                }
                break;

            case ITEM_TYPE_PHOTO:
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                ImageLoaderUtils.getInstance().loadImage(mContext, item.title, ivPhoto);
                break;
        }
    }

    /**
     * Works like CompareAdapter's end labels, but positions 43 and up are first shifted down by
     * one. Layout position 63 maps to 62 and gets the special pair, while 42 and 43 both fall
     * outside every range and keep the default.
     */
    private void setDestText(int position, TextView textView1, TextView textView2) {
        if (position >= 43) {
            position = position - 1;
        }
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
        } else if (position >= 12 && position <= 41) {
            text1 = "并不";
            text2 = "特别";
        } else if (position >= 43 && position <= 68) {
            if (position == 62) {

                text1 = "不同意";
                text2 = "非常赞同";

            } else {
                text1 = "并不";
                text2 = "是的";
            }

        } else if (position >= 71 && position <= 100) {
            text1 = "不准确";
            text2 = "非常准";
        } else if (position >= 102 && position <= 125) {
            // Twelve listed positions use the accuracy pair, and the rest of 102 to 125 uses the
            // agreement pair.
            if (position == 104 || position == 105 || position == 106 || position == 108 ||
                    position == 114 || position == 115 || position == 117 || position == 119 || position == 120 || position == 121 ||
                    position == 122 || position == 125) {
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
     * Builds one label chip: 27 dp high, as wide as its text, with 12 dp side padding, centered
     * 13.5 sp text and the label background.
     */
    private View getLabelView(String label) {
        TextView textView = new TextView(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(27));
        textView.setPadding(dp2px(12), 0, dp2px(12), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_text_label_bg);
        textView.setLayoutParams(lp);
        textView.setTextSize(13.5f);
        textView.setText(label);

        return textView;
    }

    /**
     * Converts dp to pixels using the adapter's context.
     */
    private int dp2px(int dp) {
        return DensityUtils.dip2px(mContext, dp);
    }
}
