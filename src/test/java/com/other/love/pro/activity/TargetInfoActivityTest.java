/*
 * Robolectric tests of TargetInfoActivity that run against the server reached through HttpParams.
 * Each test sets up users and their relations with call(...) and opens the detail screen with
 * detail(...). It then works the screen's views and checks both the widgets and the server's
 * records afterwards. The statically imported MatchUsers helpers do the onboarding, find buttons
 * by label and answer confirmation dialogs. waitFor is used wherever a result arrives
 * asynchronously, so server checks come only after the screen has reacted.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.pro.activity.MatchUsers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A candidate's detail: profile, comparison, and the actions its buttons offer by state.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetInfoActivityTest {

    /**
     * Reads back, through Robolectric's shadow, which drawable resource was set on an ImageView,
     * so the lock icon can be compared with R.drawable ids; a view that is not an ImageView fails
     * with ClassCastException.
     */
    static int drawable(View image) {
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailComparesBothUsersAndFollows() {
        // One key from key() is passed to both onboarded calls, and the age line checked below
        // depends on it: with 47 the expected text is "年龄 " + (20 + 47 % 30) = "年龄 37".
        int k = key();
        String he = onboarded("阿辉", "1", k), she = onboarded("小雪", "2", k);
        TargetInfoActivity a = detail(he, she, "1");
        assertEquals("年龄 " + (20 + k % 30), a.tvAge.getText().toString());
        assertEquals(14, a.flowLayout.getChildCount());
        assertEquals("属马", ((TextView) a.flowLayout.getChildAt(6)).getText().toString());
        assertEquals(1 + 1 + 9 + 1 + 32 + 28 + 57 + 1 + 7, a.compareRView.getAdapter().getItemCount());
        assertEquals(2, a.photoRView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.tvRemarkEmpty.getVisibility());
        assertNotNull(button(a, "送玉佩"));

        // Runs the main looper for a second so the comparison list is laid out; findViewByPosition
        // gives null for a row that has not been laid out yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.tap(a.compareRView.getLayoutManager().findViewByPosition(7));
        // Tapping comparison row 7 opens a dialog whose message names that row's item.
        assertEquals("父母感情", text(dialog(), R.id.tv_message));

        // Following turns the label to "已关注" and disables the button, and the server then holds an
        // entry for the pair under relation "5".
        a.tvGuanzhu.performClick();
        waitFor(() -> "已关注".equals(a.tvGuanzhu.getText().toString()));
        assertFalse(a.tvGuanzhu.isEnabled());
        assertNotNull(MatchUsers.entry(he, "5", she));
    }

    @Test
    public void lockingStopsAtFiveAndALockedUserCannotBeRemoved() {
        // first keeps the earliest of the five locked users, so exactly one lock slot can be freed
        // later.
        String he = onboarded("阿乐", "1", key()), first = null;
        for (int i = 0; i < 5; i++) {
            String w = TestSupport.newUser("女" + i);
            first = first == null ? w : first;
            // Each user is added to the list and then locked, filling the five slots that the
            // refusal toast below speaks of.
            call(HttpParams.addToMyList(he, w));
            call(HttpParams.lockUser(he, w, "2"));
        }
        String she = onboarded("小云", "2", key());
        call(HttpParams.addToMyList(he, she));
        TargetInfoActivity a = detail(he, she, "5");
        assertEquals(View.VISIBLE, a.ivLock.getVisibility());
        a.ivLock.performClick();
        waitFor(() -> "最多只能锁定5人".equals(ShadowToast.getTextOfLatestToast()));

        // Freeing one slot on the server lets the same tap succeed, which switches the icon to
        // icon_lock.
        call(HttpParams.unLockUser(he, first, "2"));
        a.ivLock.performClick();
        waitFor(() -> drawable(a.ivLock) == R.drawable.icon_lock);
        // While the user is locked, the title bar's right image only shows a toast. After
        // unlocking, it asks for confirmation, and confirming finishes the screen and deletes the
        // entry.
        a.titleView.findViewById(R.id.title_right_image).performClick();
        assertEquals("请先解除锁定", ShadowToast.getTextOfLatestToast());
        a.ivLock.performClick();
        waitFor(() -> drawable(a.ivLock) == R.drawable.icon_nolock);
        a.titleView.findViewById(R.id.title_right_image).performClick();
        confirm("移除后，我的关注界面将不再显示该用户。");
        waitFor(a::isFinishing);
        assertNull(MatchUsers.entry(he, "5", she));
    }

    @Test
    public void sendingWhileAnotherIsPendingReplacesIt() {
        int k = key();
        String he = onboarded("阿涛", "1", k), she = onboarded("小青", "2", k), other = onboarded("小兰", "2", key());
        // An earlier request to a third user makes the send button ask whether to replace it.
        // Confirming finishes with RESULT_OK, and status "0" then names the new target.
        call(HttpParams.sendRequest(he, other));
        TargetInfoActivity a = detail(he, she, "1");
        button(a, "送玉佩").performClick();
        confirm("你已送出一个玉佩 , 是否替换?");
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject status = call(HttpParams.getUserStatus(he));
        assertEquals("0", status.get("status").getAsString());
        assertEquals(she, status.getAsJsonObject("target").get("targetUserName").getAsString());
    }

    @Test
    public void rejectingAndCuttingOff() {
        int k = key();
        String he = onboarded("阿峰", "1", k), she = onboarded("小月", "2", k);
        call(HttpParams.sendRequest(he, she));
        // Opened from the receiving side with "2", the screen offers 同意 and 拒绝; rejecting sets the
        // sender's status to "3".
        TargetInfoActivity a = detail(she, he, "2");
        assertNotNull(button(a, "同意"));
        button(a, "拒绝").performClick();
        waitFor(a::isFinishing);
        assertEquals("3", call(HttpParams.getUserStatus(he)).get("status").getAsString());

        // A fresh request then meets 断绝来往. The sender's status message names the other user, the
        // entry under "1" is gone, and a further request answers res "1".
        call(HttpParams.sendRequest(he, she));
        TargetInfoActivity b = detail(she, he, "2");
        button(b, "断绝来往").performClick();
        waitFor(b::isFinishing);
        JsonObject status = call(HttpParams.getUserStatus(he));
        assertEquals("小月已与你断绝来往", status.get("message").getAsString());
        assertNull(MatchUsers.entry(he, "1", she));
        assertEquals("1", call(HttpParams.sendRequest(he, she)).get("res").getAsString());
    }
}
