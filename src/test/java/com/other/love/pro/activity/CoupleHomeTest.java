package com.other.love.pro.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Html;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.other.love.R;
import com.other.love.ShadowRealSleepClock;
import com.other.love.TestSupport;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.imgsel.activity.ImagePreviewActivity;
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

import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.TestSupport.call;
import static com.other.love.pro.activity.CoupleSupport.findText;
import static com.other.love.pro.activity.CoupleSupport.home;
import static com.other.love.pro.activity.CoupleSupport.next;
import static com.other.love.pro.activity.CoupleSupport.page;
import static com.other.love.pro.activity.CoupleSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The couple home: the partner's card, the new-message mark, photos, the love story. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRealSleepClock.class)
public class CoupleHomeTest {

    @Test
    public void partnerCardMyAvatarAndTheMarkOfUnreadMessages() {
        CoupleSupport c = CoupleSupport.pair();
        call(HttpParams.sendMessage(c.woman, c.man, "你好"));
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        View card = page(home.get(), MarriageFragment2.class).getView();
        waitFor(() -> text(card, R.id.tv_name).equals("李四"));
        assertEquals("10001", text(card, R.id.tv_qq));
        assertEquals("c" + c.woman, text(card, R.id.tv_email));
        assertEquals("13800000002", text(card, R.id.tv_phone));
        assertEquals("wx13800000002", text(card, R.id.tv_weChat));
        assertEquals("110101199001010011", text(card, R.id.tv_cardNum));
        JsonArray mine = call(HttpParams.showAlbumn(c.man)).getAsJsonArray("images");
        waitFor(() -> mine.get(0).getAsString().equals(SpHelper.getAvatar()));
        waitFor(() -> card.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);

        // The chat opens from the title's right text, with the partner's id and name.
        click(card.findViewById(R.id.title_right_text));
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(c.woman, chat.getStringExtra("id"));
        assertEquals("李四", chat.getStringExtra("name"));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.new_message).getVisibility());
        home.pause().stop().destroy();

        // And she sees his card.
        ActivityController<MainActivity2> hers = home(c.woman, c.man);
        View his = page(hers.get(), MarriageFragment2.class).getView();
        waitFor(() -> text(his, R.id.tv_name).equals("张三") && text(his, R.id.tv_phone).equals("13800000001"));
        hers.pause().stop().destroy();
    }

    @Test
    public void chatServerMarksAPartnersMessageWhileTheChatIsClosed() {
        CoupleSupport c = CoupleSupport.pair();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), ChatServer.class).putExtra("id", c.woman);
        ServiceController<ChatServer> service = Robolectric.buildService(ChatServer.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ChatServer.class), service.get().onBind(bind));
        try {
            ActivityController<MainActivity2> home = home(c.man, c.woman);
            View card = page(home.get(), MarriageFragment2.class).getView();
            waitFor(() -> text(card, R.id.tv_name).equals("李四"));
            assertEquals(View.INVISIBLE, card.findViewById(R.id.new_message).getVisibility());

            call(HttpParams.sendMessage(c.woman, c.man, "下班了吗"));
            waitFor(() -> card.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);
            home.pause().stop().destroy();
        } finally {
            // Ends its polling thread.
            service.destroy();
        }
    }

    @Test
    public void thePartnersAlbumAndIdPhoto() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        View card = page(home.get(), MarriageFragment2.class).getView();
        waitFor(() -> text(card, R.id.tv_name).equals("李四"));

        // Her album: three photos, the first two captioned.
        click(card.findViewById(R.id.rl_photo));
        View grid = next(home.get(), PhotoPreviewActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> ((RecyclerView) grid).getAdapter().getItemCount() == 3);
        grid.layout(0, 0, 480, 800);
        assertTrue(findText(grid, "头像") != null && findText(grid, "形像") != null);

        // Her ID photo, full screen until tapped.
        click(card.findViewById(R.id.ll_idCard));
        String idPhoto = call(HttpParams.contactWay(c.woman)).getAsJsonObject("contact").get("idphoto").getAsString();
        assertEquals(idPhoto, shadowOf(home.get()).peekNextStartedActivity().getStringExtra("path"));
        ImagePreviewActivity image = next(home.get(), ImagePreviewActivity.class);
        click(image.findViewById(R.id.iv_image));
        assertTrue(image.isFinishing());
        home.pause().stop().destroy();
    }

    @Test
    public void theLoveStoryFromTheCouplesMePage() {
        CoupleSupport c = CoupleSupport.pair();
        SpHelper.setReadAnecdoteTime(0);
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        View me = page(home.get(), AboutUsFragment.class).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_love_hint).getVisibility());
        click(me.findViewById(R.id.ll_anecdote));
        assertEquals(View.GONE, me.findViewById(R.id.iv_love_hint).getVisibility());
        LoveStoryActivity story = next(home.get(), LoveStoryActivity.class);
        String html = call(HttpParams.getStory()).get("story").getAsString();
        assertTrue(html.contains("李四") && html.contains("张三"));
        waitFor(() -> text(story.findViewById(android.R.id.content), R.id.text)
                .equals(Html.fromHtml(html).toString()));
        home.pause().stop().destroy();
    }
}
