package com.other.love.pro.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
 * A man and a woman who finished onboarding and were paired, all through the app's own actions
 * posted to the stand-in server.
 */
final class CoupleSupport {

    /** A 1x1 PNG, as UploadPhotoActivity and AddContactWayActivity send images (base64). */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    final String man;
    final String woman;

    private CoupleSupport() {
        man = TestSupport.newUser("man");
        woman = TestSupport.newUser("woman");
        onboard(man, "1", "张三", "13800000001");
        onboard(woman, "2", "李四", "13800000002");
        // He sends his token, she agrees (TargetInfoActivity's actions).
        ok(call(HttpParams.sendRequest(man, woman)));
        ok(call(HttpParams.agreeRequest(woman, man)));
    }

    static CoupleSupport pair() {
        return new CoupleSupport();
    }

    private static void onboard(String email, String gender, String name, String phone) {
        ok(call(HttpParams.gender(email, gender)));
        ok(call(HttpParams.marital(email, null, "1", null)));
        ok(call(HttpParams.profile(email, "北京", "北京", "30", "2", null, "170", "北京", "北京", "1", "1", "1", "1",
                "60", "1", "1", "10000", "1")));
        ok(call(HttpParams.spouseInfo(email, "20,40", "150,190", "1", "1", "0", "5000", "0", "1", "3")));
        for (int n = 2; n <= 112; n++) {
            ok(call(HttpParams.uploadQuestion(email, n < 32 ? "4" : "", "4", String.valueOf(n))));
        }
        for (int type = 1; type <= 5; type++) {
            ok(call(HttpParams.importantQuestion(email, String.valueOf(type), "1")));
        }
        ok(call(HttpParams.hobby(email, "看书", "电影", "跑步", "自驾", "猫", "川菜", "早睡早起")));
        ok(call(HttpParams.familyChooseList(email, "1", "1", "1", "1", "1")));
        ok(call(HttpParams.familychoose(email, "4", "4", "4", "4")));
        ok(call(HttpParams.uploadPhoto(email, PNG + "&" + PNG + "&" + PNG)));
        ok(call(HttpParams.personalData(email, PNG, "1990-01-01", "c" + email, "10001", phone, "wx" + phone,
                "摩羯", "马", "110101199001010011", name)));
    }

    /**
     * Logs me in and opens the couple home as the app does after pairing (extra "id"). The server
     * answers once the screen stands, as over a network (not before its pages have views).
     */
    static ActivityController<MainActivity2> home(String me, String partner) {
        TestSupport.logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("id", partner);
        synchronized (TestSupport.server().store) {
            return Robolectric.buildActivity(MainActivity2.class, intent).setup();
        }
    }

    /** The page of MainActivity2 of that class. */
    static <F extends Fragment> F page(MainActivity2 home, Class<F> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void ok(JsonObject answer) {
        if (!"0".equals(answer.get("res").getAsString())) throw new AssertionError(answer.toString());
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
