package com.other.love.pro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.other.love.BaseApplication;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.bean.OtherLoveBean;
import com.other.love.bean.UserLoginBean;
import com.other.love.http.HttpParams;
import com.other.love.pro.fragment.MarriageFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.waitFor;
import static org.junit.Assert.*;

/**
 * Users (onboarded with the requests the onboarding screens send) and steps for the matching
 * tests. Users made with the same key are each other's best daily match.
 */
final class MatchUsers {

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private static final AtomicInteger keys = new AtomicInteger((int) (System.nanoTime() % 1000));

    private MatchUsers() {
    }

    static int key() {
        return keys.incrementAndGet();
    }

    /** gender "1" man, "2" woman. */
    static String onboarded(String name, String gender, int key) {
        String email = TestSupport.newUser(name);
        TestSupport.answerQuestionnaire(email, gender, key);
        call(HttpParams.uploadPhoto(email, PNG + "&" + PNG));
        call(HttpParams.personalData(email, PNG, "1990-01-01", email, "10000", "13800000000", "wx" + key,
                "白羊", "马", "110101199001010011", name));
        return email;
    }

    /** The entry of my list of that type (getTabData) that shows other. */
    static OtherLoveBean.Entity entry(String me, String type, String other) {
        OtherLoveBean bean = BaseApplication.getGson().fromJson(call(HttpParams.getTabData(me, type)), OtherLoveBean.class);
        for (OtherLoveBean.Entity e : bean.getValue()) {
            if (e.getAccount().equals(other)) {
                return e;
            }
        }
        return null;
    }

    /** ButterKnife drops clicks until a runnable it posts has run: a test may have ended first. */
    static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the user in and starts MainActivity with the extras LoginActivity passes. */
    static ActivityController<MainActivity> start(String email) {
        clicksEnabled();
        UserLoginBean login = TestSupport.logIn(email);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("send", login.getSend()).putExtra("received", login.getReceived())
                .putExtra("uncheckpipei", login.getUncheckpipei()).putExtra("uncheckshoudao", login.getUncheckshoudao());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity open(String email) {
        return start(email).get();
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The view of MarriageFragment's page, if it is one of that class. */
    static View status(MainActivity a, Class<? extends Fragment> page) {
        Fragment f = find(find(a.getSupportFragmentManager(), MarriageFragment.class).getChildFragmentManager(), page);
        return f == null ? null : f.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    /** Checks the latest dialog's message and presses its acting button ("确定"). */
    static void confirm(String message) {
        assertEquals(message, text(dialog(), R.id.tv_message));
        dialog().findViewById(R.id.tv_negative).performClick();
    }

    /** Logs me in and opens other's detail from my list of that type. */
    static TargetInfoActivity detail(String me, String other, String type) {
        clicksEnabled();
        TestSupport.logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetInfoActivity.class)
                .putExtra("data", entry(me, type, other)).putExtra("type", type);
        return loaded(intent);
    }

    /** Opens the detail screen the intent asks for and waits for its data. */
    static TargetInfoActivity loaded(Intent intent) {
        TargetInfoActivity a = Robolectric.buildActivity(TargetInfoActivity.class, intent).setup().get();
        waitFor(() -> a.flowLayout.getChildCount() > 0);
        return a;
    }

    /** The status button with that label, or null. */
    static TextView button(TargetInfoActivity a, String label) {
        for (int i = 0; i < a.llStatusLayout.getChildCount(); i++) {
            View v = a.llStatusLayout.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }
}
