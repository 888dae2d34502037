/*
 * Robolectric tests of WXPayEntryActivity, the membership fee screen, run against a server whose
 * Store the tests lock and read directly. Each test logs in a fresh user; open waits for the
 * activity's data, and myOrders collects that user's orders from the Store. After paying through
 * AliPay or WeChat, the tests check the orderType written and that the order is still "unpaid".
 * They also check that checkPayment still answers isPaid "0". The last test marks the user paid in
 * the Store and checks that the screen then offers nothing to pay.
 */
package com.other.love.wxapi;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership fees: the fee is shown, a payment attempt never makes the user paid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * A new user per test, so myOrders sees only this test's orders.
     */
    private String me;

    @Before
    public void setUp() {
        me = TestSupport.newUser("fee");
        TestSupport.logIn(me);
    }

    private WXPayEntryActivity open() {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // The fee assertions read views that are filled together with data, so the screen is
        // returned only once data is set.
        TestSupport.waitFor(() -> a.data != null);
        return a;
    }

    private static String text(WXPayEntryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<Store.Order> myOrders() {
        List<Store.Order> out = new ArrayList<>();
        // Iterates under the Store's monitor, the same lock the tests hold while they change the
        // Store.
        synchronized (TestSupport.server().store) {
            for (Store.Order o : TestSupport.server().store.orders) {
                // The Store keeps every user's orders; only this test's user counts.
                if (o.user.equals(me)) out.add(o);
            }
        }
        return out;
    }

    @Test
    public void showsMyUnpaidFeeAndAliPayLeavesMeUnpaid() {
        WXPayEntryActivity a;
        // A tap on the partner's row before the fees have come back does nothing.
        synchronized (TestSupport.server().store) {
            a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            TestSupport.click(a.findViewById(R.id.ll_target));
        }
        TestSupport.waitFor(() -> a.data != null);
        assertEquals("会员费用99元", text(a, R.id.tv_self));
        // Once loaded, the partner row stays hidden and the fee 99 shows on the button as "确认支付
        // ¥99.00".
        assertEquals(View.GONE, a.findViewById(R.id.ll_target).getVisibility());
        assertEquals("确认支付 ¥99.00", text(a, R.id.tv_affirm));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Clearing the log leaves only this payment's "msp" entry for the wait below.
        ShadowLog.clear();
        TestSupport.click(a.findViewById(R.id.tv_affirm));
        // AliPay logs the stand-in PayTask's answer before it reports back on the UI thread.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        // Runs the UI-thread callback that follows that log entry, so the assertions see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        List<Store.Order> orders = myOrders();
        // Exactly one order must exist, of type "1", still unpaid, with the screen left open.
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).orderType);
        assertEquals("unpaid", orders.get(0).state);
        assertFalse(a.isFinishing());
        assertEquals("0", TestSupport.call(HttpParams.checkPayment(me)).get("isPaid").getAsString());
    }

    @Test
    public void weChatIsNotFoundAndAReportedPaymentIsNotConfirmed() {
        WXPayEntryActivity a = open();
        // Choosing WeChat writes the order as type "2"; starting WeChat fails here and a toast
        // says so.
        TestSupport.click(a.findViewById(R.id.ll_wechat));
        TestSupport.click(a.findViewById(R.id.tv_affirm));
        TestSupport.waitFor(() -> "启动微信失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("2", myOrders().get(0).orderType);

        // Even a success reported by WeChat cannot pass: the server confirms no payment.
        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success code, yet the screen answers "数据错误" and stays open, and
        // the order remains unpaid.
        resp.errCode = 0;
        a.onResp(resp);
        TestSupport.waitFor(() -> "数据错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals("unpaid", myOrders().get(0).state);
        assertEquals("0", TestSupport.call(HttpParams.checkPayment(me)).get("isPaid").getAsString());
    }

    @Test
    public void aPaidMemberHasNothingToPay() {
        // Only test code can make anyone paid on the stand-in server.
        Store store = TestSupport.server().store;
        synchronized (store) {
            // The paid flag is set under the Store's lock before the screen opens, so the fee
            // request already sees it.
            store.find(me).paid = true;
        }
        WXPayEntryActivity a = open();
        assertEquals("已是会员", text(a, R.id.tv_self));
        assertEquals("已完成支付", text(a, R.id.tv_affirm));
        // A paid member gets a disabled confirm button and a hidden partner row.
        assertFalse(a.findViewById(R.id.tv_affirm).isEnabled());
        assertTrue(a.findViewById(R.id.ll_target).getVisibility() == View.GONE);
    }
}
