package com.other.love.pro.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.other.love.TestSupport;
import com.other.love.http.HttpParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Predicate;

import static com.other.love.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A man and a woman onboarded and paired through the app's own actions (he sends his token,
 * she agrees), and the steps the couple-home tests share.
 */
final class CoupleSupport {

    final int key = MatchUsers.key();
    final String man = MatchUsers.onboarded("张三", "1", key);
    final String woman = MatchUsers.onboarded("李四", "2", key);

    private CoupleSupport() {
        assertEquals("0", call(HttpParams.sendRequest(man, woman)).get("res").getAsString());
        assertEquals("0", call(HttpParams.agreeRequest(woman, man)).get("res").getAsString());
    }

    static CoupleSupport pair() {
        return new CoupleSupport();
    }

    /**
     * Logs me in and opens the couple home as the app does after pairing (extra "id"). The first
     * answers (the message count) come before its pages have views, as over a fast network.
     */
    static ActivityController<MainActivity2> home(String me, String partner) {
        MatchUsers.clicksEnabled();
        TestSupport.logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("id", partner);
        ActivityController<MainActivity2> home = Robolectric.buildActivity(MainActivity2.class, intent).create();
        long answered = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        return home.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** The view of MainActivity2's page of that class. */
    static View page(MainActivity2 home, Class<? extends Fragment> type) {
        return MatchUsers.find(home.getSupportFragmentManager(), type).getView();
    }

    /** The first view under root (itself included) that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), test);
            if (v != null) return v;
        }
        return null;
    }

    static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Builds the screen that from started last, checking its class. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
