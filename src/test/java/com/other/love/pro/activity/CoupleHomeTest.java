/*
 * Drives a paired man and woman through the couple home in Robolectric and checks what each sees:
 * the partner's card, the unread mark, the chat in both directions, the album and ID photo, and
 * the love story. Each test pairs a fresh couple with CoupleSupport.pair, sends messages or reads
 * data through HttpParams calls, and opens screens from the intents the previous screen started.
 * The chat and the ChatServer service poll on their own timers, so tests wait with waitFor and
 * real sleeps. Every chat and home opened is destroyed before the test ends, which stops its
 * polling. The last test checks the SQLite message store directly through MessageDao.
 */
package com.other.love.pro.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.other.love.R;
import com.other.love.ShadowRealSleepClock;
import com.other.love.bean.Message;
import com.other.love.dao.DaoManager;
import com.other.love.dao.MessageDao;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.imgsel.activity.ImagePreviewActivity;
import com.other.love.pro.adapter.ChatAdapter;
import com.other.love.pro.fragment.AboutUsFragment;
import com.other.love.pro.fragment.MarriageFragment2;
import com.other.love.pro.message.ChatServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.pro.activity.CoupleSupport.findText;
import static com.other.love.pro.activity.CoupleSupport.home;
import static com.other.love.pro.activity.CoupleSupport.next;
import static com.other.love.pro.activity.CoupleSupport.page;
import static com.other.love.pro.activity.MatchUsers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The couple home: cards, the unread mark, the chat, photos, the love story, the message store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRealSleepClock.class)
public class CoupleHomeTest {

    /** The chat as shown: the side ("own"/"other") and the text of each message. */
    private static List<String> shown(ChatActivity chat) {
        List<String> out = new ArrayList<>();
        // Walks the ChatAdapter's data list in order, so the result follows the order in which the
        // chat holds its messages.
        for (Object m : ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            // Item type 16 is shown as "own:" and any other type as "other:", so a test can check
            // sides without knowing the other type values.
            out.add((((Message) m).getItemType() == 16 ? "own:" : "other:") + ((Message) m).getMessageContent());
        }
        return out;
    }

    /** The chat as the card's title opens it (destroy it: that ends its polling). */
    private static ActivityController<ChatActivity> chat(ActivityController<MainActivity2> home, String partnerName) {
        // The card is the view of MarriageFragment2's page. Its name is awaited because the
        // partner's details arrive asynchronously after the home opens.
        View card = page(home.get(), MarriageFragment2.class);
        waitFor(() -> text(card, R.id.tv_name).equals(partnerName));
        click(card.findViewById(R.id.title_right_text));
        // Opening the chat from the title clears the unread mark to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.new_message).getVisibility());
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees
        // only activities started after this one.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        assertEquals(partnerName, text(chat.get().findViewById(R.id.titleView), R.id.title_text));
        return chat;
    }

    @Test
    public void eachSeesTheOthersCardAndTheyChatBothWays() {
        CoupleSupport c = CoupleSupport.pair();
        // She writes before his home opens, so the unread mark must come from the home's first
        // message check.
        call(HttpParams.sendMessage(c.woman, c.man, "在吗"));
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        View card = page(home.get(), MarriageFragment2.class);
        waitFor(() -> text(card, R.id.tv_name).equals("李四"));
        // These values come from the partner's onboarding through MatchUsers; the WeChat field is
        // "wx" plus the pair's shared key.
        assertEquals("10000", text(card, R.id.tv_qq));
        assertEquals(c.woman, text(card, R.id.tv_email));
        assertEquals("13800000000", text(card, R.id.tv_phone));
        assertEquals("wx" + c.key, text(card, R.id.tv_weChat));
        assertEquals("110101199001010011", text(card, R.id.tv_cardNum));
        JsonArray mine = call(HttpParams.showAlbumn(c.man)).getAsJsonArray("images");
        // His avatar is taken from the first image of his own album, so it is awaited until it
        // matches that entry.
        waitFor(() -> mine.get(0).getAsString().equals(SpHelper.getAvatar()));
        waitFor(() -> card.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);

        ActivityController<ChatActivity> chat = chat(home, "李四");
        ChatActivity his = chat.get();
        waitFor(() -> shown(his).equals(Arrays.asList("other:在吗")));
        TextView input = (TextView) his.findViewById(R.id.et_content), send = (TextView) his.findViewById(R.id.tv_send);
        // The send button stays disabled while the input is empty.
        assertFalse("no sending without text", send.isEnabled());
        input.setText("在的");
        assertTrue(send.isEnabled());
        send.performClick();
        // A successful send empties the input, and that disables the button again.
        waitFor(() -> input.length() == 0 && !send.isEnabled());
        call(HttpParams.sendMessage(c.woman, c.man, "晚上见"));
        // Her new message and his own come through the 2 s poll, each once.
        waitFor(() -> shown(his).size() == 3);
        // The sleep spans more than two 2-second poll rounds, so a message added a second time
        // would push the list above three.
        SystemClock.sleep(4500);
        waitFor(() -> true);
        assertEquals(Arrays.asList("other:在吗", "own:在的", "other:晚上见"), shown(his));
        chat.pause().stop().destroy();
        home.pause().stop().destroy();

        ActivityController<MainActivity2> hers = home(c.woman, c.man);
        // Her home opens on his card, so the title must now read his name, and the sides swap: her
        // messages show as own.
        chat = chat(hers, "张三");
        assertEquals(c.man, text(page(hers.get(), MarriageFragment2.class), R.id.tv_email));
        ChatActivity herChat = chat.get();
        waitFor(() -> shown(herChat).equals(Arrays.asList("own:在吗", "other:在的", "own:晚上见")));
        chat.pause().stop().destroy();
        hers.pause().stop().destroy();
    }

    @Test
    public void theKeyboardKeepsTheLastMessageInView() {
        CoupleSupport c = CoupleSupport.pair();
        // Thirty messages are enough to make the list longer than the screen, so scrolling to
        // position 0 moves the end out of view.
        for (int i = 0; i < 30; i++) call(HttpParams.sendMessage(c.woman, c.man, "消息" + i));
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        ActivityController<ChatActivity> chat = chat(home, "李四");
        waitFor(() -> shown(chat.get()).size() == 30);
        RecyclerView list = (RecyclerView) chat.get().findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        // The window shrinks for the keyboard: the list moves to its end.
        View root = chat.get().findViewById(R.id.adjustSizeLinearLayout);
        // Laying out the root 300 px shorter imitates the keyboard taking part of the window; the
        // list is then laid out again within its own bounds.
        root.layout(0, 0, root.getWidth(), root.getHeight() - 300);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The last visible position is read after the relayout, so it reflects what the layout
        // change did to the scroll position.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= 30);
        chat.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void chatServerMarksAPartnersMessageWhileTheChatIsClosedAndLeavesTheOpenChatItsOwn() {
        CoupleSupport c = CoupleSupport.pair();
        // The service is created for her id and its binder is registered, so when the app binds to
        // ChatServer it gets this instance.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), ChatServer.class).putExtra("id", c.woman);
        ServiceController<ChatServer> service = Robolectric.buildService(ChatServer.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ChatServer.class), service.get().onBind(bind));
        try {
            ActivityController<MainActivity2> home = home(c.man, c.woman);
            View card = page(home.get(), MarriageFragment2.class);
            waitFor(() -> text(card, R.id.tv_name).equals("李四"));
            // No message has been sent yet, so the mark starts hidden.
            assertEquals(View.INVISIBLE, card.findViewById(R.id.new_message).getVisibility());
            call(HttpParams.sendMessage(c.woman, c.man, "下班了吗"));
            // The chat is not open yet, so the mark can only come from the service noticing her
            // message.
            waitFor(() -> card.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);
            // Its next round is 5 s on. The chat opens at 2.6 s (it polls at 3.6 s and 5.6 s) and
            // its opening ends the service; she writes at 4.3 s, before that round would have gone.
            long marked = System.currentTimeMillis();
            SystemClock.sleep(2600);
            ActivityController<ChatActivity> chat = chat(home, "李四");
            home.pause().stop();
            service.destroy();
            // The sleep is measured from when the mark appeared, not from now. If opening the chat
            // took 200 ms after the 2600 ms sleep, this sleeps 4300 − 2800 = 1500 ms.
            SystemClock.sleep(marked + 4300 - System.currentTimeMillis());
            call(HttpParams.sendMessage(c.woman, c.man, "到家了"));
            // Her message is expected in the open chat through the chat's own polling after the
            // service has been destroyed.
            waitFor(() -> shown(chat.get()).contains("other:到家了"));
            chat.pause().stop().destroy();
            home.destroy();
        } finally {
            // Also covers a failed assertion above, so the service's thread never outlives the
            // test.
            service.destroy(); // ends its polling thread
        }
    }

    @Test
    public void thePartnersAlbumAndIdPhoto() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        View card = page(home.get(), MarriageFragment2.class);
        waitFor(() -> text(card, R.id.tv_name).equals("李四"));

        // The photo row opens PhotoPreviewActivity with her two images.
        click(card.findViewById(R.id.rl_photo));
        View grid = next(home.get(), PhotoPreviewActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> ((RecyclerView) grid).getAdapter().getItemCount() == 2);
        // The grid gets a fixed size so the RecyclerView creates its item views before their
        // labels are searched.
        grid.layout(0, 0, 480, 800);
        assertTrue(findText(grid, "头像") != null && findText(grid, "形像") != null);

        click(card.findViewById(R.id.ll_idCard));
        // Her ID photo is whatever path the contact record on the server holds, and the started
        // intent must carry that same path as "path".
        String idPhoto = call(HttpParams.contactWay(c.woman)).getAsJsonObject("contact").get("idphoto").getAsString();
        assertEquals(idPhoto, shadowOf(home.get()).peekNextStartedActivity().getStringExtra("path"));
        ImagePreviewActivity image = next(home.get(), ImagePreviewActivity.class);
        // A tap on the preview image closes the preview.
        click(image.findViewById(R.id.iv_image));
        assertTrue(image.isFinishing());
        home.pause().stop().destroy();
    }

    @Test
    public void theLoveStoryFromTheCouplesMePage() {
        CoupleSupport c = CoupleSupport.pair();
        // Resetting the last-read time to 0 makes the love-story hint show on the me page.
        SpHelper.setReadAnecdoteTime(0);
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        View me = page(home.get(), AboutUsFragment.class);
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_love_hint).getVisibility());
        click(me.findViewById(R.id.ll_anecdote));
        // Opening the story hides the hint at once, as GONE.
        assertEquals(View.GONE, me.findViewById(R.id.iv_love_hint).getVisibility());
        LoveStoryActivity story = next(home.get(), LoveStoryActivity.class);
        String html = call(HttpParams.getStory()).get("story").getAsString();
        // The story returned by the server names both partners.
        assertTrue(html.contains("李四") && html.contains("张三"));
        // The screen shows the story's HTML rendered as plain text, so the comparison uses
        // Html.fromHtml on the same string.
        waitFor(() -> text(story.findViewById(R.id.titleView).getRootView(), R.id.text).equals(Html.fromHtml(html).toString()));
        home.pause().stop().destroy();
    }

    @Test
    public void theMessageStoreKeepsMessagesInSqlite() {
        // Needs no pair and no server: messages go straight into the DAO.
        MessageDao dao = DaoManager.getMessageDao();
        dao.insert(new Message("7", "a@x", "甲", null, "b@x", "乙", null, "你好", "1700000000", 16));
        dao.insert(new Message("8", "b@x", "乙", null, "a@x", "甲", null, "晚上见", "1700000060", 17));
        // Only the first message has UserAccount "a@x", so the query must return exactly it.
        List<Message> mine = dao.queryBuilder().where(MessageDao.Properties.UserAccount.eq("a@x")).list();
        assertEquals("你好", mine.get(0).getMessageContent());
        assertEquals(1, mine.size());
        // The store lives in the app's database named love_message.db.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("love_message.db").exists());
        // The raw query reads the table by column name, independent of the DAO. Rows are ordered
        // by MESSAGE_ID, so "8" comes after "7" and the last row is the second insert, with type
        // 17.
        try (Cursor rows = dao.getDatabase().rawQuery("SELECT MESSAGE_CONTENT, TYPE FROM MESSAGE ORDER BY MESSAGE_ID", null)) {
            assertTrue(rows.moveToLast());
            assertEquals("晚上见", rows.getString(0));
            assertEquals(17, rows.getInt(1));
        }
    }
}
