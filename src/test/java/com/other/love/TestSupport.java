package com.other.love;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.other.love.bean.UserLoginBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/**
 * The stand-in server, shared by all tests of a run, and the few steps every test needs.
 */
public final class TestSupport {

    public static final String PASSWORD = "123456";
    private static final AtomicInteger users = new AtomicInteger();
    private static StubServer server;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(HttpModule.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Sends one request as the app does and returns the server's answer.
     */
    public static JsonObject call(Map<String, String> params) {
        server();
        try {
            String body = HttpModule.mApi().request(params).toBlocking().first().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a new account (password PASSWORD) and returns its e-mail.
     */
    public static String newUser(String name) {
        String email = name + users.incrementAndGet() + "x" + System.nanoTime() % 100000 + "@test.example";
        call(HttpParams.register(name, email, PASSWORD, "", new HashMap<>()));
        return email;
    }

    /**
     * Answers the whole questionnaire (gender to the family pages) for the account, as the
     * onboarding screens would; the photos (login redirect 134) come next. gender "1" man, "2"
     * woman; accounts answered with the same key wish for each other.
     */
    public static void answerQuestionnaire(String email, String gender, int key) {
        String age = String.valueOf(20 + key % 30), height = String.valueOf(150 + key % 40), city = "城" + key;
        call(HttpParams.gender(email, gender));
        call(HttpParams.marital(email, null, "1", null));
        call(HttpParams.profile(email, city, "省" + key, age, "2", null, height, city, "省" + key,
                "1", "4", "1", "1", "60", "3", "3", "9000", "2"));
        call(HttpParams.spouseInfo(email, age + "," + age, height + "," + height, "1", "1", "1", "0", "0", "1", "0"));
        for (int n = 2; n <= 112; n++) {
            call(HttpParams.uploadQuestion(email, "3", String.valueOf(2 + n % 5), String.valueOf(n)));
        }
        for (int type = 1; type <= 5; type++) {
            call(HttpParams.importantQuestion(email, String.valueOf(type), "1"));
        }
        call(HttpParams.hobby(email, "看书", "电影", "跑步", "自驾", "猫", "川菜", "早睡早起"));
        call(HttpParams.familyChooseList(email, "2", "3", "4", "3", "1"));
        call(HttpParams.familychoose(email, "5", "4", "3", "4"));
    }

    /**
     * Logs the account in and stores what the app stores after a successful login.
     */
    public static UserLoginBean logIn(String email) {
        JsonObject answer = call(HttpParams.login(email, PASSWORD));
        UserLoginBean login = BaseApplication.getGson().fromJson(answer, UserLoginBean.class);
        SpHelper.setUserInfo(login);
        SpHelper.setEmail(email);
        SpHelper.setPassword(PASSWORD);
        return login;
    }

    /** Logs the account in on LoginActivity and returns the screen it opens. */
    public static Intent logInOnTheScreen(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_email)).setText(email);
        ((TextView) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Clicks the view and lets the main looper run, as ButterKnife's click handlers take one
     * click per frame.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on a row of a list: down and up on the list at the row, as item touch
     * listeners see it.
     */
    public static void tap(View row) {
        View list = (View) row.getParent();
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
