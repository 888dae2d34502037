/*
 * MatchActions: matching lists, the detail/comparison screen, follows, locks, requests (玉佩/绣球)
 * and confession audio of the StubServer, a test stand-in for the backend of the com.other.love
 * app (NOT the real server). Every answer is computed from the Store.
 * Actions: getUserStatus, getTabData, displayCompare, addToMyList, removeFromMyList, deleteUser,
 * lockUser, unLockUser, sendRequest, cancelRequest, agreeRequest, rejectRequest,
 * discontinueTheRelationship, sendAudio, deleteAudio.
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.StubServer.Upload;
import stubserver.Store.Entry;
import stubserver.Store.Pair;
import stubserver.Store.Request;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MatchActions {
    private MatchActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("getUserStatus", MatchActions::getUserStatus);
        m.put("getTabData", MatchActions::getTabData);
        m.put("displayCompare", MatchActions::displayCompare);
        m.put("addToMyList", MatchActions::addToMyList);
        m.put("removeFromMyList", MatchActions::removeFromMyList);
        m.put("deleteUser", MatchActions::deleteUser);
        m.put("lockUser", MatchActions::lockUser);
        m.put("unLockUser", MatchActions::unLockUser);
        m.put("sendRequest", MatchActions::sendRequest);
        m.put("cancelRequest", MatchActions::cancelRequest);
        m.put("agreeRequest", MatchActions::agreeRequest);
        m.put("rejectRequest", MatchActions::rejectRequest);
        m.put("discontinueTheRelationship", MatchActions::discontinueTheRelationship);
        m.put("sendAudio", MatchActions::sendAudio);
        m.put("deleteAudio", MatchActions::deleteAudio);
    }

    static final int DAILY_SIZE = 10;

    // ------------------------------------------------------------------ lists

    /** One row of a tab list. */
    static final class Row {
        final User other;
        final boolean checked;
        final String message;
        final long seq;

        Row(User other, boolean checked, String message, long seq) {
            this.other = other;
            this.checked = checked;
            this.message = message;
            this.seq = seq;
        }
    }

    /** Daily matches: opposite gender, onboarding complete, not paired, not cut off; best first. */
    static List<User> daily(Store s, User me) {
        List<User> out = new ArrayList<>();
        if (me.gender == null) return out;
        final Map<String, Integer> rank = new LinkedHashMap<>();
        for (User o : s.users.values()) {
            if (o == me || o.gender == null || o.gender.equals(me.gender)) continue;
            if (!s.complete(o) || s.pairs.containsKey(o.email) || s.cutOff(me.email, o.email)) continue;
            out.add(o);
            rank.put(o.email, (s.wishesMet(me, o) + s.wishesMet(o, me)) * 1000 + s.compare(me, o).total);
        }
        Collections.sort(out, (a, b) -> {
            int c = rank.get(b.email) - rank.get(a.email);
            return c != 0 ? c : a.email.compareTo(b.email);
        });
        return out.size() > DAILY_SIZE ? new ArrayList<>(out.subList(0, DAILY_SIZE)) : out;
    }

    static List<Row> rows(Store s, User me, String type) {
        List<Row> out = new ArrayList<>();
        switch (type) {
            case "1":
                int k = 0;
                for (User o : daily(s, me)) {
                    out.add(new Row(o, me.viewed.containsKey(o.email),
                            "今日推荐第" + (++k) + "位，契合度" + s.compare(me, o).total + "分", -k));
                }
                return out;
            case "2":
                for (Request r : s.pendingTo(me.email)) {
                    User o = s.find(r.sender);
                    if (o == null || s.cutOff(me.email, o.email)) continue;
                    out.add(new Row(o, s.viewedSince(me, o.email, r.seq),
                            "TA于" + Store.minute(r.time) + "向你送出" + Store.token(o), r.seq));
                }
                break;
            case "3":
                for (Map.Entry<String, Entry> e : me.heart.entrySet()) {
                    User o = s.find(e.getKey());
                    if (o == null || e.getValue().deleted || s.cutOff(me.email, o.email)) continue;
                    Request r = s.latest(me.email, o.email);
                    out.add(new Row(o, me.viewed.containsKey(o.email), "你于" + Store.day(e.getValue().time)
                            + "向TA送出" + Store.token(me) + "，" + outcome(r), e.getValue().seq));
                }
                break;
            case "4":
                for (Map.Entry<String, Entry> e : me.charm.entrySet()) {
                    User o = s.find(e.getKey());
                    if (o == null || e.getValue().deleted || s.cutOff(me.email, o.email)) continue;
                    Request r = s.latest(o.email, me.email);
                    out.add(new Row(o, s.viewedSince(me, o.email, e.getValue().seq), "TA于" + Store.day(e.getValue().time)
                            + "向你送出" + Store.token(o) + "，" + outcome(r), e.getValue().seq));
                }
                break;
            case "5":
                for (Map.Entry<String, Entry> e : me.follows.entrySet()) {
                    User o = s.find(e.getKey());
                    if (o == null || s.cutOff(me.email, o.email)) continue;
                    out.add(new Row(o, me.viewed.containsKey(o.email),
                            "你于" + Store.day(e.getValue().time) + "关注了TA", e.getValue().seq));
                }
                break;
            case "6":
                for (User o : s.users.values()) {
                    Entry e = o.follows.get(me.email);
                    if (e == null || me.hiddenFollowers.contains(o.email) || s.cutOff(me.email, o.email)) continue;
                    out.add(new Row(o, s.viewedSince(me, o.email, e.seq), "TA于" + Store.day(e.time) + "关注了你", e.seq));
                }
                break;
            default:
                return out;
        }
        Collections.sort(out, (a, b) -> Long.compare(b.seq, a.seq));
        return out;
    }

    private static String outcome(Request r) {
        if (r == null) return "";
        switch (r.state) {
            case "pending":
                return "等待回应";
            case "agreed":
                return "牵线成功";
            case "rejected":
                return "已被婉拒";
            case "cancelled":
                return "已收回";
            case "closed":
                return "已失效";
            default:
                return "已断绝来往";
        }
    }

    static int unchecked(Store s, User me, String type) {
        int n = 0;
        for (Row r : rows(s, me, type)) if (!r.checked) n++;
        return n;
    }

    /** OtherLoveBean: value rows, uncheckdaily, uncheckreceived, uncheck (the tab pair's sum). */
    static Map<String, Object> getTabData(Store s, Req r) {
        User me = s.user(r.opt("username"));
        String type = r.opt("type");
        List<Map<String, Object>> value = new ArrayList<>();
        for (Row row : rows(s, me, type)) value.add(s.entity(me, row.other, row.checked, row.message));
        Map<String, Object> m = Store.ok();
        m.put("value", value);
        int daily = unchecked(s, me, "1"), received = unchecked(s, me, "2");
        m.put("uncheckdaily", String.valueOf(daily));
        m.put("uncheckreceived", String.valueOf(received));
        int uncheck = 0;
        switch (type) {
            case "1":
            case "2":
                uncheck = daily + received;
                break;
            case "3":
            case "4":
                uncheck = unchecked(s, me, "3") + unchecked(s, me, "4");
                break;
            case "5":
            case "6":
                uncheck = unchecked(s, me, "5") + unchecked(s, me, "6");
                break;
            default:
                break;
        }
        m.put("uncheck", String.valueOf(uncheck));
        return m;
    }

    // ------------------------------------------------------------------ status and detail

    /** UserStatusBean: status 0..6 with message, target (0, 3, 5) and partner (1, 2). */
    static Map<String, Object> getUserStatus(Store s, Req r) {
        User me = s.user(r.opt("username"));
        String status = s.status(me);
        Map<String, Object> m = Store.ok();
        m.put("status", status);
        Pair pair = s.pairs.get(me.email);
        m.put("marrydate", pair == null ? "" : Store.nz(pair.marrydate));
        switch (status) {
            case "0": {
                Request req = s.pendingFrom(me.email);
                User t = s.user(req.recipient);
                m.put("message", "你已向" + s.name(t) + "送出" + Store.token(me) + "，等待对方回应");
                m.put("target", target(s, me, t, req));
                break;
            }
            case "1":
            case "2": {
                User p = s.user(pair.other(me.email));
                m.put("message", status.equals("2") ? "你与" + s.name(p) + "已约定婚期" : "你与" + s.name(p) + "正在恋爱中");
                m.put("partner", partner(s, p));
                break;
            }
            case "3":
            case "5": {
                m.put("message", Store.nz(me.noticeMessage));
                User t = s.find(me.noticeTarget);
                Map<String, Object> target = t == null ? new LinkedHashMap<String, Object>() : target(s, me, t, null);
                target.put("targetUserName", Store.nz(me.noticeTarget));
                m.put("target", target);
                break;
            }
            case "4":
                m.put("message", Store.nz(me.noticeMessage));
                break;
            default:
                m.put("message", "目前没有进行中的牵线");
                break;
        }
        return m;
    }

    private static Map<String, Object> target(Store s, User me, User t, Request req) {
        Store.Cmp c = s.compare(me, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("targetUserName", t.email);
        m.put("name", s.name(t));
        m.put("photo", s.avatar(t));
        m.put("age", t.p("age"));
        m.put("height", t.p("height"));
        m.put("location", s.city(t));
        m.put("marriage", s.marriage(t));
        m.put("education", Store.text(Store.EDU, t.p("educational")));
        m.put("job", Store.text(Store.JOB, t.p("job")));
        m.put("total", String.valueOf(c.total));
        m.put("score1", String.valueOf(c.s1));
        m.put("score2", String.valueOf(c.s2));
        m.put("score3", String.valueOf(c.s3));
        m.put("score4", String.valueOf(c.s4));
        m.put("islive", s.live(t) ? "1" : "0");
        m.put("ismutual", s.follows(me.email, t.email) && s.follows(t.email, me.email) ? "1" : "0");
        m.put("checked", req == null ? "" : s.viewedSince(t, me.email, req.seq) ? "对方已查看" : "对方未查看");
        m.put("biaobaiMp3", req == null ? "" : s.url(req.audio));
        return m;
    }

    static Map<String, Object> partner(Store s, User p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Email", Store.nz(p.personal.get("email")));
        m.put("Phone", Store.nz(p.personal.get("telephone")));
        m.put("AccountFirstName", s.name(p));
        m.put("AccountEmailAddress", p.email);
        m.put("AccountPhotoPath", s.avatar(p));
        m.put("IdCardPhoto", s.url(p.idPhotoFile));
        m.put("AccountTelephone", Store.nz(p.personal.get("telephone")));
        m.put("QQ", Store.nz(p.personal.get("qq")));
        m.put("WeChat", Store.nz(p.personal.get("weixin")));
        m.put("AccountLoginDate", Store.minute(p.lastActive));
        return m;
    }

    /** TargetCompareBean.value: flags, profile texts, album, remarks, comparison rows; marks viewed. */
    static Map<String, Object> displayCompare(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        User t = s.user(r.opt("recipient"));
        if (me == t) throw new Fail("cannot compare with yourself");
        Store.Cmp c = s.compare(me, t);
        Request mine = s.pending(me.email, t.email), theirs = s.pending(t.email, me.email);
        Pair pair = s.pairs.get(me.email);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("name", s.name(t));
        v.put("isguanzhu", me.follows.containsKey(t.email) ? "1" : "0");
        Entry heart = me.heart.get(t.email), follow = me.follows.get(t.email);
        v.put("isxindonglock", heart != null && heart.locked ? "1" : "0");
        v.put("isguanzhulock", follow != null && follow.locked ? "1" : "0");
        v.put("ischengong", pair != null && pair.other(me.email).equals(t.email) ? "1" : "0");
        v.put("isqianxian", mine != null ? "1" : "0");
        v.put("issend", theirs != null ? "1" : "0");
        v.put("duanjuetbn", s.rejections.contains(me.email + "|" + t.email) ? "1" : "0");
        v.put("isduanjue", s.cutOff(me.email, t.email) ? "1" : "0");
        v.put("hasrequest", s.pendingFrom(me.email) != null ? "1" : "0");
        Request between = mine != null ? mine : theirs;
        String audio = between == null ? "" : s.url(between.audio);
        v.put("targettext", audio);
        v.put("text", theirs != null ? audio : "");
        v.put("images", s.album(t));
        v.put("age", t.p("age"));
        v.put("height", t.p("height"));
        v.put("weight", t.p("weight"));
        v.put("income", t.p("income"));
        v.put("education", Store.text(Store.EDU, t.p("educational")));
        v.put("job", Store.text(Store.JOB, t.p("job")));
        v.put("rest", Store.text(Store.SCHEDULE, t.p("schedule")));
        v.put("house", Store.text(Store.HOUSING, t.p("housing")));
        v.put("marriage", s.marriage(t));
        v.put("kids", s.kids(t));
        v.put("kidfollow", s.kidfollow(t));
        v.put("shuxiang", Store.nz(t.personal.get("shuxiang")));
        v.put("xinzuo", Store.nz(t.personal.get("xinzuo")));
        v.put("rel", Store.text(Store.RELIGION, t.p("religion")));
        v.put("siblings", t.p("family"));
        v.put("scase", Store.text(Store.WILLING, t.p("willingtocity")));
        v.put("from", s.city(t));
        v.put("hometown", s.hometown(t));
        v.put("score1", String.valueOf(c.s1));
        v.put("score2", String.valueOf(c.s2));
        v.put("score3", String.valueOf(c.s3));
        v.put("score4", String.valueOf(c.s4));
        v.put("remarks", s.remarksAbout(t.email));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("background", c.background);
        data.put("personality", c.personality);
        data.put("interaction", c.interaction);
        data.put("life", c.life);
        data.put("targethobby", hobbies(t));
        data.put("myhobby", hobbies(me));
        v.put("data", data);
        me.viewed.put(t.email, s.next());
        Map<String, Object> m = Store.ok();
        m.put("value", v);
        return m;
    }

    private static List<List<String>> hobbies(User u) {
        List<List<String>> out = new ArrayList<>();
        if (u.hobby != null) for (List<String> l : u.hobby) out.add(new ArrayList<>(l));
        return out;
    }

    // ------------------------------------------------------------------ follow, delete, lock

    private static User[] two(Store s, Req r) {
        User me = s.user(r.opt("sender")), t = s.user(r.opt("recipient"));
        if (me == t) throw new Fail("sender and recipient are the same user");
        return new User[]{me, t};
    }

    private static void upsert(Store s, Map<String, Entry> list, String key) {
        Entry e = list.get(key);
        if (e == null) list.put(key, e = new Entry());
        e.deleted = false;
        e.seq = s.next();
        e.time = System.currentTimeMillis();
    }

    static Map<String, Object> addToMyList(Store s, Req r) {
        User[] u = two(s, r);
        if (s.cutOff(u[0].email, u[1].email)) throw new Fail("已断绝来往");
        if (!u[0].follows.containsKey(u[1].email)) upsert(s, u[0].follows, u[1].email);
        u[1].hiddenFollowers.remove(u[0].email);
        return Store.ok();
    }

    static Map<String, Object> removeFromMyList(Store s, Req r) {
        User[] u = two(s, r);
        u[0].follows.remove(u[1].email);
        return Store.ok();
    }

    /** type "1" my 心动 list (3), "2" my 魅力 list (4), "3" my 关注我的 list (6). */
    static Map<String, Object> deleteUser(Store s, Req r) {
        User[] u = two(s, r);
        String who = u[1].email;
        switch (r.opt("type")) {
            case "1": {
                Entry e = u[0].heart.get(who);
                if (e == null) throw new Fail("not in the list");
                if (e.locked) throw new Fail("请先解除锁定");
                e.deleted = true;
                break;
            }
            case "2": {
                Entry e = u[0].charm.get(who);
                if (e == null) throw new Fail("not in the list");
                e.deleted = true;
                break;
            }
            case "3":
                if (!u[1].follows.containsKey(u[0].email)) throw new Fail("not in the list");
                u[0].hiddenFollowers.add(who);
                break;
            default:
                throw new Fail("type must be 1, 2 or 3");
        }
        return Store.ok();
    }

    private static Map<String, Entry> lockList(User me, String type) {
        if (type.equals("1")) return me.heart;
        if (type.equals("2")) return me.follows;
        throw new Fail("type must be 1 or 2");
    }

    /** Unfiltered in the app: any res other than "0" shows "最多只能锁定5人". */
    static Map<String, Object> lockUser(Store s, Req r) {
        User[] u = two(s, r);
        Map<String, Entry> list = lockList(u[0], r.opt("type"));
        Entry e = list.get(u[1].email);
        if (e == null || e.deleted) throw new Fail("not in the list");
        if (e.locked) return Store.ok();
        int locked = 0;
        for (Entry x : list.values()) if (x.locked && !x.deleted) locked++;
        if (locked >= 5) throw new Fail("2", "最多只能锁定5人");
        e.locked = true;
        return Store.ok();
    }

    static Map<String, Object> unLockUser(Store s, Req r) {
        User[] u = two(s, r);
        Entry e = lockList(u[0], r.opt("type")).get(u[1].email);
        if (e == null) throw new Fail("not in the list");
        e.locked = false;
        return Store.ok();
    }

    // ------------------------------------------------------------------ requests

    static Map<String, Object> sendRequest(Store s, Req r) {
        User[] u = two(s, r);
        User me = u[0], t = u[1];
        if (!s.complete(me) || !s.complete(t)) throw new Fail("onboarding not finished");
        if (me.gender.equals(t.gender)) throw new Fail("same gender");
        if (s.pairs.containsKey(me.email) || s.pairs.containsKey(t.email)) throw new Fail("已有牵线成功的对象");
        if (s.cutOff(me.email, t.email)) throw new Fail("已断绝来往");
        if (s.pendingFrom(me.email) != null) throw new Fail("你已有一个未回应的" + Store.token(me) + "，请先收回");
        if (s.pending(t.email, me.email) != null) throw new Fail("对方已向你发出请求，请直接同意");
        Request q = new Request();
        q.id = q.seq = s.next();
        q.time = System.currentTimeMillis();
        q.sender = me.email;
        q.recipient = t.email;
        s.requests.add(q);
        s.notice(me.email, null, null, null);
        upsert(s, me.heart, t.email);
        upsert(s, t.charm, me.email);
        return Store.ok();
    }

    /** Cancels the sender's single pending request, whatever recipient is named (replace flow). */
    static Map<String, Object> cancelRequest(Store s, Req r) {
        User me = s.user(r.opt("sender"));
        Request q = s.pendingFrom(me.email);
        if (q == null) throw new Fail("没有可收回的请求");
        q.state = "cancelled";
        s.deleteFile(q.audio);
        q.audio = null;
        s.notice(me.email, null, null, null);
        return Store.ok();
    }

    /** sender = the one agreeing (recipient of the request), recipient = the requester. */
    static Map<String, Object> agreeRequest(Store s, Req r) {
        User[] u = two(s, r);
        User me = u[0], requester = u[1];
        Request q = s.pending(requester.email, me.email);
        if (q == null) throw new Fail("没有对方的请求");
        if (s.pairs.containsKey(me.email) || s.pairs.containsKey(requester.email)) throw new Fail("已有牵线成功的对象");
        q.state = "agreed";
        Pair p = new Pair();
        p.a = requester.email;
        p.b = me.email;
        p.since = System.currentTimeMillis();
        s.pairs.put(p.a, p);
        s.pairs.put(p.b, p);
        s.pairHistory.add(p);
        for (Request x : s.requests) {
            if (!x.state.equals("pending")) continue;
            boolean involved = x.sender.equals(me.email) || x.sender.equals(requester.email)
                    || x.recipient.equals(me.email) || x.recipient.equals(requester.email);
            if (!involved) continue;
            x.state = "closed";
            if (!x.sender.equals(me.email) && !x.sender.equals(requester.email)) {
                User other = s.find(x.sender), rec = s.find(x.recipient);
                s.notice(x.sender, "4", "你向" + (rec == null ? x.recipient : s.name(rec)) + "送出的"
                        + (other == null ? "请求" : Store.token(other)) + "已失效：对方已与他人牵线成功", x.recipient);
            }
        }
        s.notice(me.email, null, null, null);
        s.notice(requester.email, null, null, null);
        return Store.ok();
    }

    static Map<String, Object> rejectRequest(Store s, Req r) {
        User[] u = two(s, r);
        User me = u[0], requester = u[1];
        Request q = s.pending(requester.email, me.email);
        if (q == null) throw new Fail("没有对方的请求");
        q.state = "rejected";
        s.rejections.add(me.email + "|" + requester.email);
        s.notice(requester.email, "3", s.name(me) + "婉拒了你的" + Store.token(requester), me.email);
        return Store.ok();
    }

    static Map<String, Object> discontinueTheRelationship(Store s, Req r) {
        User[] u = two(s, r);
        User me = u[0], t = u[1];
        Pair pair = s.pairs.get(me.email);
        if (pair != null && pair.other(me.email).equals(t.email)) throw new Fail("正在恋爱中，请先分手");
        Request theirs = s.pending(t.email, me.email), mine = s.pending(me.email, t.email);
        if (theirs != null) {
            theirs.state = "cut";
            s.notice(t.email, "3", s.name(me) + "已与你断绝来往", me.email);
        }
        if (mine != null) {
            mine.state = "cancelled";
            s.deleteFile(mine.audio);
            mine.audio = null;
        }
        s.cutoffs.add(Store.pairKey(me.email, t.email));
        return Store.ok();
    }

    // ------------------------------------------------------------------ confession audio

    /** Multipart: action, sender, recipient and the file part "audio"; attached to my pending request. */
    static Map<String, Object> sendAudio(Store s, Req r) {
        User[] u = two(s, r);
        Request q = s.pending(u[0].email, u[1].email);
        if (q == null) throw new Fail("没有进行中的请求");
        Upload up = r.files.get("audio");
        if (up == null && !r.files.isEmpty()) up = r.files.values().iterator().next();
        if (up == null || up.data.length == 0) throw new Fail("missing audio file");
        String ext = "mp3";
        int dot = up.filename.lastIndexOf('.');
        if (dot >= 0) {
            String e = up.filename.substring(dot + 1).toLowerCase();
            if (e.matches("mp3|amr|m4a|aac|wav|3gp|ogg")) ext = e;
        }
        s.deleteFile(q.audio);
        q.audio = s.saveFile("audio", ext, up.data);
        Map<String, Object> m = Store.ok();
        m.put("url", s.url(q.audio));
        return m;
    }

    static Map<String, Object> deleteAudio(Store s, Req r) {
        User[] u = two(s, r);
        Request q = s.pending(u[0].email, u[1].email);
        if (q == null) throw new Fail("没有进行中的请求");
        s.deleteFile(q.audio);
        q.audio = null;
        return Store.ok();
    }
}
