/*
 * PayActions: membership and billing of the StubServer, a test stand-in for the backend of the
 * com.other.love app (NOT the real server). There is no payment provider here: orders stay
 * unpaid, afterPayment never confirms, and no action can make anyone paid (only test code, by
 * setting User.paid, can).
 * Actions: checkPayment, createOrder, afterPayment, date.
 * Settings (system properties): stub.price (member fee in yuan, default 99),
 * stub.promotion.end (yyyy-MM-dd; promotion end date for "date", unset = no promotion).
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Order;
import stubserver.Store.Pair;
import stubserver.Store.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

final class PayActions {
    private PayActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("checkPayment", PayActions::checkPayment);
        m.put("createOrder", PayActions::createOrder);
        m.put("afterPayment", PayActions::afterPayment);
        m.put("date", PayActions::date);
    }

    static String price() {
        return String.valueOf(Store.num(System.getProperty("stub.price"), 99));
    }

    private static User partner(Store s, User me) {
        Pair p = s.pairs.get(me.email);
        return p == null ? null : s.find(p.other(me.email));
    }

    /** CheckPaymentBean: isPaid from the stored flag (never set by an action), partner from the pair. */
    static Map<String, Object> checkPayment(Store s, Req r) {
        User me = s.user(r.opt("username"));
        User p = partner(s, me);
        Map<String, Object> m = Store.ok();
        m.put("isPaid", me.paid ? "1" : "0");
        m.put("hasPartner", p == null ? "0" : "1");
        m.put("targetPaid", p != null && p.paid ? "1" : "0");
        m.put("myPrice", price());
        m.put("targetPrice", price());
        m.put("targetName", p == null ? "" : s.name(p));
        return m;
    }

    /** Records an unpaid order; the WeChat fields are placeholders no real SDK would accept. */
    static Map<String, Object> createOrder(Store s, Req r) {
        User me = s.user(r.opt("username"));
        String type = r.opt("orderType");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("orderType must be 1 (AliPay) or 2 (WeChat)");
        boolean forPartner = "1".equals(r.opt("payforpartner"));
        User p = partner(s, me);
        if (forPartner && p == null) throw new Fail("没有可代付的对象");
        int amount = (me.paid ? 0 : Integer.parseInt(price())) + (forPartner && !p.paid ? Integer.parseInt(price()) : 0);
        if (amount == 0) throw new Fail("无需支付");
        Order o = new Order();
        o.created = System.currentTimeMillis();
        o.orderNr = "STUB" + o.created + "-" + s.next();
        o.user = me.email;
        o.payforpartner = forPartner ? "1" : "0";
        o.orderType = type;
        o.amount = String.valueOf(amount);
        s.orders.add(o);
        Map<String, String> wx = new LinkedHashMap<>();
        wx.put("appid", "stub-wx-appid");
        wx.put("prepayid", "stub-prepay-" + o.orderNr);
        wx.put("partnerid", "stub-partner");
        wx.put("noncestr", s.randomToken(16));
        wx.put("timestamp", String.valueOf(o.created / 1000L));
        wx.put("sign", "unsigned-stub");
        Map<String, Object> m = Store.ok();
        m.put("orderNr", o.orderNr);
        m.put("amount", o.amount);
        m.put("wx", wx);
        return m;
    }

    /** No payment can be confirmed here: always res "1", the order stays unpaid. */
    static Map<String, Object> afterPayment(Store s, Req r) {
        String nr = r.opt("ordernumber");
        for (Order o : s.orders) {
            if (o.orderNr.equals(nr)) throw new Fail("payment not confirmed: the stand-in server has no payment provider; order " + nr + " stays " + o.state);
        }
        throw new Fail("unknown order: " + nr);
    }

    /** end_date (epoch seconds, end of that day) from stub.promotion.end; "" when unset or passed. */
    static Map<String, Object> date(Store s, Req r) {
        long end = promotionEnd();
        Map<String, Object> m = Store.ok();
        m.put("end_date", end > System.currentTimeMillis() ? String.valueOf(end / 1000L) : "");
        return m;
    }

    /** The end of the promotion (the end of the stub.promotion.end day) in ms; 0 when unset. */
    static long promotionEnd() {
        String end = System.getProperty("stub.promotion.end", "").trim();
        if (end.isEmpty()) return 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(end).getTime() + 24L * 3600 * 1000 - 1000;
        } catch (ParseException e) {
            throw new Fail("stub.promotion.end is not yyyy-MM-dd: " + end);
        }
    }
}
