/*
 * Binds chat messages to two row layouts, one for view type 16 and one for 17, picked by the type
 * each Message reports. Each row shows the creation time and the message text in one view, and
 * loads the sender's image with a default placeholder.
 */
package com.other.love.pro.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.bean.Message;
import com.other.love.utils.TimeUtils;

import java.util.List;

/**
 * 聊天列表的数据适配器
 */

public class ChatAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {


    public ChatAdapter(List<Message> data) {
        super(data);
        addItemType(16, R.layout.item_chat_me_layout);
        addItemType(17, R.layout.item_chat_other_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

        String time = TimeUtils.timeToString1(item.getCreationDate());
        String content = item.getMessageContent();
        // The time goes on the first line and the content on the second, for example a formatted
        // time with "hi" below it.
        helper.setText(R.id.tv_content, time + "\n" + content);

        ImageView ivImage = helper.getView(R.id.iv_image);
        switch (helper.getItemViewType()) {
            case 16:
                Glide.with(mContext).load(item.getUserImage()).placeholder(R.drawable.defaultpic).into(ivImage);
                break;

            case 17:
                Glide.with(mContext).load(item.getUserImage()).placeholder(R.drawable.defaultpic).into(ivImage);
                break;
        }
    }
}
