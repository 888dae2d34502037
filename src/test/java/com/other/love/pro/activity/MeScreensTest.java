package com.other.love.pro.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens the Me page opens: contacts, remarks left for me, about. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private String me;

    @Before
    public void setUp() {
        me = TestSupport.newUser("me");
        TestSupport.logIn(me);
    }

    private static void loaded() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contactsAreShownAndSaved() {
        TestSupport.call(HttpParams.updateContacts(me, "old@test.example", "10001", "13800000000", "oldwx"));
        ContactWayActivity a = Robolectric.buildActivity(ContactWayActivity.class).setup().get();
        TestSupport.waitFor(() -> "10001".equals(((TextView) a.findViewById(R.id.tv_qq)).getText().toString()));
        assertEquals("old@test.example", ((TextView) a.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("13800000000", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("oldwx", ((TextView) a.findViewById(R.id.tv_weChat)).getText().toString());

        ((EditText) a.findViewById(R.id.tv_qq)).setText(" 20002 ");
        ((EditText) a.findViewById(R.id.tv_weChat)).setText("newwx");
        // The save is the title's right text, given by the layout.
        TextView save = (TextView) a.findViewById(R.id.title_right_text);
        assertEquals("保存", save.getText().toString());
        save.performClick();
        TestSupport.waitFor(a::isFinishing);

        JsonObject contact = TestSupport.call(HttpParams.contactWay(me)).getAsJsonObject("contact");
        assertEquals("20002", contact.get("qq").getAsString());
        assertEquals("newwx", contact.get("weixin").getAsString());
        assertEquals("old@test.example", contact.get("email").getAsString());
    }

    @Test
    public void noRemarksShowTheEmptyView() {
        HistoryEvaluateActivity a = Robolectric.buildActivity(HistoryEvaluateActivity.class).setup().get();
        loaded();
        TextView empty = (TextView) a.findViewById(R.id.tv_empty);
        assertEquals("暂时没有点评哦", empty.getText().toString());
        assertTrue(empty.isShown());
    }

    @Test
    public void aboutShowsAndGoesBack() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        a.findViewById(R.id.title_left_image).performClick();
        assertTrue(a.isFinishing());
    }
}
