/*
 * CoupleActions: chat and couple-mode actions of the StubServer, a test stand-in for the backend
 * of the com.other.love app (NOT the real server).
 * Actions: getMessageCount, sendMessage, getMessage, breakUp, setMarryDate, getMyRemakrs, getStory.
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Msg;
import stubserver.Store.Pair;
import stubserver.Store.Remark;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoupleActions {
    private CoupleActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("getMessageCount", CoupleActions::getMessageCount);
        m.put("sendMessage", CoupleActions::sendMessage);
        m.put("getMessage", CoupleActions::getMessage);
        m.put("breakUp", CoupleActions::breakUp);
        m.put("setMarryDate", CoupleActions::setMarryDate);
        m.put("getMyRemakrs", CoupleActions::getMyRemakrs);
        m.put("getStory", CoupleActions::getStory);
    }

    private static boolean paired(Store s, String a, String b) {
        Pair p = s.pairs.get(a);
        return p != null && p.other(a).equals(b);
    }

    private static boolean between(Msg m, String a, String b) {
        return (m.sender.equals(a) && m.recipient.equals(b)) || (m.sender.equals(b) && m.recipient.equals(a));
    }

    /** messageCount = partner's messages I have not had yet; isbreakup "1" once we are no pair. */
    static Map<String, Object> getMessageCount(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        String peer = r.opt("recipient");
        Long cursor = s.cursors.get(me.email + "|" + peer);
        int n = 0;
        for (Msg m : s.messages) {
            if (m.sender.equals(peer) && m.recipient.equals(me.email) && (cursor == null || m.id > cursor)) n++;
        }
        Map<String, Object> out = Store.ok();
        out.put("messageCount", String.valueOf(n));
        out.put("isbreakup", paired(s, me.email, peer) ? "0" : "1");
        return out;
    }

    static Map<String, Object> sendMessage(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        User peer = s.user(r.opt("recipient"));
        if (!paired(s, me.email, peer.email)) throw new Fail("只能给牵线成功的对象发消息");
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) throw new Fail("消息不能为空");
        Msg m = new Msg();
        m.id = s.next();
        m.created = System.currentTimeMillis() / 1000L;
        m.sender = me.email;
        m.recipient = peer.email;
        m.content = content;
        s.messages.add(m);
        Map<String, Object> out = Store.ok();
        out.put("MessageID", String.valueOf(m.id));
        return out;
    }

    /**
     * isNew "0": the whole conversation, newest first; isNew "1": what this reader (sender) has
     * not had yet, own messages included (all of it before the reader's first answer: ChatServer
     * polls before the chat was ever opened). Both move the reader's cursor, so nothing comes twice.
     */
    static Map<String, Object> getMessage(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        String peer = r.opt("recipient");
        String key = me.email + "|" + peer;
        boolean onlyNew = "1".equals(r.opt("isNew"));
        Long cursor = s.cursors.get(key);
        long newest = cursor == null ? 0 : cursor;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Msg m = s.messages.get(i);
            if (!between(m, me.email, peer)) continue;
            newest = Math.max(newest, m.id);
            if (onlyNew && cursor != null && m.id <= cursor) continue;
            out.add(view(s, m));
        }
        s.cursors.put(key, newest);
        Map<String, Object> res = Store.ok();
        res.put("message", out);
        return res;
    }

    private static Map<String, Object> view(Store s, Msg m) {
        User from = s.find(m.sender), to = s.find(m.recipient);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("MessageID", String.valueOf(m.id));
        v.put("UserAccount", m.sender);
        v.put("UserName", from == null ? "" : s.name(from));
        v.put("UserImage", from == null ? "" : s.avatar(from));
        v.put("TargetAccount", m.recipient);
        v.put("TargetName", to == null ? "" : s.name(to));
        v.put("TargetImage", to == null ? "" : s.avatar(to));
        v.put("MessageContent", m.content);
        v.put("CreationDate", String.valueOf(m.created));
        return v;
    }

    /** Ends the pair; the other user gets status "5" and keeps my remark (reason) about them. */
    static Map<String, Object> breakUp(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        User partner = s.user(r.opt("recipient"));
        if (!paired(s, me.email, partner.email)) throw new Fail("你们不是牵线成功的对象");
        String reason = r.opt("reason");
        Pair p = s.pairs.remove(me.email);
        s.pairs.remove(partner.email);
        p.ended = System.currentTimeMillis();
        s.notice(partner.email, "5", s.name(me) + "已与你分手" + (reason.isEmpty() ? "" : "：" + reason), me.email);
        s.notice(me.email, null, null, null);
        Remark rm = new Remark();
        rm.about = partner.email;
        rm.author = me.email;
        rm.person = s.name(me);
        rm.date = Store.day(p.ended);
        rm.text = reason.isEmpty() ? "分手" : reason;
        s.remarks.add(rm);
        return Store.ok();
    }

    /** marrydate in milliseconds, not in the past; the pair's status becomes "2". */
    static Map<String, Object> setMarryDate(Store s, Req r) {
        User me = s.user(r.opt("username"));
        Pair p = s.pairs.get(me.email);
        if (p == null) throw new Fail("没有牵线成功的对象");
        long ms;
        try {
            ms = Long.parseLong(r.need("marrydate"));
        } catch (NumberFormatException e) {
            throw new Fail("marrydate must be milliseconds");
        }
        if (ms < System.currentTimeMillis() - 24L * 3600 * 1000) throw new Fail("婚期不能早于今天");
        p.marrydate = String.valueOf(ms);
        return Store.ok();
    }

    /** Remarks others left about me (from breakUp). */
    static Map<String, Object> getMyRemakrs(Store s, Req r) {
        User me = s.user(r.opt("username"));
        Map<String, Object> m = Store.ok();
        m.put("remarks", s.remarksAbout(me.email));
        return m;
    }

    /** An HTML story built from the latest pair the server knows (no user field is sent). */
    static Map<String, Object> getStory(Store s, Req r) {
        StringBuilder b = new StringBuilder("<h3>牵线故事</h3>");
        Pair p = s.pairHistory.isEmpty() ? null : s.pairHistory.get(s.pairHistory.size() - 1);
        if (p == null) {
            int seeking = 0;
            for (User u : s.users.values()) if (s.complete(u)) seeking++;
            b.append("<p>还没有牵线成功的故事。目前有").append(seeking).append("位会员正在寻觅另一半。</p>");
        } else {
            User a = s.find(p.a), c = s.find(p.b);
            String na = esc(a == null ? p.a : s.name(a)), nc = esc(c == null ? p.b : s.name(c));
            int msgs = 0;
            for (Msg m : s.messages) if (between(m, p.a, p.b)) msgs++;
            long end = p.ended > 0 ? p.ended : System.currentTimeMillis();
            long days = (end - p.since) / (24L * 3600 * 1000) + 1;
            b.append("<p><b>").append(na).append("</b>向<b>").append(nc).append("</b>送出了心意，")
                    .append(Store.day(p.since)).append("两人牵线成功。</p>");
            b.append("<p>相处").append(days).append("天，互发了").append(msgs).append("条消息。</p>");
            if (p.ended > 0) b.append("<p>").append(Store.day(p.ended)).append("两人分开了，愿各自安好。</p>");
            else if (p.marrydate != null)
                b.append("<p>两人约定于").append(Store.day(Long.parseLong(p.marrydate))).append("步入婚姻殿堂。</p>");
            else b.append("<p>两人正在恋爱中。</p>");
            b.append("<p>至今共有").append(s.pairHistory.size()).append("对会员在这里牵线成功。</p>");
        }
        Map<String, Object> m = Store.ok();
        m.put("story", b.toString());
        return m;
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
