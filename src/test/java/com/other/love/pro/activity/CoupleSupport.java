package com.other.love.pro.activity;

import android.view.View;
import android.view.ViewGroup;

import com.other.love.TestSupport;
import com.other.love.http.HttpParams;

import static com.other.love.TestSupport.call;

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

    private static void ok(com.google.gson.JsonObject answer) {
        if (!"0".equals(answer.get("res").getAsString())) throw new AssertionError(answer.toString());
    }

    /** The first view under root that holds exactly this text, or null. */
    static View findText(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
