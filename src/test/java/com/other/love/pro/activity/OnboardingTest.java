/*
 * Drives the onboarding screens one at a time under Robolectric and checks each step against a
 * test server reached through TestSupport. Each test calls the server directly to move the account
 * to the step under test, builds that screen, and works it like a user through clicks, typed text
 * and the latest dialog. It then checks the toasts, the next started activity, and what the server
 * reports back. Server replies arrive off the main thread, so the waitFor helpers poll until a
 * screen has started or finished. The helpers at the end search view trees by label, so options
 * are found by their visible text.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.other.love.BaseApplication;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.bean.AccountBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.other.love.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding steps 1-5 (greeting, gender, marital status, profile, wishes for a spouse) through
 * the real screens against the stand-in server; a login after each step lands on the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Email of the account created in setUp; every server call and login in a test uses it.
     */
    private String email;

    @Before
    public void setUp() {
        // Makes the test server available before a user is created on it.
        TestSupport.server();
        // The name given here is the one the greeting test later looks for in the description
        // text.
        email = TestSupport.newUser("小红");
        // Logs in before any screen is built, since the screens read the logged-in user's data.
        TestSupport.logIn(email);
    }

    @Test
    public void greetingShowsTheNameAndStartsGender() {
        GuideActivity1 a = Robolectric.buildActivity(GuideActivity1.class).setup().get();
        Spanned desc = (Spanned) text(a, R.id.tv_desc);
        int at = desc.toString().indexOf("小红");
        assertTrue(at >= 0);
        // The two characters of the name must carry exactly one colour span, which shows the name
        // is highlighted rather than only present.
        ForegroundColorSpan[] spans = desc.getSpans(at, at + 2, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertNotNull(((TextView) a.findViewById(R.id.tv_text)).getTypeface());
        click(a.findViewById(R.id.tv_start));
        assertNext(a, GenderActivity.class);
    }

    @Test
    public void genderIsConfirmedSentAndStored() {
        GenderActivity a = Robolectric.buildActivity(GenderActivity.class).setup().get();
        View next = a.findViewById(R.id.tv_next);
        // Next stays disabled until a gender is chosen.
        assertFalse(next.isEnabled());
        click(a.findViewById(R.id.rb_girl1));
        // Clicking one gender button must leave the group showing rb_boy2 checked; the test relies
        // on these two buttons being linked.
        assertTrue(((CompoundButton) a.findViewById(R.id.rb_boy2)).isChecked());
        assertTrue(next.isEnabled());
        click(next);
        confirm("性别一旦设定则不可更改,是否进行下一步?");
        // Waits because the marital screen opens only after the server answers the gender request.
        waitStarted(a, MaritalActivity.class);
        assertEquals("女", SpHelper.getGender());
        // A fresh login returns redirect "2", which shows the server recorded the gender step.
        assertEquals("2", TestSupport.logIn(email).getRedirect());
    }

    @Test
    public void maritalStepOneIsConfirmedAndSent() {
        // Sends gender directly so the server already expects the marital step when the screen
        // opens.
        TestSupport.call(HttpParams.gender(email, "1"));
        MaritalActivity a = Robolectric.buildActivity(MaritalActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        click(button(view(a, R.id.radioGroup1), "离异"));
        click(a.findViewById(R.id.tv_next));
        confirm("婚姻状况一旦设定则不可更改,是否进行下一步?");
        waitStarted(a, ProfileActivity.class);
        // The redirect jumps to "5", so this marital choice ends the marital step in one screen.
        assertEquals("5", TestSupport.logIn(email).getRedirect());
        assertEquals("离异", userData().getBasic().getMarriage());
    }

    /**
     * Choosing 其他 opens two more pages, one for the number of marriages and one for children. On
     * each page Next with nothing chosen only shows a toast, and Last goes back one page.
     */
    @Test
    public void maritalFourPathAsksTwoStepsGoesBackAndIsSent() {
        TestSupport.call(HttpParams.gender(email, "1"));
        MaritalActivity a = Robolectric.buildActivity(MaritalActivity.class).setup().get();
        View next = a.findViewById(R.id.tv_next), last = a.findViewById(R.id.tv_last);
        RadioGroup g2 = view(a, R.id.radioGroup2), g3 = view(a, R.id.radioGroup3);
        click(button(view(a, R.id.radioGroup1), "其他"));
        click(next);
        assertEquals(View.VISIBLE, g2.getVisibility());
        assertEquals("你结了几次婚?", text(a, R.id.tv_text).toString());
        click(next);
        assertEquals("请按实际情况选择", ShadowToast.getTextOfLatestToast());
        click(last);
        assertEquals(View.VISIBLE, a.findViewById(R.id.radioGroup1).getVisibility());
        // Last is disabled again once the first page is showing, so the user cannot go back
        // further.
        assertFalse(last.isEnabled());
        click(next);
        click(button(g2, "2次"));
        click(next);
        assertEquals(View.VISIBLE, g3.getVisibility());
        assertEquals("你有几个小孩?", text(a, R.id.tv_text).toString());
        click(next);
        assertEquals("请按实际情况选择", ShadowToast.getTextOfLatestToast());
        click(button(g3, "1个"));
        click(next);
        // This path opens GuideActivity2 rather than the profile screen directly; its intent is
        // kept so the guide can be built from it.
        Intent toGuide = waitStarted(a, GuideActivity2.class);
        assertNull(toGuide.getExtras());
        assertEquals("5", TestSupport.logIn(email).getRedirect());
        assertEquals("其他", userData().getBasic().getMarriage());
        // Reads the stored user directly because the marriage count and child count are not part
        // of the user data checked above.
        Store.User stored = TestSupport.server().store.find(email);
        assertEquals("2", stored.marrytimes);
        assertEquals("1", stored.children);
        GuideActivity2 guide = Robolectric.buildActivity(GuideActivity2.class, toGuide).setup().get();
        click(guide.findViewById(R.id.tv_start));
        assertNext(guide, ProfileActivity.class);
    }

    @Test
    public void profileChecksRangesAndChoicesBeforeSending() {
        // Moves the account to the profile step; the check at the end confirms that step was never
        // completed.
        toProfileStep();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View next = a.findViewById(R.id.tv_next);
        // Validation runs in a fixed order: missing age, then the age range, height range, weight
        // range, then education. Each value is corrected before the next check is reached.
        click(next);
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_age, "17");
        click(next);
        assertEquals("年龄区间不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_age, "30");
        type(a, R.id.et_height, "251");
        click(next);
        assertEquals("身高区间不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_height, "175");
        type(a, R.id.et_weight, "19");
        click(next);
        assertEquals("体重区间不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_weight, "70");
        click(next);
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast());
        // A choice dialog confirmed with nothing checked keeps the field empty.
        click(a.findViewById(R.id.tv_education));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请按实际情况选择", ShadowToast.getTextOfLatestToast());
        // The redirect is still "5" after all the failed attempts, so none of them reached the
        // server.
        assertEquals("5", TestSupport.logIn(email).getRedirect());
    }

    @Test
    public void profileIsFilledThroughItsDialogsAndSent() {
        toProfileStep();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        fillProfile(a);
        click(a.findViewById(R.id.tv_next));
        // The profile confirm text uses full-width punctuation, unlike the other steps, so it must
        // match character for character.
        confirm("个人资料的修改需间隔一个月，确定下一步吗？");
        waitStarted(a, SpouseInfoActivity.class);
        // The age is also kept locally through SpHelper once the step succeeds.
        assertEquals("30", SpHelper.getAge());
        assertEquals("6", TestSupport.logIn(email).getRedirect());
        AccountBean.Basic b = userData().getBasic();
        // The labels chosen in the dialogs come back from the server in this order. Residence
        // picker positions (2, 1) give 广东 深圳, hometown (0, 0) gives 北京 北京, and 4个及以上 is stored as
        // 4.
        assertEquals("本科 广东 深圳 北京 北京 4 是 小孩不跟我 愿意 租房 佛教",
                String.join(" ", b.getEducation(), b.getCity(), b.getHometown(), b.getSiblings(),
                        b.getKids(), b.getKidfollow(), b.getOthercity(), b.getHouse(), b.getReligion()));
    }

    @Test
    public void profileEditorRestoresTheSavedValuesAndSaves() {
        toSpouseStep();
        // Puts the server's user data into local storage, which is where the editor reads the
        // values it shows.
        SpHelper.setAllUserInfo(userData());

        // The "flag" extra opens the profile in editor mode. The step buttons are hidden and
        // saving goes through the title bar's right text.
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("flag", true)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ll_btn_layout).getVisibility());
        assertEquals("30", text(a, R.id.et_age).toString());
        assertEquals("广东 深圳", text(a, R.id.tv_residence).toString());
        // The expected text ends with a space, exactly as the screen joins it.
        assertEquals("没有小孩 ", text(a, R.id.tv_haveChildren).toString());
        TextView education = view(a, R.id.tv_education);
        assertEquals("本科", education.getText().toString());
        // The shown label carries its code as the view tag. Here 本科 has tag "3", and the same code
        // appears in the spouse requests below.
        assertEquals("3", education.getTag());
        click(education);
        // Opening the dialog must pre-check the saved choice, so choosing 硕士 replaces it.
        assertTrue(button(content(ShadowDialog.getLatestDialog()), "本科").isChecked());
        choose("硕士");
        click(a.findViewById(R.id.title_right_text));
        confirm(null);
        TestSupport.waitFor(a::isFinishing);
        // The editor finishes with RESULT_OK instead of starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("硕士", userData().getBasic().getEducation());
    }

    @Test
    public void spouseWishesAreFilledThroughTheirDialogsAndSent() {
        toSpouseStep();
        SpouseInfoActivity a = Robolectric.buildActivity(SpouseInfoActivity.class).setup().get();
        // A man of 30, 175 cm: the suggested ranges.
        assertEquals("20-27", text(a, R.id.tv_age).toString());
        assertEquals("158-168", text(a, R.id.tv_height).toString());
        click(a.findViewById(R.id.tv_age));
        // An age range starting at 17 is refused with a toast, and the range is then entered
        // again.
        range("17", "30");
        assertEquals("年龄不能小于18岁", ShadowToast.getTextOfLatestToast());
        range("22", "30");
        assertEquals("22-30", text(a, R.id.tv_age).toString());
        click(a.findViewById(R.id.tv_height));
        // A 5 cm height range only shows advice. The later request still sends 160-165, so the
        // range was kept.
        range("160", "165");
        assertEquals("建议身高范围10cm以上", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_next));
        assertEquals("请选择教育程度", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_education));
        // Several options can be checked in one dialog; the field shows them in click order,
        // joined by spaces.
        choose("硕士", "本科");
        type(a, R.id.et_income, "5000");
        click(a.findViewById(R.id.tv_housing));
        choose("不限");
        click(a.findViewById(R.id.tv_location));
        choose("同城", "同乡");
        click(a.findViewById(R.id.tv_marital));
        choose("未婚");
        click(a.findViewById(R.id.tv_child));
        choose("否");
        click(a.findViewById(R.id.tv_religion));
        choose("无宗教信仰");
        assertEquals("硕士 本科", text(a, R.id.tv_education).toString());
        assertEquals("不限", text(a, R.id.tv_housing).toString());
        click(a.findViewById(R.id.tv_next));
        confirm("修改择偶条件需间隔为一个月,确认进行下一步吗?");
        waitStarted(a, AnswerActivity.class);
        assertEquals("7", TestSupport.logIn(email).getRedirect());
        JsonObject req = TestSupport.call(HttpParams.getRequriment(email));
        // Age and height are sent as "min-max" strings. Each choice field is sent as a JSON array
        // of codes, for example 硕士 and 本科 as ["3","4"], and 同城 plus 同乡 as ["1","2"].
        assertEquals("22-30 160-165 [\"3\",\"4\"] [\"1\"] [\"1\",\"2\"] [\"1\"] [\"2\"] [\"2\"]",
                String.join(" ", req.get("age").getAsString(), req.get("height").getAsString(),
                        req.get("edu").toString(), req.get("hourse").toString(), req.get("location").toString(),
                        req.get("marriage").toString(), req.get("kids").toString(), req.get("rel").toString()));
    }

    @Test
    public void spouseEditorLoadsTheRequirementsAndSaves() {
        toSpouseStep();
        // Saves requirements on the server first, since the editor loads them from there rather
        // than from local storage.
        send(3);
        SpouseInfoActivity a = Robolectric.buildActivity(SpouseInfoActivity.class,
                new Intent().putExtra("flag", true)).setup().get();
        // The fields fill in only after the server answers, so the test waits for education to be
        // non-empty before reading them.
        TestSupport.waitFor(() -> text(a, R.id.tv_education).length() > 0);
        // Shows how the sent codes come back as labels: "25,32" becomes 25-32, "0" for location
        // shows 不限, and "1,2" for marriage shows 未婚 离异.
        assertEquals("25-32|160-170|6000|硕士 本科|不限|不限|未婚 离异|视情况而定|无宗教信仰",
                String.join("|", text(a, R.id.tv_age), text(a, R.id.tv_height), text(a, R.id.et_income),
                        text(a, R.id.tv_education), text(a, R.id.tv_housing), text(a, R.id.tv_location),
                        text(a, R.id.tv_marital), text(a, R.id.tv_child), text(a, R.id.tv_religion)));
        click(a.findViewById(R.id.tv_marital));
        ViewGroup dialog = content(ShadowDialog.getLatestDialog());
        assertTrue(button(dialog, "未婚").isChecked() && button(dialog, "离异").isChecked());
        assertFalse(button(dialog, "丧偶").isChecked());
        // Clicking 丧偶 adds it to the two options already checked, so the saved marriage list grows
        // to three codes.
        choose("丧偶");
        click(a.findViewById(R.id.title_right_text));
        confirm(null);
        TestSupport.waitFor(a::isFinishing);
        assertEquals("[\"1\",\"2\",\"3\"]",
                TestSupport.call(HttpParams.getRequriment(email)).get("marriage").toString());
    }

    @Test
    public void loginMidwayOpensTheStepWhereTheUserStopped() {
        Class<?>[] next = {MaritalActivity.class, ProfileActivity.class, SpouseInfoActivity.class,
                AnswerActivity.class};
        // Each pass sends one more step on top of the earlier ones. A login after step 0 opens the
        // marital screen, and after step 3 it opens the answer screen.
        for (int step = 0; step < next.length; step++) {
            send(step);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_email, email);
            type(login, R.id.et_password, TestSupport.PASSWORD);
            click(login.findViewById(R.id.tv_login));
            // Login finishes only after the server answers, so the started intent is read after
            // waiting.
            TestSupport.waitFor(login::isFinishing);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(next[step].getName(), intent.getComponent().getClassName());
            // After all four steps the answer screen also receives "number" 7, matching the
            // redirect that login returns at that point.
            if (step == 3) assertEquals(7, intent.getIntExtra("number", 0));
        }
    }

    // ------------------------------------------------------------------ steps and helpers

    /** Sends one onboarding step as its screen does: 0 gender, 1 marital, 2 profile, 3 wishes. */
    private void send(int step) {
        // The codes and values match those the profile and spouse tests enter through the screens.
        // Step 2's "5" and "4" are the hometown-neighbouring fields shown as 4 there, and step 3's
        // "0" location shows as 不限 in the editor.
        if (step == 0) TestSupport.call(HttpParams.gender(email, "1"));
        if (step == 1) TestSupport.call(HttpParams.marital(email, null, "1", null));
        if (step == 2) TestSupport.call(HttpParams.profile(email, "深圳", "广东", "30", "2", null, "175",
                "北京", "北京", "5", "4", "1", "1", "70", "2", "3", "8000", "1"));
        if (step == 3) TestSupport.call(HttpParams.spouseInfo(email, "25,32", "160,170", "3,4", "1", "0",
                "6000", "1,2", "2", "3"));
    }

    /**
     * Sends gender and marital, then logs in again so the account state matches a user arriving at
     * the profile screen.
     */
    private void toProfileStep() {
        send(0);
        send(1);
        TestSupport.logIn(email);
    }

    /**
     * Builds on toProfileStep with the profile, leaving the account at the spouse-wishes step.
     */
    private void toSpouseStep() {
        toProfileStep();
        send(2);
        TestSupport.logIn(email);
    }

    /**
     * Fills every required profile field. Text fields are typed, and each choice row opens a
     * dialog where one option is clicked and confirmed.
     */
    private void fillProfile(ProfileActivity a) {
        type(a, R.id.et_age, "30");
        type(a, R.id.et_height, "175");
        type(a, R.id.et_weight, "70");
        type(a, R.id.et_income, "8000");
        // Choice i belongs to row i, so both arrays must stay the same length and in the same
        // order.
        String[][] choices = {{"本科"}, {"单位职员"}, {"正常作息"}, {"4个及以上"}, {"愿意"}, {"租房"}, {"佛教"}};
        int[] rows = {R.id.tv_education, R.id.tv_position, R.id.tv_timetable, R.id.tv_peerCount,
                R.id.tv_toOtherCity, R.id.tv_housingCondition, R.id.tv_religion};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            choose(choices[i]);
        }
        // Choosing 4个及以上 shows 兄妹多人 in the row, so the label shown differs from the option
        // clicked.
        assertEquals("兄妹多人", text(a, R.id.tv_peerCount).toString());
        click(a.findViewById(R.id.tv_residence));
        pick(2, 1);
        click(a.findViewById(R.id.tv_hometown));
        pick(0, 0);
        assertEquals("广东 深圳", text(a, R.id.tv_residence).toString());
        click(a.findViewById(R.id.tv_haveChildren));
        // The children dialog takes a second choice (who the child lives with) after 有小孩.
        choose("有小孩", "跟对方");
        assertEquals("有小孩 跟对方", text(a, R.id.tv_haveChildren).toString());
    }

    private AccountBean userData() {
        // Fetches the user data from the server and parses it with the app's own Gson, so tests
        // see fields as the app reads them.
        return BaseApplication.getGson().fromJson(TestSupport.call(HttpParams.getUserData(email)), AccountBean.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity a, int id) {
        return (T) a.findViewById(id);
    }

    private static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static ViewGroup content(Dialog d) {
        // Uses the dialog's decor view as the root, so a search covers the whole dialog whatever
        // its layout.
        return (ViewGroup) d.getWindow().getDecorView();
    }

    /** The check box or radio button labelled text, anywhere under the group. */
    private static CompoundButton button(ViewGroup group, String text) {
        return (CompoundButton) labelled(group, text);
    }

    /**
     * Searches breadth-first by appending children to the list being walked, and returns the first
     * TextView whose text matches exactly. Check boxes and radio buttons are TextViews, so they
     * match by label. No match fails the test with the missing label.
     */
    private static TextView labelled(ViewGroup group, String text) {
        List<View> all = new ArrayList<>();
        all.add(group);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** Clicks the options in the open choice dialog, then its confirm. */
    private static void choose(String... labels) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks that a dialog is open first, so a click that opened nothing fails here rather
        // than clicking an older dialog.
        assertTrue(d.isShowing());
        for (String label : labels) click(button(content(d), label));
        click(d.findViewById(R.id.tv_confirm));
        // The dialog must close after confirm; an input it rejects would fail here.
        assertFalse(d.isShowing());
    }

    /**
     * Unlike choose, it does not check that the dialog closed, so a rejected range can be entered
     * again in the same dialog.
     */
    private static void range(String min, String max) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_min)).setText(min);
        ((EditText) d.findViewById(R.id.et_max)).setText(max);
        click(d.findViewById(R.id.tv_confirm));
    }

    /** Province and city positions in the address picker, then its "确定". */
    private static void pick(int province, int city) {
        ViewGroup root = content(ShadowDialog.getLatestDialog());
        List<NumberPicker> pickers = new ArrayList<>();
        List<View> all = new ArrayList<>();
        all.add(root);
        // Collects the NumberPickers in breadth-first order and does not search inside them. The
        // first one found is taken as the province picker and the second as the city picker.
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v instanceof NumberPicker) pickers.add((NumberPicker) v);
            else if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
            }
        }
        pickers.get(0).setValue(province);
        // setValue alone does not call the change listener, so the listener is called by hand.
        // This makes the screen react to the province change before the city is set.
        shadowOf(pickers.get(0)).getOnValueChangeListener().onValueChange(pickers.get(0), 0, province);
        pickers.get(1).setValue(city);
        click(labelled(root, "确定"));
    }

    /** The message dialog's "确定" (wired as its negative button). */
    private static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (message != null) {
            assertEquals(message, ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        }
        // Clicks tv_negative, the confirm action on these dialogs. Passing null skips the message
        // check.
        click(d.findViewById(R.id.tv_negative));
    }

    private static void assertNext(Activity from, Class<? extends Activity> next) {
        // getNextStartedActivity removes the intent from the shadow, so a second call on the same
        // activity returns the intent after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Each step screen must finish after starting the next one.
        assertTrue(from.isFinishing());
    }

    /** Waits for the server's answer, then checks the screen started next; returns its intent. */
    private static Intent waitStarted(Activity from, Class<? extends Activity> next) {
        // peek leaves the intent in place, so assertNext can still read it afterwards. The same
        // intent is returned for building the next screen from it.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNext(from, next);
        return intent;
    }
}
