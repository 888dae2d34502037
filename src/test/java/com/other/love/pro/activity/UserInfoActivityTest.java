/*
 * Robolectric tests of UserInfoActivity, which lists a user's profile in sections under sticky
 * headers. setUp creates and logs in a fresh user for each test, and setAge writes a full profile
 * to the server. open starts the screen for an id and waits until the list holds more than one
 * item. The other helpers read text, draw the list to collect the header edit buttons, tap by
 * coordinates or bring a row into view. The first test checks that the owner's header buttons and
 * row icons start editors for a result, and that a result reloads the data. The second checks that
 * another user's screen offers neither header buttons nor edit icons.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.bean.ClickRange;
import com.other.love.http.HttpParams;
import com.other.love.pro.dialog.HintDialog;
import com.other.love.widget.StickySectionDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My data and the partner's in sticky sections; my sections open their editors and reload. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Created and logged in anew for each test, so tests share no profile data.
     */
    private String me;

    @Before
    public void setUp() {
        me = TestSupport.newUser("info");
        TestSupport.logIn(me);
    }

    /**
     * Every other profile field is fixed, so tests differ only in age; the first two arguments
     * come out reversed as "来自  浙江 杭州".
     */
    private static void setAge(String email, String age) {
        TestSupport.call(HttpParams.profile(email, "杭州", "浙江", age, "2", null, "170", "宁波", "浙江",
                "1", "4", "1", "1", "60", "2", "3", "8000", "1"));
    }

    /**
     * Only an owner's screen gets isEdit; without it the screen is read-only, as
     * thePartnersDataIsReadOnly checks.
     */
    private static UserInfoActivity open(String id, boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("id", id);
        if (edit) {
            intent.putExtra("isEdit", true);
        }
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The list fills asynchronously, so the wait ends only once more than one item is present.
        TestSupport.waitFor(() -> list(a).getAdapter().getItemCount() > 1);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Draws the list, so the decoration lays out its section headers and their edit buttons. */
    private static List<ClickRange> headers(Activity a) {
        RecyclerView rv = list(a);
        // The bitmap takes the list's current size, so this must run after layout;
        // Bitmap.createBitmap throws for a zero width or height.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        try {
            // Reads RecyclerView's private decoration list by reflection and takes element 0, so
            // the sticky decoration must be the first one added; a missing field fails the test as
            // an AssertionError.
            Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
            decorations.setAccessible(true);
            return ((StickySectionDecoration) ((List<?>) decorations.get(rv)).get(0)).getPoint();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap: down, held past the tap timeout, and up. */
    private static void tap(View v, float x, float y) {
        // The down and up events share down time t. The up's event time is the down's plus the 150
        // ms that the main looper is advanced, so pressed-state and tap callbacks run in between.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity a, int adapterPosition) {
        RecyclerView rv = list(a);
        // Scrolling first gets the row bound; findViewHolderForAdapterPosition gives null for rows
        // that are not laid out.
        rv.scrollToPosition(adapterPosition);
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(adapterPosition) != null);
        return rv.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    @Test
    public void mySectionsOpenTheirEditorsAndReloadOnReturn() {
        setAge(me, "30");
        UserInfoActivity a = open(me, true);
        // text(list(a), ...) takes the first matching view in the list, which here is the age line
        // near the top.
        assertEquals("年龄  30", text(list(a), R.id.tv_age));
        assertEquals("来自  浙江 杭州", text(list(a), R.id.tv_from));
        // Header, the label row and every answer row lie in a section.
        assertEquals(140, list(a).getAdapter().getItemCount());
        // Every position from 1 on must map to a group.
        for (int p = 1; p < 140; p++) {
            assertNotNull("row " + p, a.getGroupInfo(p));
        }

        // The first recorded header sits at adapter position 1. Its first child rectangle is
        // {left, top, right, bottom}, the order Rect.intersect takes below, and it is tapped at
        // its centre: {300, 10, 340, 50} gives (320, 30).
        ClickRange basic = headers(a).get(0);
        assertEquals(1, basic.getPosition());
        Integer[] edit = basic.getChilds().get(0);
        tap(list(a), (edit[0] + edit[2]) / 2f, (edit[1] + edit[3]) / 2f);
        // The basic section's editor must be ProfileActivity, started with flag true and request
        // code 100.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProfileActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("flag", false));
        assertEquals(100, started.requestCode);

        // The server data changes before RESULT_OK is delivered, so the age moving from 30 to 31
        // shows that the screen fetches again on return.
        setAge(me, "31");
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "年龄  31".equals(text(list(a), R.id.tv_age)));

        // A family slider row's edit icon opens its questionnaire page in edit mode.
        row(a, 7).findViewById(R.id.iv_edit).performClick();
        started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AnswerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(129, started.intent.getIntExtra("number", 0));
        assertTrue(started.intent.getBooleanExtra("flag", false));

        // The pinned header's button over row 7's edit icon takes the tap; the icon, which had the
        // down, is let go.
        RecyclerView rv = list(a);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(7, 0);
        // With row 7 at the top, its icon lies under the pinned header; the intersection assertion
        // below confirms the overlap before tapping.
        TestSupport.waitFor(() -> rv.getChildAdapterPosition(rv.getChildAt(0)) == 7);
        View icon = rv.getChildAt(0).findViewById(R.id.iv_edit);
        Integer[] button = headers(a).get(0).getChilds().get(0);
        Rect both = new Rect();
        icon.getDrawingRect(both);
        // Brings the icon's rectangle into list coordinates, the same space as the header
        // rectangles; intersect then shrinks it to the overlap, so the tap hits both.
        rv.offsetDescendantRectToMyCoords(icon, both);
        assertTrue(both.intersect(button[0], button[1], button[2], button[3]));
        tap(rv, both.exactCenterX(), both.exactCenterY());
        // The header's button takes the tap: the editor gets 128 rather than row 7's 129 seen
        // above, and the icon ends unpressed.
        assertEquals(128, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("number", 0));
        assertFalse(icon.isPressed());
    }

    @Test
    public void thePartnersDataIsReadOnly() {
        String other = TestSupport.newUser("ta");
        setAge(other, "28");
        UserInfoActivity a = open(other, false);
        assertEquals("年龄  28", text(list(a), R.id.tv_age));
        // A read-only screen records no header buttons.
        assertTrue(headers(a).isEmpty());

        View slider = row(a, 7);
        assertEquals(View.GONE, slider.findViewById(R.id.iv_edit).getVisibility());
        // Tapping a read-only slider row shows a HintDialog instead of starting an editor.
        TestSupport.tap(slider);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
