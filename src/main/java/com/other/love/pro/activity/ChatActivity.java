/*
 * Shows a conversation with one contact, whose id and display name come from the intent. initData
 * asks the presenter for messages with "0" and starts a background thread that keeps requesting
 * with "1". Every response lands in getMessageSuccess, which marks each message as the user's own
 * (16) or the contact's (17) and appends it to messageList. That list is shared with ChatAdapter.
 * Sending goes through the presenter, and a successful send clears the input. onDestroy interrupts
 * the polling thread.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.Message;
import com.other.love.bean.MessageBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.ChatPresenter;
import com.other.love.pro.adapter.ChatAdapter;
import com.other.love.pro.contract.ChatContract;
import com.other.love.widget.AdjustSizeLinearLayout;
import com.other.love.widget.MessageListView;
import com.other.love.widget.SpaceItemDecoration;
import com.other.love.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChatActivity extends XActivity<ChatPresenter> implements ChatContract.V, AdjustSizeLinearLayout.SoftkeyBoardListener, MessageListView.OnRefreshListener {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.recyclerView)
    MessageListView recyclerView;
    @Bind(R.id.adjustSizeLinearLayout)
    AdjustSizeLinearLayout adjustSizeLinearLayout;
    private ChatAdapter chatAdapter;
    private String id;
    private String name;

    /**
     * Backing list owned jointly with ChatAdapter; it is only ever appended to, followed by
     * notifyDataSetChanged.
     */
    private List<Message> messageList = new ArrayList<>();

    @Override
    public void parseIntent(Intent intent) {
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        titleView.setLeftImage(R.drawable.icon_back)
                .setTitle(name)
                .setOnLeftImgClickListener(view -> finish());

        // The send button is enabled only while the input holds at least one character.
        RxTextView.textChanges(etContent).subscribe(s -> {
            tvSend.setEnabled(s.length() > 0);
        });
        chatAdapter = new ChatAdapter(messageList);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setOnRefreshListener(this);
        recyclerView.setAdapter(chatAdapter);

        adjustSizeLinearLayout.setSoftKeyBoardListener(this);

        // throttleFirst passes the first click and drops any others within the following second,
        // so a double tap sends once.
        RxView.clicks(tvSend).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sendMessage();
            }
        });
    }

    @Override
    public void initData() {
        String email = SpHelper.getEmail();
        getP().getMessage(email, id, "0");
        messageThread.start();
    }

    @Override
    public ChatPresenter newPresenter() {
        return new ChatPresenter();
    }

    /**
     * Sends the input text as it stands; this method does no empty check of its own and relies on
     * the disabled button.
     */
    public void sendMessage() {
        String message = etContent.getText().toString();
        String email = SpHelper.getEmail();
        getP().sendMessage(email, id, message);
    }

    @Override
    public void sendMessageSuccess() {
        etContent.setText("");
    }

    @Override
    public void getMessageSuccess(MessageBean messageBean) {
        // Reverses the batch's list in place before appending, so it is added in the opposite
        // order to how it arrived.
        Collections.reverse(messageBean.getMessage());
        for (Message message : messageBean.getMessage()) {
            // Type 16 marks messages whose account equals the stored email; every other message
            // gets 17.
            if (message.getUserAccount().equals(SpHelper.getEmail())) {
                message.setType(16);
            } else {
                message.setType(17);
            }
            messageList.add(message);
        }
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the end only if the list is already at the bottom, so a user reading older
        // messages keeps their position.
        if (isSlideToBottom(recyclerView))
            recyclerView.moveToPosition(messageList.size());
    }

    @Override
    public void keyBoardVisable(int move) {
        // When the keyboard opens, the list jumps to its last item so the newest messages stay
        // visible.
        recyclerView.moveToPosition(messageList.size());
    }

    @Override
    public void keyBoardInvisable(int move) {

    }

    @Override
    public void onRefreshFromStart() {
        // Ends the pull-from-start refresh at once with (0, 10); no older messages are requested.
        recyclerView.onRefreshComplete(0, 10);
    }

    @Override
    public void onRefreshFromEnd() {

    }

    /**
     * Returns true when the visible extent plus the scroll offset reaches the range. For example,
     * 800 + 1200 against 2000 counts as the bottom, while a null view counts as not at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    // Polls for new messages every two seconds until interrupted
    private Thread messageThread = new Thread() {
        @Override
        public void run() {
            // Waits one second before the first poll.
            SystemClock.sleep(1000);
            Log.e("chatActivity", "开始轮询获取消息");
            while (!isInterrupted()) {
                count++;
                // This presenter call runs on the polling thread, not the main thread.
                getP().getMessage(SpHelper.getEmail(), id, "1");
                Log.e("chatActivity", "获取消息第" + count + "次");
                SystemClock.sleep(2000);
            }
            Log.e("chatActivity", "轮询获取消息结束");
        }
    };

    /**
     * Poll counter, used only in the log line and written only by the polling thread.
     */
    int count = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SystemClock.sleep does not stop early on interrupt but keeps the interrupt status. The
        // loop therefore ends at its next check, after the current sleep, without making another
        // request.
        messageThread.interrupt();
    }
}
