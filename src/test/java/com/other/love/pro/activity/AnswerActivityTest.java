/*
 * Drives the questionnaire screen page by page with input a finger would give: touch drags on
 * AnswerView, row taps in the importance lists and option picks in choice dialogs. Each check then
 * reads both the screen and what the server saved, through getUserData and getImportantQuestion.
 * setUp registers a fresh male account, sends the earlier onboarding steps straight to the server
 * and logs in so SpHelper holds the account. Pages are opened with a "number" extra, with the
 * intent a screen login produces, or with the edit extras UserInfoActivity uses. Most steps go
 * through next(), which waits for the page or the question to change because answers are sent on
 * other threads.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.bean.ImportantBean;
import com.other.love.http.HttpParams;
import com.other.love.pro.adapter.ImportantAdapter;
import com.other.love.pro.dialog.MessageDialog;
import com.other.love.pro.fragment.AnswerFragment;
import com.other.love.pro.fragment.FamilyBackgroundFragment;
import com.other.love.pro.fragment.FamilyChooseFragment;
import com.other.love.pro.fragment.FamilyImportantFragment;
import com.other.love.pro.fragment.HobbyFragment;
import com.other.love.pro.fragment.ImportantFragment;
import com.other.love.pro.fragment.ProgressFragment;
import com.other.love.widget.AnswerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The questionnaire (AnswerActivity pages 7 to 133) against the stand-in server, as a user who has
 * done the steps before it (gender, marital status, profile, wishes) would go through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * The account of the running test, made fresh in setUp.
     */
    private String email;
    /**
     * Replaced by every open() call; a test may open several screens in turn.
     */
    private AnswerActivity activity;

    @Before
    public void setUp() {
        email = TestSupport.newUser("quiz");
        // Gender "1" is the man's text set, which decides which wording the later pages show.
        TestSupport.call(HttpParams.gender(email, "1"));
        TestSupport.call(HttpParams.marital(email, null, "1", null));
        TestSupport.call(HttpParams.profile(email, "杭州", "浙江", "30", "2", "", "175", "杭州", "浙江",
                "1", "4", "1", "1", "65", "2", "3", "8000", "1"));
        TestSupport.call(HttpParams.spouseInfo(email, "25,35", "155,175", "1", "1", "0", "5000", "1", "1", "1"));
        // Stores the login in SpHelper, as the screen reads the account from there.
        TestSupport.logIn(email);
    }

    @Test
    public void newUserAnswersEveryPageFrom7AndReachesPhotoUpload() {
        // Redirect 7 is where this account has to start; the intent carries no number, so the
        // screen picks its own first page.
        assertEquals("7", TestSupport.logIn(email).getRedirect());
        open(new Intent());
        int pages = 0;
        // One loop turn per page, whatever its fragment type, until the screen closes after the
        // last one.
        while (!activity.isFinishing()) {
            Fragment page = page();
            if (page instanceof ProgressFragment) {
                next(R.id.tv_start);
            } else if (page instanceof AnswerFragment || page instanceof FamilyBackgroundFragment) {
                // Slider pages get only the top marker set, at 4; two-marker pages accept that as
                // well, as this run reaches the end.
                drag(4, true);
                next(R.id.tv_next);
            } else if (page instanceof ImportantFragment) {
                next(R.id.tv_commit);
            } else if (page instanceof FamilyImportantFragment) {
                tapRow(find(R.id.recyclerView), 0);
                next(R.id.tv_commit);
            } else if (page instanceof HobbyFragment) {
                for (int id : new int[]{R.id.tv_anJing, R.id.tv_relaxation, R.id.tv_exercise, R.id.tv_travel,
                        R.id.tv_pet, R.id.tv_food, R.id.tv_zuoxishijian}) {
                    choose(id, 0);
                }
                next(R.id.tv_next);
            } else if (page instanceof FamilyChooseFragment) {
                for (int id : new int[]{R.id.tv_childhood, R.id.tv_fatherJob, R.id.tv_motherJob, R.id.tv_economy,
                        R.id.tv_guardian}) {
                    choose(id, 1);
                }
                next(R.id.tv_next);
            }
            pages++;
        }
        // Pages 7 to 133 inclusive: 133 - 7 + 1 = 127.
        assertEquals(127, pages);
        assertEquals(UploadPhotoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("134", TestSupport.logIn(email).getRedirect());
        JsonObject data = userData();
        // The sliders all sent 4, and "life" row 54 shows it.
        assertEquals("4", data.getAsJsonArray("life").get(54).getAsJsonObject().get("value").getAsString());
        // Family codes are the option index plus one: index 1 on the guardian field (row 4) gives
        // "2".
        assertEquals("2", data.getAsJsonArray("background").get(4).getAsJsonObject().get("value").getAsString());
        // Option 0 of the first hobby field is the first entry of the first hobby list.
        assertEquals("看书", data.getAsJsonArray("hobby").get(0).getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void phaseOneTakesMyAnswerAndTheOneIHopeForAndGoesBackOneStep() {
        // Page 8 is the first personality question, saved as row 0 of "personality".
        open(number(8));
        assertEquals("\t\t外向", text(R.id.tv_content));
        assertEquals(activity.getString(R.string.text4, "并不", "有些", "特别"), text(R.id.tv_text));
        // Next stays disabled until a value has been dragged in.
        assertFalse(find(R.id.tv_next).isEnabled());
        drag(5, true);
        // The top marker is the user's own answer ("my") and the bottom one the hoped-for answer
        // ("target").
        drag(3, false);
        next(R.id.tv_next);
        assertEquals("\t\t强势", text(R.id.tv_content));
        JsonObject first = userData().getAsJsonArray("personality").get(0).getAsJsonObject();
        assertEquals("5", first.get("my").getAsString());
        assertEquals("3", first.get("target").getAsString());

        // Going back shows page 8 with its saved values; Back is then disabled, so only one step
        // back is allowed.
        click(R.id.tv_last);
        assertEquals("\t\t外向", text(R.id.tv_content));
        AnswerView answerView = find(R.id.answerView);
        assertEquals(5, answerView.getTopValue());
        assertEquals(3, answerView.getBottomValue());
        assertTrue(find(R.id.tv_next).isEnabled());
        assertFalse(find(R.id.tv_last).isEnabled());
        next(R.id.tv_next);
        assertEquals("\t\t强势", text(R.id.tv_content));
        // Page 8 answered twice leaves the server at page 9, the next unanswered one.
        assertEquals("9", TestSupport.logIn(email).getRedirect());
    }

    @Test
    public void laterPhasesTakeOneAnswerAndShowTheTextOfTheUsersGender() {
        // A single-answer page: only the top marker is used and it is saved as "value".
        open(number(61));
        assertEquals("\t\t我喜欢心爱的人对我撒娇。", text(R.id.tv_content));
        assertEquals(activity.getString(R.string.text4, "并不", "有些", "是的"), text(R.id.tv_text));
        drag(6, true);
        next(R.id.tv_next);
        assertEquals("6", userData().getAsJsonArray("interaction").get(21).getAsJsonObject().get("value").getAsString());
        assertEquals("\t\t通常我愿意和别人讲道理。", text(R.id.tv_content));
    }

    @Test
    public void lastQuestionOfAPhaseAsksToConfirmThenTheImportancePageAndTheNextPhaseFollow() {
        // Answers for questions 2 to 30 go straight to the server, so a screen login resumes near
        // the end of the first part.
        for (int n = 2; n < 31; n++) {
            TestSupport.call(HttpParams.uploadQuestion(email, "2", "3", String.valueOf(n)));
        }
        open(TestSupport.logInOnTheScreen(email));
        assertEquals("\t\t爱发脾气", text(R.id.tv_content));
        drag(7, true);
        // The phase's last question asks for confirmation; the positive button stays on the
        // question, but the answer is already saved (redirect 37).
        click(R.id.tv_next);
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("请确认本题答案", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_positive).performClick();
        assertTrue(page() instanceof AnswerFragment);
        assertEquals("37", TestSupport.logIn(email).getRedirect());
        click(R.id.tv_next);
        ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_negative).performClick();
        TestSupport.waitFor(() -> page() instanceof ImportantFragment);

        Intent resume = TestSupport.logInOnTheScreen(email);
        assertEquals(AnswerActivity.class.getName(), resume.getComponent().getClassName());
        // A login now resumes at number 38, the importance page, which the intent passes as
        // "number".
        assertEquals(38, resume.getIntExtra("number", 0));
        RecyclerView rows = find(R.id.recyclerView);
        assertEquals(30, ((ImportantAdapter) rows.getAdapter()).getData().size());
        tapRow(rows, 1);
        tapRow(rows, 3);
        // Tapping row 3 a second time unmarks it, so rows 1 and 4 remain, as the server's "[1,4]"
        // shows.
        tapRow(rows, 3);
        tapRow(rows, 4);
        next(R.id.tv_commit);
        assertTrue(page() instanceof ProgressFragment);
        assertEquals("[1,4]", importance().get("personality").toString());
        assertEquals("40", TestSupport.logIn(email).getRedirect());
        // After the importance page comes the progress page of part 2, and its start button shows
        // the first question of that part.
        assertEquals("第2部分（共5部分）", text(R.id.tv_phase));
        assertEquals("关系互动", text(R.id.tv_title));
        next(R.id.tv_start);
        assertEquals("\t\t我喜欢换位思考，用对方的立场、角度去理解和思考。", text(R.id.tv_content));
    }

    @Test
    public void editModeChangesOneAnswerAndReturnsOk() {
        // target "3" and my "4" put the top marker at 4 and the bottom at 3; the edit layout hides
        // the Back and Next buttons.
        open(edit(10, "3", "4"));
        assertEquals(View.GONE, find(R.id.ll_btn_layout).getVisibility());
        AnswerView answerView = find(R.id.answerView);
        assertEquals(4, answerView.getTopValue());
        assertEquals(3, answerView.getBottomValue());
        drag(6, true);
        click(R.id.tv_commit);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Page 10 is row 2 of "personality" (page 8 is row 0); only "my" changes.
        JsonObject third = userData().getAsJsonArray("personality").get(2).getAsJsonObject();
        assertEquals("6", third.get("my").getAsString());
        assertEquals("3", third.get("target").getAsString());

        // A single-answer row is opened without "target", as UserInfoActivity does.
        open(edit(68, null, "2"));
        // No drag: the value given in "my" is sent as it stands.
        click(R.id.tv_commit);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2", userData().getAsJsonArray("life").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void importancePagesInEditModeMarkTheSavedRows() {
        // Saved importance rows are numbered from 1, so "2,5" marks rows 1 and 4 of the list, and
        // "9" marks row 8.
        TestSupport.call(HttpParams.importantQuestion(email, "2", "2,5"));
        TestSupport.call(HttpParams.importantQuestion(email, "5", "9"));
        open(edit(66, null, null));
        // The marks appear only after the saved list arrives, hence the wait on their count.
        TestSupport.waitFor(() -> selected().size() == 2);
        assertEquals("[1, 4]", selected().toString());
        tapRow(find(R.id.recyclerView), 1);
        next(R.id.tv_commit);
        // Unmarking row 1 leaves row 4, which the server now lists for "interaction".
        assertEquals("[4]", importance().get("interaction").toString());

        // Page 133 is the family importance page, filled from the type "5" answer.
        open(edit(133, null, null));
        TestSupport.waitFor(() -> selected().size() == 1);
        assertEquals("[8]", selected().toString());
    }

    @Test
    public void hobbyPageNeedsEveryChoice() {
        // Page 127 is the hobby page; Next refuses it while any field is empty.
        open(number(127));
        click(R.id.tv_next);
        assertEquals("请填完善信息", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_anJing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sixth pick is refused with a toast and the first five stay chosen.
        for (int i = 0; i < 6; i++) {
            options(dialog).get(i).performClick();
        }
        assertEquals("最多只能选择5个", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("看书 听音乐 看电影 下棋 书法绘画", text(R.id.tv_anJing));
        for (int id : new int[]{R.id.tv_relaxation, R.id.tv_exercise, R.id.tv_travel, R.id.tv_pet, R.id.tv_food}) {
            choose(id, 2);
        }
        // Without the reset, the earlier toast with the same text would satisfy the assertion
        // below even if no new toast was shown.
        ShadowToast.reset();
        click(R.id.tv_next);
        assertEquals("请填完善信息", ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_zuoxishijian, 4);
        next(R.id.tv_next);
        assertTrue(page() instanceof FamilyChooseFragment);
        JsonArray hobby = userData().getAsJsonArray("hobby");
        assertEquals(5, hobby.get(0).getAsJsonArray().size());
        // Option 2 of the pet field (row 4) is "鱼"; option 4 of the last field is "不规律".
        assertEquals("[\"鱼\"]", hobby.get(4).toString());
        assertEquals("[\"不规律\"]", hobby.get(6).toString());
    }

    @Test
    public void familyChoicesAreSentAsCodesAndEveryOneIsNeeded() {
        // Page 128 holds the five family choice fields; one missing gives its own toast wording.
        open(number(128));
        choose(R.id.tv_childhood, 2);
        choose(R.id.tv_fatherJob, 2);
        choose(R.id.tv_motherJob, 1);
        choose(R.id.tv_economy, 4);
        click(R.id.tv_next);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_guardian, 0);
        assertEquals("县城", text(R.id.tv_childhood));
        next(R.id.tv_next);
        assertTrue(page() instanceof FamilyBackgroundFragment);
        JsonArray background = userData().getAsJsonArray("background");
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            codes.append(background.get(i).getAsJsonObject().get("value").getAsString());
        }
        // Each code is the option index plus one: indexes 2, 2, 1, 4, 0 give "33251".
        assertEquals("33251", codes.toString());
    }

    @Test
    public void familySlidersSendOneAnswerEachThenOneFamilyRowMayBeMarked() {
        // Page 129 begins the family sliders, saved in "background" from row 5 on.
        open(number(129));
        assertEquals("父母感情", text(R.id.tv_content));
        assertEquals(activity.getString(R.string.text4, "恩爱", "一般", "离异"), text(R.id.tv_text));
        drag(2, true);
        next(R.id.tv_next);
        assertEquals("和监护人的沟通", text(R.id.tv_content));
        // The linked second marker starts at the last cell and stays on the bar.
        drag(5, true);
        assertEquals(7, ((AnswerView) find(R.id.answerView)).getBottomValue());
        click(R.id.tv_last);
        assertEquals("父母感情", text(R.id.tv_content));
        assertEquals(2, ((AnswerView) find(R.id.answerView)).getTopValue());
        // Back on page 129 again, values 4 to 7 go to pages 129 to 132, overwriting the first
        // answer; rows 5 and 8 hold the first and last.
        for (int value = 5; value <= 8; value++) {
            drag(value - 1, true);
            next(R.id.tv_next);
        }
        assertTrue(page() instanceof FamilyImportantFragment);
        JsonArray background = userData().getAsJsonArray("background");
        assertEquals("4", background.get(5).getAsJsonObject().get("value").getAsString());
        assertEquals("7", background.get(8).getAsJsonObject().get("value").getAsString());

        RecyclerView rows = find(R.id.recyclerView);
        tapRow(rows, 0);
        tapRow(rows, 6);
        // Only one family row may be marked: tapping row 6 after row 0 is refused.
        assertEquals("最多只能选择1个", ShadowToast.getTextOfLatestToast());
        next(R.id.tv_commit);
        // The family importance page is the last; committing closes the screen.
        assertTrue(activity.isFinishing());
        assertEquals("[0]", importance().get("background").toString());
    }

    // ------------------------------------------------------------------ helpers

    private void open(Intent intent) {
        // setClass aims any intent at AnswerActivity, whether it is bare or comes from a login.
        // Idling runs the work posted during setup before the first assertion.
        activity = Robolectric.buildActivity(AnswerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), AnswerActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent number(int number) {
        return new Intent().putExtra("number", number);
    }

    /** As UserInfoActivity opens one row for editing. */
    private static Intent edit(int number, String target, String my) {
        // A null target or my is still put as an extra with a null value, which is how a
        // single-answer row or an importance page is opened.
        return number(number).putExtra("flag", true).putExtra("target", target).putExtra("my", my);
    }

    private Fragment page() {
        // The current page is whatever fragment holds fl_content.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) activity.findViewById(id);
    }

    private void click(int id) {
        TestSupport.click(find(id));
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Taps a button, confirms if the page asks to, and waits until the page or its question has
     * changed, or the screen closes.
     */
    private void next(int id) {
        // Fragment identity plus question text, so both a new fragment and a new question on the
        // same slider fragment count as a change.
        String before = page() + textOrEmpty(R.id.tv_content);
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may return a dialog already closed, so only a showing MessageDialog is
        // answered; its negative button is the one that moves on.
        if (dialog instanceof MessageDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_negative).performClick();
        }
        // Finishing counts too, for the last page, where nothing else changes.
        TestSupport.waitFor(() -> activity.isFinishing() || !(page() + textOrEmpty(R.id.tv_content)).equals(before));
    }

    private String textOrEmpty(int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /**
     * Drags the "我" marker (top) or the "对方" marker (bottom) of the page's AnswerView to a 1-based
     * value with touch events, as a finger would. The view is drawn first: onDraw places the bar
     * the touches are tested against.
     */
    private void drag(int value, boolean top) {
        AnswerView view = find(R.id.answerView);
        // createBitmap throws on a zero width or height, so the view must already be laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cell width in pixels: for example, a width of 700 with 20 padding on each side and 7
        // spaces gives (700 - 40) / 7 = 94.
        int cell = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / view.getSpaceCount();
        int bar = view.dp2px(8);
        // The touch row sits 2 pixels outside the bar, above it for the top marker and below it
        // for the bottom one.
        float y = top ? view.getHeight() / 2 - bar / 2 - 2 : view.getHeight() / 2 + bar / 2 + 2;
        int from = (top ? view.getTopValue() : view.getBottomValue()) - 1;
        // Target is the middle of the cell plus one pixel: value 4 with the numbers above gives 20
        // + 3 * 94 + 47 + 1 = 350.
        float x = view.getPaddingLeft() + (value - 1) * cell + cell / 2 + 1;
        // The press starts on the marker's current cell, so the view treats it as grabbing that
        // marker.
        touch(view, MotionEvent.ACTION_DOWN, view.getPaddingLeft() + from * cell + cell / 2, y);
        for (int i = 0; i < view.getSpaceCount(); i++) {
            touch(view, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Fails here if the drag did not land the marker on the asked value.
        assertEquals(value, top ? view.getTopValue() : view.getBottomValue());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched; dispatch is synchronous.
        event.recycle();
    }

    /** Taps the row at a position of a list, as a finger would. */
    private static void tapRow(RecyclerView list, int position) {
        // Only rows on screen have views; scrolling and idling lets findViewByPosition return the
        // row instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Sent to the list, not the row, at the row's centre, so item touch listeners on the list
        // see the tap.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    /** Opens the choice dialog of a field, picks the option at index and confirms. */
    private void choose(int id, int index) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        options(dialog).get(index).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming with a valid choice closes the dialog; a refused one would fail here.
        assertFalse(dialog.isShowing());
    }

    private static List<CompoundButton> options(Dialog dialog) {
        List<CompoundButton> out = new ArrayList<>();
        // Options are found by type, not by id, in layout order, so an index means the nth option
        // shown.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<CompoundButton> out) {
        // A CompoundButton is collected but not searched further; other groups are walked depth
        // first.
        if (view instanceof CompoundButton) {
            out.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<Integer> selected() {
        List<Integer> out = new ArrayList<>();
        // Returns the 0-based positions of the marked rows, in list order.
        List<ImportantBean> rows = ((ImportantAdapter) ((RecyclerView) find(R.id.recyclerView)).getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isSelect()) out.add(i);
        }
        return out;
    }

    private JsonObject userData() {
        // Reads the saved answers back from the server, grouped by part ("personality",
        // "interaction", "life", "hobby", "background").
        return TestSupport.call(HttpParams.getUserData(email));
    }

    private JsonObject importance() {
        // Reads the marked importance rows per part back from the server.
        return TestSupport.call(HttpParams.getImportantQuestion(email));
    }
}
