/*
 * Checks MainActivity's Me tab and the screens it leads to, each built under Robolectric while
 * logged in as the user made in setUp or as one member of a freshly paired couple. Data is seeded
 * through HttpParams calls and read back the same way after a screen saves. The payment test reads
 * the test server's order store directly, holding the store's lock. Screens that load behind a
 * dialog are awaited by watching that dialog close.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.fragment.MineFragment;
import com.other.love.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of MainActivity and the screens it opens: contacts, remarks left for me, about. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Account created and logged in before each test; screens built without extras load this user.
     */
    private String me;

    @Before
    public void setUp() {
        me = TestSupport.newUser("me");
        TestSupport.logIn(me);
    }

    /**
     * Loading counts as done once a latest dialog exists and is no longer showing; checking for no
     * dialog at all would pass before loading had started.
     */
    private static void loaded() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent opens(MainActivity main, View page, int id, Class<?> screen) {
        // Each call clicks and then uses up one recorded start, so a start left over from an
        // earlier click would fail the class check.
        TestSupport.click(page.findViewById(id));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The Me tab shows my name and status, and every entry opens its screen. */
    @Test
    public void meTabEntriesOpenTheirScreens() {
        // This test opens MainActivity as an onboarded user, so the tab has a name and the 寻觅中
        // status to show.
        String he = MatchUsers.onboarded("阿辉", "1", MatchUsers.key());
        MainActivity main = MatchUsers.open(he);
        TestSupport.click(main.findViewById(R.id.rb_mine));
        View page = MatchUsers.find(main.getSupportFragmentManager(), MineFragment.class).getView();
        TestSupport.waitFor(() -> "寻觅中".equals(MatchUsers.text(page, R.id.tv_status)));
        assertEquals("阿辉", MatchUsers.text(page, R.id.tv_name));
        // Starts recorded while the activity opened are dropped, so opens sees only the starts its
        // own clicks cause.
        shadowOf(main).clearNextStartedActivities();

        Intent info = opens(main, page, R.id.ll_info, UserInfoActivity.class);
        assertEquals(he, info.getStringExtra("id"));
        assertTrue(info.getBooleanExtra("isEdit", false));
        // The photo and spouse screens must both be opened with flag set to true.
        assertTrue(opens(main, page, R.id.tv_img, UploadPhotoActivity.class).getBooleanExtra("flag", false));
        assertTrue(opens(main, page, R.id.tv_mate, SpouseInfoActivity.class).getBooleanExtra("flag", false));
        opens(main, page, R.id.tv_phone, ContactWayActivity.class);
        opens(main, page, R.id.tv_code, ChangePwdActivity.class);
        opens(main, page, R.id.tv_assess, HistoryEvaluateActivity.class);
        opens(main, page, R.id.tv_vip, WXPayEntryActivity.class);
        opens(main, page, R.id.tv_about, AboutActivity.class);
        // The love story's hint shows until it is read today.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_love_hint).getVisibility());
        // Opening the story hides the hint and stores a read time above zero through SpHelper.
        opens(main, page, R.id.ll_anecdote, LoveStoryActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.iv_love_hint).getVisibility());
        assertTrue(SpHelper.getReadAnecdoteTime() > 0);
    }

    @Test
    public void contactsAreShownAndSaved() {
        // Contacts are seeded first; the screen loads them asynchronously, so the wait watches the
        // QQ field.
        TestSupport.call(HttpParams.updateContacts(me, "old@test.example", "10001", "13800000000", "oldwx"));
        ContactWayActivity a = Robolectric.buildActivity(ContactWayActivity.class).setup().get();
        TestSupport.waitFor(() -> "10001".equals(((TextView) a.findViewById(R.id.tv_qq)).getText().toString()));
        assertEquals("old@test.example", ((TextView) a.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("13800000000", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("oldwx", ((TextView) a.findViewById(R.id.tv_weChat)).getText().toString());

        ((EditText) a.findViewById(R.id.tv_qq)).setText(" 20002 ");
        ((EditText) a.findViewById(R.id.tv_weChat)).setText("newwx");
        // The save is the title's right text, given by the layout.
        TextView save = (TextView) a.findViewById(R.id.title_right_text);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        TestSupport.waitFor(a::isFinishing);

        // Read back from the server, the QQ is trimmed of the spaces typed, WeChat holds the new
        // value, and the email that was not touched keeps its old value.
        JsonObject contact = TestSupport.call(HttpParams.contactWay(me)).getAsJsonObject("contact");
        assertEquals("20002", contact.get("qq").getAsString());
        assertEquals("newwx", contact.get("weixin").getAsString());
        assertEquals("old@test.example", contact.get("email").getAsString());
    }

    @Test
    public void remarksLeftForMeAreListed() {
        CoupleSupport couple = CoupleSupport.pair();
        // The woman of a fresh couple has had no remarks yet, so her list starts with the empty
        // text.
        TestSupport.logIn(couple.woman);
        HistoryEvaluateActivity before = Robolectric.buildActivity(HistoryEvaluateActivity.class).setup().get();
        loaded();
        TextView empty = (TextView) before.findViewById(R.id.tv_empty);
        assertEquals("暂时没有点评哦", empty.getText().toString());
        assertTrue(empty.isShown());

        // A break-up with a reason leaves that reason as a remark for her, listed with a name and
        // today's date in yyyy-MM-dd.
        TestSupport.call(HttpParams.breakUp(couple.man, couple.woman, "没有感觉"));
        HistoryEvaluateActivity a = Robolectric.buildActivity(HistoryEvaluateActivity.class).setup().get();
        TestSupport.waitFor(() -> a.findViewById(R.id.tv_content) != null);
        assertEquals("没有感觉", MatchUsers.text(a.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("张三", MatchUsers.text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                MatchUsers.text(a.getWindow().getDecorView(), R.id.tv_time));
    }

    /** Paired, I can pay for both; the attempt still leaves us unpaid. */
    @Test
    public void membershipForBothStaysUnpaid() {
        CoupleSupport couple = CoupleSupport.pair();
        TestSupport.logIn(couple.man);
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Paying waits for the partner's name, because the partner row needs it.
        TestSupport.waitFor(() -> "李四".equals(MatchUsers.text(root, R.id.tv_target_name)));
        assertEquals("会员费用99元", MatchUsers.text(root, R.id.tv_target));
        // Each tap on the partner row toggles paying for both: the first gives 198.00 (99 for each
        // of two), the second goes back to 99.00, and the third selects both again for the order.
        TestSupport.click(a.findViewById(R.id.ll_target));
        assertEquals("确认支付 ¥198.00", MatchUsers.text(root, R.id.tv_affirm));
        TestSupport.click(a.findViewById(R.id.ll_target));
        assertEquals("确认支付 ¥99.00", MatchUsers.text(root, R.id.tv_affirm));
        TestSupport.click(a.findViewById(R.id.ll_target));

        TestSupport.click(a.findViewById(R.id.tv_affirm));
        Store store = TestSupport.server().store;
        // The server records the order on its own thread, so the store is read under its lock; the
        // newest order must also belong to this man, since other tests' orders may already be
        // stored.
        TestSupport.waitFor(() -> {
            synchronized (store) {
                return !store.orders.isEmpty() && store.orders.get(store.orders.size() - 1).user.equals(couple.man);
            }
        });
        synchronized (store) {
            Store.Order order = store.orders.get(store.orders.size() - 1);
            assertEquals("1", order.payforpartner);
            assertEquals("198", order.amount);
            assertEquals("unpaid", order.state);
        }
        // Placing the order pays nothing: for the woman, neither she nor her partner shows as
        // paid.
        JsonObject fees = TestSupport.call(HttpParams.checkPayment(couple.woman));
        assertEquals("0", fees.get("isPaid").getAsString());
        assertEquals("0", fees.get("targetPaid").getAsString());
    }

    @Test
    public void aboutShowsAndGoesBack() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        // The title's left image finishes the screen.
        a.findViewById(R.id.title_left_image).performClick();
        assertTrue(a.isFinishing());
    }
}
