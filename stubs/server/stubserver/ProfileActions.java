/*
 * ProfileActions: read-back of a user's profile, album and contacts in the StubServer, a test
 * stand-in for the backend of the com.other.love app (NOT the real server).
 * Actions: getUserData, showAlbumn, showContacts, updateContacts.
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileActions {
    private ProfileActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("getUserData", ProfileActions::getUserData);
        m.put("showAlbumn", ProfileActions::showAlbumn);
        m.put("showContacts", ProfileActions::showContacts);
        m.put("updateContacts", ProfileActions::updateContacts);
    }

    /**
     * AccountBean: basic texts, background[9] {value}, personality[30] {my, target}, interaction[26]
     * and life[55] {value}, hobby[7] lists. Unanswered values are "0" (UserInfoActivity and the
     * edit screens parse them).
     */
    static Map<String, Object> getUserData(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, Object> m = Store.ok();
        m.put("basic", basic(s, u));
        List<Map<String, String>> background = new ArrayList<>();
        for (String k : Store.FAMILY) background.add(single(u.family == null ? null : u.family.get(k)));
        for (String k : Store.SLIDERS) background.add(single(u.sliders.get(k)));
        m.put("background", background);
        List<Map<String, String>> personality = new ArrayList<>();
        int[] p1 = Store.PHASES[0];
        for (int n = p1[0]; n < p1[0] + p1[1]; n++) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("my", orZero(Store.answer(u, n, 0)));
            row.put("target", orZero(Store.answer(u, n, 1)));
            personality.add(row);
        }
        m.put("personality", personality);
        m.put("interaction", singles(u, Store.PHASES[1][0], Store.PHASES[1][1]));
        m.put("life", singles(u, Store.PHASES[2][0], Store.PHASES[2][1] + Store.PHASES[3][1]));
        List<List<String>> hobby = new ArrayList<>();
        for (int i = 0; i < Store.HOBBY.length; i++) {
            hobby.add(u.hobby == null ? new ArrayList<String>() : new ArrayList<>(u.hobby.get(i)));
        }
        m.put("hobby", hobby);
        return m;
    }

    static Map<String, String> basic(Store s, User u) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("name", s.name(u));
        b.put("avatar", s.avatar(u));
        b.put("age", u.p("age"));
        b.put("height", u.p("height"));
        b.put("weight", u.p("weight"));
        b.put("income", u.p("income"));
        b.put("education", Store.text(Store.EDU, u.p("educational")));
        b.put("job", Store.text(Store.JOB, u.p("job")));
        b.put("routine", Store.text(Store.SCHEDULE, u.p("schedule")));
        b.put("house", Store.text(Store.HOUSING, u.p("housing")));
        b.put("marriage", s.marriage(u));
        b.put("religion", Store.text(Store.RELIGION, u.p("religion")));
        b.put("othercity", Store.text(Store.WILLING, u.p("willingtocity")));
        b.put("city", s.city(u));
        b.put("hometown", s.hometown(u));
        b.put("siblings", u.p("family"));
        b.put("kids", s.kids(u));
        b.put("kidfollow", s.kidfollow(u));
        b.put("xinzuo", Store.nz(u.personal.get("xinzuo")));
        b.put("shuxiang", Store.nz(u.personal.get("shuxiang")));
        b.put("idnumber", Store.nz(u.personal.get("idcardnr")));
        b.put("birthday", Store.nz(u.personal.get("birthday")));
        b.put("idphoto", s.url(u.idPhotoFile));
        return b;
    }

    private static List<Map<String, String>> singles(User u, int first, int count) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int n = first; n < first + count; n++) out.add(single(Store.answer(u, n, 0)));
        return out;
    }

    private static Map<String, String> single(String v) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("value", orZero(v));
        return m;
    }

    private static String orZero(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    /** PhotoBean: absolute URLs of the stored album, avatar first. */
    static Map<String, Object> showAlbumn(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, Object> m = Store.ok();
        m.put("images", s.album(u));
        return m;
    }

    /** ContactBean.contact: phone under "telephone", ID number under "idcardno", ID photo as URL. */
    static Map<String, Object> showContacts(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, String> c = new LinkedHashMap<>();
        c.put("email", Store.nz(u.personal.get("email")));
        c.put("qq", Store.nz(u.personal.get("qq")));
        c.put("telephone", Store.nz(u.personal.get("telephone")));
        c.put("weixin", Store.nz(u.personal.get("weixin")));
        c.put("name", s.name(u));
        c.put("idcardno", Store.nz(u.personal.get("idcardnr")));
        c.put("idphoto", s.url(u.idPhotoFile));
        c.put("birthday", Store.nz(u.personal.get("birthday")));
        Map<String, Object> m = Store.ok();
        m.put("contact", c);
        return m;
    }

    /** Only the fields sent are changed (the app leaves out empty ones). */
    static Map<String, Object> updateContacts(Store s, Req r) {
        User u = s.user(r.opt("username"));
        for (String k : new String[]{"email", "telephone", "qq", "weixin"}) {
            if (r.get(k) != null) u.personal.put(k, r.opt(k));
        }
        if (r.get("mobile") != null) u.personal.put("telephone", r.opt("mobile"));
        return Store.ok();
    }
}
