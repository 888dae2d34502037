/*
 * Checks how a paired user's emotional status changes from the me page of the couple home: setting
 * a marry date and breaking up for a listed reason with or without an own remark. Each test pairs
 * a fresh couple, opens the status screen once AboutUsFragment has loaded "恋爱中", then follows each
 * started activity by building it from its intent. Results are checked on screen, in toasts, in
 * intent extras and on the test server, and the partner's view is checked by opening his or her
 * own home afterwards. Helpers share the latest dialog and toast through Robolectric's static
 * shadows, so each reads whatever the last step produced.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;
import com.other.love.pro.fragment.AboutUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.pro.activity.CoupleSupport.find;
import static com.other.love.pro.activity.CoupleSupport.findText;
import static com.other.love.pro.activity.CoupleSupport.home;
import static com.other.love.pro.activity.CoupleSupport.next;
import static com.other.love.pro.activity.CoupleSupport.page;
import static com.other.love.pro.activity.MatchUsers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My status as a couple: the label, the status screen, the marry date and the break-up. */
@RunWith(RobolectricTestRunner.class)
public class CoupleStatusTest {

    /** The status screen as AboutUsFragment opens it once the status has come ("恋爱中"). */
    private static EmotionStatusActivity statusScreen(MainActivity2 home) {
        View me = page(home, AboutUsFragment.class);
        // The status row only starts the status screen once the status has loaded, so the click is
        // repeated until an activity has been started.
        waitFor(() -> {
            click(me.findViewById(R.id.tv_emotionStatus));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        assertEquals("恋爱中", text(me, R.id.tv_status));
        EmotionStatusActivity status = next(home, EmotionStatusActivity.class);
        // The status screen opens with "恋爱中" already checked.
        assertTrue(((RadioButton) status.findViewById(R.id.rb_love)).isChecked());
        return status;
    }

    /** "寻觅中", then the break-up reason (0 for none) and confirm; returns the dialog. */
    private static Dialog reason(EmotionStatusActivity status, int choice) {
        click(status.findViewById(R.id.rb_seek));
        // Choosing "寻觅中" opens a dialog of reasons; it is the latest dialog shown.
        Dialog reasons = ShadowDialog.getLatestDialog();
        // A choice of 0 confirms without any reason picked, which leaves the dialog open.
        if (choice != 0) click(reasons.findViewById(choice));
        click(reasons.findViewById(R.id.tv_affirm));
        return reasons;
    }

    private static void pick(Dialog picker, int field, int amount) {
        // The date is relative to today. Field DAY_OF_MONTH with amount −1 gives yesterday; YEAR
        // with 1 gives the same day next year.
        Calendar day = Calendar.getInstance();
        day.add(field, amount);
        // The DatePicker is found by class under the dialog's content view, and "确定" is found by
        // its text.
        View root = picker.findViewById(android.R.id.content);
        ((DatePicker) find(root, v -> v instanceof DatePicker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(findText(root, "确定"));
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so assertEquals fails with a message
        // instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marriedOnADateNotInThePast() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        EmotionStatusActivity status = statusScreen(home.get());
        click(status.findViewById(R.id.rb_married));
        // The married choice starts MarryDateActivity for a result, and that intent is built so
        // the result can be fed back later.
        Intent intent = shadowOf(status).getNextStartedActivityForResult().intent;
        MarryDateActivity date = Robolectric.buildActivity(MarryDateActivity.class, intent).setup().get();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date screen shows its picker as soon as it opens, before anything is tapped.
        assertTrue("the picker opens at once", picker.isShowing());
        click(date.findViewById(R.id.tv_affirm));
        assertEquals("日期不能为空", toast());
        // A past date is refused with a toast, and the server's pair record keeps a null marry
        // date.
        pick(picker, Calendar.DAY_OF_MONTH, -1);
        click(date.findViewById(R.id.tv_affirm));
        assertEquals("不能小于当前日期", toast());
        assertNull(TestSupport.server().store.pairs.get(c.man).marrydate);

        // Tapping the date field shows the same picker again, so the earlier picker reference is
        // reused.
        click(date.findViewById(R.id.tv_content));
        pick(picker, Calendar.YEAR, 1);
        // The chosen date appears in the field as text ending in "日".
        assertTrue(((TextView) date.findViewById(R.id.tv_content)).getText().toString().endsWith("日"));
        click(date.findViewById(R.id.tv_affirm));
        waitFor(date::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(date).getResultCode());
        // Feeding RESULT_OK back to the status screen closes it.
        shadowOf(status).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(status.isFinishing());
        home.pause().stop().destroy();

        // Both now read "已结婚".
        ActivityController<MainActivity2> hers = home(c.woman, c.man);
        // Her home reads the shared status from the server, so it also shows "已结婚".
        waitFor(() -> text(page(hers.get(), AboutUsFragment.class), R.id.tv_status).equals("已结婚"));
        hers.pause().stop().destroy();
    }

    @Test
    public void breakUpForAFixedReasonThePartnerReadsItAndGoesBackToMatching() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        EmotionStatusActivity status = statusScreen(home.get());
        // Confirming with no reason keeps the dialog showing and asks for a choice in a toast.
        assertTrue(reason(status, 0).isShowing());
        assertEquals("请按实际情况选择", toast());
        // A listed reason closes the dialog and opens SeparateRemarkActivity.
        assertFalse(reason(status, R.id.rb_noFeel).isShowing());
        SeparateRemarkActivity remark = next(status, SeparateRemarkActivity.class);
        // The remark screen shows the chosen reason as its content.
        assertEquals("没有感觉", text(remark.findViewById(R.id.titleView).getRootView(), R.id.tv_content));
        click(remark.findViewById(R.id.tv_commit));
        waitFor(remark::isFinishing);
        // Committing finishes the remark screen and also the home and status screens behind it.
        assertTrue(home.get().isFinishing() && status.isFinishing());
        Intent main = shadowOf(remark).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The breaking user returns to MainActivity with "send" set to "0"; the partner later
        // arrives there with "1".
        assertEquals("0", main.getStringExtra("send"));
        home.pause().stop().destroy();

        // His couple home finds the pair ended and goes back to MainActivity.
        ActivityController<MainActivity2> his = home(c.man, c.woman);
        // His home closes on its own once it finds the pair has ended.
        waitFor(() -> his.get().isFinishing());
        Intent back = shadowOf(his.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("send"));
        his.pause().stop().destroy();

        // And he reads her remark among his.
        View list = Robolectric.buildActivity(HistoryEvaluateActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "没有感觉") != null);
        assertTrue(findText(list, "李四") != null);
    }

    @Test
    public void breakUpWithARemarkOfMyOwn() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        EmotionStatusActivity status = statusScreen(home.get());
        reason(status, R.id.rb_noHome);
        // "rb_noHome" leads to SeparateRemarkActivity3. Taking its intent off the queue makes sure
        // next() below sees only the following screen.
        assertEquals(SeparateRemarkActivity3.class.getName(),
                shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        reason(status, R.id.rb_noDatum);
        // "rb_noDatum" leads to SeparateRemarkActivity2, which has an input for her own text.
        SeparateRemarkActivity2 remark = next(status, SeparateRemarkActivity2.class);
        assertEquals("资料不真实", text(remark.findViewById(R.id.titleView).getRootView(), R.id.tv_content));
        ((TextView) remark.findViewById(R.id.et_content)).setText("照片与本人不符");
        click(remark.findViewById(R.id.tv_commit));
        waitFor(remark::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(remark).getNextStartedActivity().getComponent().getClassName());

        JsonArray his = call(HttpParams.getMyRemakrs(c.man)).getAsJsonArray("remarks");
        // The server stores the reason and her text joined by a full-width colon, and his newest
        // remark is the last entry.
        assertEquals("资料不真实：照片与本人不符", his.get(his.size() - 1).getAsJsonObject().get("text").getAsString());
        home.pause().stop().destroy();
    }
}
