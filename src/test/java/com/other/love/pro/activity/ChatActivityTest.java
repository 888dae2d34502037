package com.other.love.pro.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.ShadowRealSleepClock;
import com.other.love.TestSupport;
import com.other.love.bean.Message;
import com.other.love.http.HttpParams;
import com.other.love.widget.AdjustSizeLinearLayout;
import com.other.love.widget.MessageListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat: history, polling without doubles, sides, the send button, the keyboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRealSleepClock.class)
public class ChatActivityTest {

    private static ActivityController<ChatActivity> open(String me, String partner) {
        TestSupport.logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("id", partner).putExtra("name", "TA");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The list as shown: "own"/"other" side and the text after the time line. */
    private static List<String> shown(ChatActivity chat) {
        MessageListView list = (MessageListView) chat.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (Object o : ((com.other.love.pro.adapter.ChatAdapter) list.getAdapter()).getData()) {
            Message m = (Message) o;
            out.add((m.getItemType() == 16 ? "own:" : "other:") + m.getMessageContent());
        }
        return out;
    }

    private static void send(ChatActivity chat, String text) {
        EditText et = (EditText) chat.findViewById(R.id.et_content);
        TextView send = (TextView) chat.findViewById(R.id.tv_send);
        assertFalse("send stays off while the input is empty", send.isEnabled());
        et.setText(text);
        assertTrue(send.isEnabled());
        send.performClick();
        TestSupport.waitFor(() -> et.getText().length() == 0);
        assertFalse(send.isEnabled());
    }

    @Test
    public void bothPartnersChatAndEachMessageShowsOnceOnItsSide() {
        CoupleSupport c = CoupleSupport.pair();
        TestSupport.call(HttpParams.sendMessage(c.woman, c.man, "在吗"));

        ActivityController<ChatActivity> his = open(c.man, c.woman);
        TestSupport.waitFor(() -> shown(his.get()).size() == 1);
        assertEquals("other:在吗", shown(his.get()).get(0));
        send(his.get(), "在的");
        // The sent message comes back through the 2 s poll, once.
        TestSupport.waitFor(() -> shown(his.get()).size() == 2);
        TestSupport.call(HttpParams.sendMessage(c.woman, c.man, "晚上见"));
        TestSupport.waitFor(() -> shown(his.get()).size() == 3);
        sleep(4500);
        TestSupport.waitFor(() -> true);
        assertEquals(java.util.Arrays.asList("other:在吗", "own:在的", "other:晚上见"), shown(his.get()));
        his.pause().stop().destroy();

        ActivityController<ChatActivity> hers = open(c.woman, c.man);
        TestSupport.waitFor(() -> shown(hers.get()).size() == 3);
        assertEquals(java.util.Arrays.asList("own:在吗", "other:在的", "own:晚上见"), shown(hers.get()));
        assertEquals("TA", ((TextView) hers.get().findViewById(R.id.title_text)).getText().toString());
        hers.pause().stop().destroy();
    }

    @Test
    public void theKeyboardKeepsTheLastMessageInView() {
        CoupleSupport c = CoupleSupport.pair();
        for (int i = 0; i < 30; i++) TestSupport.call(HttpParams.sendMessage(c.woman, c.man, "消息" + i));
        ActivityController<ChatActivity> chat = open(c.man, c.woman);
        TestSupport.waitFor(() -> shown(chat.get()).size() == 30);
        MessageListView list = (MessageListView) chat.get().findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        AdjustSizeLinearLayout root = (AdjustSizeLinearLayout) chat.get().findViewById(R.id.adjustSizeLinearLayout);
        // The window shrinks for the keyboard.
        root.layout(0, 0, root.getWidth(), root.getHeight() - 300);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(lm.findLastVisibleItemPosition() >= 30);
        chat.pause().stop().destroy();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
