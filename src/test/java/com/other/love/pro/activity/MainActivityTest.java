/*
 * Drives MainActivity under Robolectric against the test server, covering the status pages, the
 * candidate lists and badges, the path from a daily match to a pair, and the double back press.
 * Users come from MatchUsers.onboarded, and two users sharing a key are each other's best daily
 * match. Requests are placed through HttpParams calls before a screen opens, so the activity has
 * to pick them up while loading; those loads are awaited with waitFor. Screens that MainActivity
 * starts are only recorded by its shadow, so the tests build them by hand from the recorded
 * intents.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;
import com.other.love.pro.dialog.SingleButtonDialog;
import com.other.love.pro.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.pro.activity.MatchUsers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's tabs: my status, the candidate lists with their badges, the way from a daily
 * match to a couple, and leaving with the double back press.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void landsInMainActivity2(Activity from, String partner) {
        // Takes the next recorded start, so each call uses up one intent; it must target
        // MainActivity2 and carry the partner's account under "id".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(partner, next.getStringExtra("id"));
    }

    /** Opens the detail of the current sub-tab's entry with the title's "详情". */
    static TargetInfoActivity details(MainActivity main, PullWiresFragment pull) {
        // The title's right text acts on the current sub-tab, so callers select that sub-tab
        // first; the detail screen is started for a result, hence the ForResult queue, and loaded
        // waits until its flow layout has children.
        pull.getTitleView().findViewById(R.id.title_right_text).performClick();
        return loaded(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    @Test
    public void statusShowsMyPendingRequestWithdrawAndRejection() {
        int k = key();
        // Both users get the same key, so each is the other's best daily match.
        String he = onboarded("阿强", "1", k), she = onboarded("小美", "2", k);
        // The request is on the server before his screen opens, so MainActivity must find it
        // during its first load.
        call(HttpParams.sendRequest(he, she));
        MainActivity a = open(he);
        // The status page is swapped in after a load, so the wait needs both the waiting page and
        // her name already bound to it.
        waitFor(() -> status(a, MeanWaitingFragment.class) != null && text(status(a, MeanWaitingFragment.class), R.id.tv_name).equals("小美"));
        View page = status(a, MeanWaitingFragment.class);
        assertEquals("对方未查看", text(page, R.id.tv_status));
        assertEquals("收回玉佩", text(page, R.id.tv_withdraw));
        // Withdrawing asks for confirmation; once confirmed, the status switches to the page for
        // no request in progress and the pager sits on index 1.
        page.findViewById(R.id.tv_withdraw).performClick();
        confirm("是否收回玉佩？");
        waitFor(() -> status(a, NoMiddlemanFragment.class) != null);
        assertEquals("目前没有进行中的牵线", text(status(a, NoMiddlemanFragment.class), R.id.tv_content));
        assertEquals(1, a.getViewPager().getCurrentItem());

        // A second request is sent and rejected at once; clicking the marriage tab reloads the
        // status, which then shows the rejection and makes the tab's tip visible.
        call(HttpParams.sendRequest(he, she));
        call(HttpParams.rejectRequest(she, he));
        a.getMarriageView().performClick();
        waitFor(() -> status(a, ExcuseOneselfFromFragment.class) != null);
        assertEquals("小美婉拒了你的玉佩", text(status(a, ExcuseOneselfFromFragment.class), R.id.tv_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_marriage_tip).getVisibility());
    }

    @Test
    public void herAgreeingElsewhereClosesMyRequest() {
        int k = key();
        // The third user gets a key of his own; his request to her is voided when she agrees with
        // the man who shares her key.
        String she = onboarded("小丽", "2", k), he = onboarded("阿明", "1", k), other = onboarded("阿亮", "1", key());
        call(HttpParams.sendRequest(other, she));
        call(HttpParams.sendRequest(he, she));
        call(HttpParams.agreeRequest(she, he));
        MainActivity a = open(other);
        waitFor(() -> status(a, FeaturingFragment.class) != null);
        assertTrue(text(status(a, FeaturingFragment.class), R.id.tv_content).contains("已失效"));
    }

    @Test
    public void listsShowMatchesFollowsAndBadges() {
        int k = key();
        String he = onboarded("阿伟", "1", k), she = onboarded("小芳", "2", k);
        // Each adds the other, so when his screen opens she appears in his daily list, in his
        // received list and among his followers.
        call(HttpParams.addToMyList(she, he));
        call(HttpParams.addToMyList(he, she));
        MainActivity a = open(he);
        PullWiresFragment pull = find(a.getSupportFragmentManager(), PullWiresFragment.class);
        // As used here, child 0 of the pull-wires page is the daily list and child 1 the received
        // list.
        LoveFragment daily = (LoveFragment) pull.getFragments()[0], received = (LoveFragment) pull.getFragments()[1];
        waitFor(() -> daily.getCurrentItemBean() != null);
        assertEquals(she, daily.getCurrentItemBean().getAccount());
        assertEquals("小芳", text(daily.getView(), R.id.tv_name));
        assertEquals(View.VISIBLE, daily.getView().findViewById(R.id.tv_attention).getVisibility());
        TextView tip = (TextView) a.findViewById(R.id.tv_pullWires_tip);
        // The badge only has to show a count of one or more, not an exact number.
        assertTrue(tip.isShown() && Integer.parseInt(tip.getText().toString()) >= 1);
        assertEquals(View.VISIBLE, pull.pagerTitleViews[0].getChildAt(1).getVisibility());
        waitFor(() -> received.getView().findViewById(R.id.tv_text).isShown());
        assertEquals(a.getString(R.string.sdyp, "绣球"), text(received.getView(), R.id.tv_text));

        // Child 1 of AttentionFragment is the followers list; her adding him puts her there and
        // shows the attention tab's tip.
        LoveFragment followers = (LoveFragment) find(a.getSupportFragmentManager(), AttentionFragment.class).getFragments()[1];
        waitFor(() -> followers.getCurrentItemBean() != null);
        assertEquals(she, followers.getCurrentItemBean().getAccount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_attention_tip).getVisibility());
    }

    @Test
    public void aListTabReloadsAfterTheScreenIsRecreated() {
        int k = key();
        String he = onboarded("阿森", "1", k), she = onboarded("小琳", "2", k);
        // The controller is kept so recreate can destroy the activity and rebuild it with restored
        // fragments.
        ActivityController<MainActivity> his = start(he);
        his.recreate();
        his.get().getPullWiresView().performClick();
        PullWiresFragment pull = find(his.get().getSupportFragmentManager(), PullWiresFragment.class);
        // Selecting the tab and then the first sub-tab must make the restored daily list load
        // again.
        pull.pagerTitleViews[0].performClick();
        LoveFragment daily = (LoveFragment) pull.getFragments()[0];
        waitFor(() -> daily.getCurrentItemBean() != null);
        assertEquals(she, daily.getCurrentItemBean().getAccount());
    }

    /** He finds her among his daily matches, follows her, sends a 玉佩 and a confession; she agrees. */
    @Test
    public void newUsersMeetAndPair() {
        // Prepares the microphone the way EmotionConfessionActivityTest does, for the recording
        // sent below.
        EmotionConfessionActivityTest.microphone();
        int k = key();
        String he = onboarded("阿哲", "1", k), she = onboarded("小雨", "2", k);
        ActivityController<MainActivity> his = start(he);
        MainActivity a = his.get();
        a.getPullWiresView().performClick();
        PullWiresFragment pull = find(a.getSupportFragmentManager(), PullWiresFragment.class);
        LoveFragment daily = (LoveFragment) pull.getFragments()[0];
        waitFor(() -> daily.getCurrentItemBean() != null);
        assertEquals(she, daily.getCurrentItemBean().getAccount());
        TargetInfoActivity t = details(a, pull);
        t.tvGuanzhu.performClick();
        // Following disables the button once the server has answered, which is the condition the
        // wait watches.
        waitFor(() -> !t.tvGuanzhu.isEnabled());
        button(t, "送玉佩").performClick();
        waitFor(t::isFinishing);
        // Sending the 玉佩 finishes the detail screen, but the shadow does not hand its result back;
        // delivering RESULT_OK by hand makes MainActivity reload the status.
        shadowOf(a).receiveResult(new Intent(a, TargetInfoActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> status(a, MeanWaitingFragment.class) != null);
        status(a, MeanWaitingFragment.class).findViewById(R.id.tv_confession).performClick();
        // The confession screen is built from the intent MainActivity recorded, so it gets the
        // same extras.
        EmotionConfessionActivity c = Robolectric.buildActivity(EmotionConfessionActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        EmotionConfessionActivityTest.record(c);
        c.findViewById(R.id.tv_send).performClick();
        waitFor(c::isFinishing);
        // His activity goes through pause, stop and destroy before she logs in, so only one
        // MainActivity is live.
        his.pause().stop().destroy();

        MainActivity b = open(she);
        PullWiresFragment hers = find(b.getSupportFragmentManager(), PullWiresFragment.class);
        LoveFragment received = (LoveFragment) hers.getFragments()[1];
        waitFor(() -> received.getCurrentItemBean() != null);
        assertEquals(he, received.getCurrentItemBean().getAccount());
        // His entry is child 1, the received list; that sub-tab is selected so that 详情 opens it.
        hers.pagerTitleViews[1].performClick();
        TargetInfoActivity u = details(b, hers);
        assertEquals(View.VISIBLE, u.rlPlayLayout.getVisibility());
        // The confession's play area is visible, and a tap marks the play icon as selected.
        u.rlPlayLayout.performClick();
        assertTrue(u.ivPlay.isSelected());
        // Agreeing finishes her detail screen and starts the pair's screen with his account.
        button(u, "同意").performClick();
        waitFor(u::isFinishing);
        landsInMainActivity2(u, he);

        MainActivity again = open(he);
        // Opening his screen again raises the success dialog; its single button takes him to the
        // pair's screen with her account.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        assertEquals("恭喜牵线成功!", text(dialog(), R.id.tv_message));
        dialog().findViewById(R.id.tv_positive).performClick();
        landsInMainActivity2(again, she);
    }

    @Test
    public void secondBackPressAsksBeforeLeaving() {
        MainActivity a = open(TestSupport.newUser("阿杰"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only arms leaving and shows no dialog; the second asks first, and
        // confirming finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        confirm("是否退出另一半?");
        assertTrue(a.isFinishing());
    }
}
