package com.other.love.pro;

import android.widget.EditText;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpParams;
import com.other.love.pro.activity.ChangePwdActivity;
import com.other.love.pro.activity.ForgetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.newUser;
import static com.other.love.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean logsIn(String email, String password) {
        return call(HttpParams.login(email, password)).get("res").getAsString().equals("0");
    }

    @Test
    public void forgottenPasswordIsResetForAKnownEmailOnly() {
        String email = newUser("forget");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_email, "nobody@test.example");
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_email, email);
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertEquals("申请成功，请查阅邮件！", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(email, TestSupport.PASSWORD));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        String email = newUser("change");
        SpHelper.setEmail(email);
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_confirm));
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
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_old_pwd, TestSupport.PASSWORD);
        click(activity.findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertTrue(logsIn(email, "654321"));
        assertFalse(logsIn(email, TestSupport.PASSWORD));
    }
}
