package com.other.love.pro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.TestSupport.call;
import static com.other.love.pro.activity.CoupleSupport.find;
import static com.other.love.pro.activity.CoupleSupport.findText;
import static com.other.love.pro.activity.CoupleSupport.home;
import static com.other.love.pro.activity.CoupleSupport.next;
import static com.other.love.pro.activity.CoupleSupport.page;
import static com.other.love.pro.activity.CoupleSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My status as a couple: the label, the status screen, the marry date and the break-up. */
@RunWith(RobolectricTestRunner.class)
public class CoupleStatusTest {

    /** The status screen as AboutUsFragment opens it, once the status has come. */
    private static EmotionStatusActivity statusScreen(MainActivity2 home, String label) {
        View me = page(home, AboutUsFragment.class).getView();
        waitFor(() -> {
            click(me.findViewById(R.id.tv_emotionStatus));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        assertEquals(label, text(me, R.id.tv_status));
        return next(home, EmotionStatusActivity.class);
    }

    private static void pick(Dialog picker, int yearsFromNow, int daysFromNow) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, yearsFromNow);
        day.add(Calendar.DAY_OF_MONTH, daysFromNow);
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        ((DatePicker) find(root, v -> v instanceof DatePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        click(findText(root, "确定"));
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marriedOnADateNotInThePast() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.man, c.woman);
        EmotionStatusActivity status = statusScreen(home.get(), "恋爱中");
        assertTrue(((RadioButton) status.findViewById(R.id.rb_love)).isChecked());

        click(status.findViewById(R.id.rb_married));
        Intent intent = shadowOf(status).getNextStartedActivityForResult().intent;
        ActivityController<MarryDateActivity> date = Robolectric.buildActivity(MarryDateActivity.class, intent).setup();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the picker opens at once", picker.isShowing());
        click(date.get().findViewById(R.id.tv_affirm));
        assertEquals("日期不能为空", toast());
        pick(picker, 0, -1);
        click(date.get().findViewById(R.id.tv_affirm));
        assertEquals("不能小于当前日期", toast());
        assertNull(TestSupport.server().store.pairs.get(c.man).marrydate);

        click(date.get().findViewById(R.id.tv_content));
        pick(picker, 1, 0);
        assertTrue(((TextView) date.get().findViewById(R.id.tv_content)).getText().toString().endsWith("日"));
        click(date.get().findViewById(R.id.tv_affirm));
        waitFor(() -> date.get().isFinishing());
        assertEquals("设置成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(date.get()).getResultCode());
        shadowOf(status).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(status.isFinishing());
        home.pause().stop().destroy();

        // Both now read "已结婚".
        ActivityController<MainActivity2> hers = home(c.woman, c.man);
        View me = page(hers.get(), AboutUsFragment.class).getView();
        waitFor(() -> text(me, R.id.tv_status).equals("已结婚"));
        hers.pause().stop().destroy();
    }

    @Test
    public void breakUpForAFixedReasonThePartnerReadsItAndGoesBackToMatching() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        EmotionStatusActivity status = statusScreen(home.get(), "恋爱中");
        click(status.findViewById(R.id.rb_seek));
        Dialog reasons = ShadowDialog.getLatestDialog();
        click(reasons.findViewById(R.id.tv_affirm));
        assertEquals("请按实际情况选择", toast());
        assertTrue(reasons.isShowing());
        click(reasons.findViewById(R.id.rb_noFeel));
        click(reasons.findViewById(R.id.tv_affirm));
        assertFalse(reasons.isShowing());
        SeparateRemarkActivity remark = next(status, SeparateRemarkActivity.class);
        assertEquals("没有感觉", text(remark.findViewById(android.R.id.content), R.id.tv_content));

        click(remark.findViewById(R.id.tv_commit));
        waitFor(() -> remark.isFinishing());
        assertTrue(home.get().isFinishing() && status.isFinishing());
        Intent main = shadowOf(remark).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("send"));
        home.pause().stop().destroy();

        // His couple home finds the pair ended and goes back to MainActivity.
        ActivityController<MainActivity2> his = home(c.man, c.woman);
        waitFor(() -> his.get().isFinishing());
        Intent back = shadowOf(his.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("send"));
        his.pause().stop().destroy();

        // And reads her remark among his.
        HistoryEvaluateActivity remarks = Robolectric.buildActivity(HistoryEvaluateActivity.class).setup().get();
        View list = remarks.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "没有感觉") != null);
        assertTrue(findText(list, "李四") != null);
    }

    @Test
    public void breakUpWithARemarkOfMyOwn() {
        CoupleSupport c = CoupleSupport.pair();
        ActivityController<MainActivity2> home = home(c.woman, c.man);
        EmotionStatusActivity status = statusScreen(home.get(), "恋爱中");
        click(status.findViewById(R.id.rb_seek));
        Dialog reasons = ShadowDialog.getLatestDialog();
        click(reasons.findViewById(R.id.rb_noHome));
        click(reasons.findViewById(R.id.tv_affirm));
        assertEquals(SeparateRemarkActivity3.class.getName(),
                shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        click(status.findViewById(R.id.rb_seek));
        reasons = ShadowDialog.getLatestDialog();
        click(reasons.findViewById(R.id.rb_noDatum));
        click(reasons.findViewById(R.id.tv_affirm));
        SeparateRemarkActivity2 remark = next(status, SeparateRemarkActivity2.class);
        assertEquals("资料不真实", text(remark.findViewById(android.R.id.content), R.id.tv_reason));
        ((TextView) remark.findViewById(R.id.et_content)).setText("照片与本人不符");
        click(remark.findViewById(R.id.tv_commit));
        waitFor(() -> remark.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(remark).getNextStartedActivity().getComponent().getClassName());

        JsonArray his = call(HttpParams.getMyRemakrs(c.man)).getAsJsonArray("remarks");
        assertEquals("资料不真实：照片与本人不符", his.get(his.size() - 1).getAsJsonObject().get("text").getAsString());
        home.pause().stop().destroy();
    }
}
