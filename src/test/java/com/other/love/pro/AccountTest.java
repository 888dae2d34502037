/*
 * Drives the account screens (registration, login, forgotten password and password change) through
 * Robolectric, typing into fields, clicking and reading toasts, dialogs, started activities and
 * the values kept in SpHelper. Checks that need no server reply are asserted right after the
 * click, because TestSupport.click idles the main looper. Outcomes that depend on a server answer
 * are awaited with waitFor, since those answers arrive on other threads. The tests that need an
 * existing account create a fresh one with newUser and read the server's view of the password back
 * through logsIn, which skips the UI.
 */
package com.other.love.pro;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.activity.ChangePwdActivity;
import com.other.love.pro.activity.ForgetPwdActivity;
import com.other.love.pro.activity.GenderActivity;
import com.other.love.pro.activity.GuideActivity1;
import com.other.love.pro.activity.LoginActivity;
import com.other.love.pro.activity.RegisterActivity;
import com.other.love.pro.dialog.ListDialog;
import com.other.love.pro.dialog.SingleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.newUser;
import static com.other.love.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setText runs the EditText's TextWatchers before it returns, so any enabled-state change they
     * make is visible to the next assertion.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean logsIn(String email, String password) {
        // Only a "res" value of "0" counts as a successful login; a wrong password or any other
        // code gives false.
        return call(HttpParams.login(email, password)).get("res").getAsString().equals("0");
    }

    @Test
    public void registerNeedsCompleteFieldsAndAFreeEmail() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View register = activity.findViewById(R.id.tv_register);
        // The dot, underscore, plus and dash check that the e-mail rule accepts them, and nanoTime
        // keeps the address unused on the server the whole run shares.
        String email = "reg.x_y+z-" + System.nanoTime() + "@test.example";
        type(activity, R.id.et_name, "小王");
        type(activity, R.id.et_email, email);
        // Two equal five-character passwords leave the button disabled. Six characters in the
        // first field enable it even though the second still holds "12345", so a mismatch is only
        // caught on click.
        type(activity, R.id.et_password, "12345");
        type(activity, R.id.et_password2, "12345");
        assertFalse(register.isEnabled());
        type(activity, R.id.et_password, TestSupport.PASSWORD);
        assertTrue(register.isEnabled());

        // "how did you hear of us": friends asks for a name and a phone number
        click(activity.findViewById(R.id.tv_select));
        // The source field opens a ListDialog; the cast fails if another kind of dialog was opened
        // last.
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Row 1 is the friends-and-family option; picking it writes that label into tv_select and
        // adds the two rows counted just below.
        TestSupport.tap(list.getChildAt(1));
        assertEquals("亲朋好友", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        assertEquals(2, container.getChildCount());
        click(register);
        // The extra rows are checked before anything else: with both left empty, the
        // incomplete-information toast comes first.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) container.getChildAt(0).findViewById(R.id.et_content)).setText("老李");
        ((EditText) container.getChildAt(1).findViewById(R.id.et_content)).setText("1380000");
        // "1380000" has only seven digits and is refused as a phone number; the eleven-digit value
        // below passes.
        click(register);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) container.getChildAt(1).findViewById(R.id.et_content)).setText("13800000000");
        click(register);
        // With the extra rows valid, the only remaining error is the password pair ("123456"
        // against "12345"), which shows the order of the checks.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_password2, TestSupport.PASSWORD);
        click(register);
        // Registration needs the server's reply, so the test waits for the screen to close instead
        // of asserting at once.
        waitFor(activity::isFinishing);
        assertEquals(GuideActivity1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After a successful registration the screen has stored the new e-mail and name in
        // SpHelper.
        assertEquals(email, SpHelper.getEmail());
        assertEquals("小王", SpHelper.getName());

        // A second form with the same e-mail leaves the source field untouched and still reaches
        // the server, which refuses the duplicate.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_name, "小王");
        type(again, R.id.et_email, email);
        type(again, R.id.et_password, TestSupport.PASSWORD);
        type(again, R.id.et_password2, TestSupport.PASSWORD);
        click(again.findViewById(R.id.tv_register));
        waitFor(() -> "该邮箱已注册，请直接登录。".equals(ShadowToast.getTextOfLatestToast()));
        // The refused registration keeps the form open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginRoutesANewUserToTheFirstStepAndRefusesAWrongPassword() {
        // The account exists but is given the wrong password first, so the refusal shown comes
        // from the login attempt rather than an unknown address.
        String email = newUser("login");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = activity.findViewById(R.id.tv_login);
        type(activity, R.id.et_email, "not-an-email");
        type(activity, R.id.et_password, "wrong12");
        // A malformed e-mail keeps login disabled even with a seven-character password.
        assertFalse(login.isEnabled());
        type(activity, R.id.et_email, "first.last_x+y-z@test.example");
        assertTrue(login.isEnabled());
        type(activity, R.id.et_email, email);
        assertTrue(login.isEnabled());
        click(login);
        // A refused login is shown in a SingleButtonDialog, not a toast, so the test waits for
        // that dialog type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        assertEquals("账户或者密码错误，请重新填写。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_password, TestSupport.PASSWORD);
        click(login);
        waitFor(activity::isFinishing);
        // A successful login finishes with RESULT_OK for the screen that asked for it. A new
        // account without questionnaire answers is sent to GenderActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(GenderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, SpHelper.getEmail());
    }

    @Test
    public void forgottenPasswordIsResetForAKnownEmailOnly() {
        // A registered account for the second half; the first half uses an address never
        // registered.
        String email = newUser("forget");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_email, "no.body_x+y-z@test.example");
        assertTrue(activity.findViewById(R.id.tv_confirm).isEnabled());
        click(activity.findViewById(R.id.tv_confirm));
        // The unknown address is refused only after the server answers, and the screen stays open.
        waitFor(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_email, email);
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals("申请成功，请查阅邮件！", ShadowToast.getTextOfLatestToast());
        // The reset takes effect on the server at once: the original password no longer logs in.
        assertFalse(logsIn(email, TestSupport.PASSWORD));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        String email = newUser("change");
        // Only the stored e-mail is set, with no login; the later server-side checks run against
        // this new account.
        SpHelper.setEmail(email);
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_confirm));
        // The empty fields are checked in order, old password first and then the new one, each
        // with its own toast and without a request.
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_old_pwd, "wrong1");
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_new_pwd, "654321");
        type(activity, R.id.et_confirm_pwd, "654320");
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_confirm_pwd, "654321");
        click(activity.findViewById(R.id.tv_confirm));
        // The wrong old password is only found by the server, so its toast is awaited and the
        // screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_old_pwd, TestSupport.PASSWORD);
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        // After the change the new password logs in and the old one is refused.
        assertTrue(logsIn(email, "654321"));
        assertFalse(logsIn(email, TestSupport.PASSWORD));
    }
}
