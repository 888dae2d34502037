/*
 * OnboardingActions: the registration questionnaire of the StubServer, a test stand-in for the
 * backend of the com.other.love app (NOT the real server). Each step is stored on the user and
 * moves the login redirect (Store.redirect) on to the first unanswered step/page.
 * Actions: gender, marital, profile, spouseInformation, getRequriment, uploadquestion,
 * importantQuestion, getImportantQuestion, hobby, familychooselist, familychoose, updatephoto,
 * personalData.
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OnboardingActions {
    private OnboardingActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("gender", OnboardingActions::gender);
        m.put("marital", OnboardingActions::marital);
        m.put("profile", OnboardingActions::profile);
        m.put("spouseInformation", OnboardingActions::spouseInformation);
        m.put("getRequriment", OnboardingActions::getRequriment);
        m.put("uploadquestion", OnboardingActions::uploadquestion);
        m.put("importantQuestion", OnboardingActions::importantQuestion);
        m.put("getImportantQuestion", OnboardingActions::getImportantQuestion);
        m.put("hobby", OnboardingActions::hobby);
        m.put("familychooselist", OnboardingActions::familychooselist);
        m.put("familychoose", OnboardingActions::familychoose);
        m.put("updatephoto", OnboardingActions::updatephoto);
        m.put("personalData", OnboardingActions::personalData);
    }

    /** "1" male / "2" female; set once (GenderActivity says it cannot be changed). */
    static Map<String, Object> gender(Store s, Req r) {
        User u = s.user(r.opt("username"));
        String g = r.need("gender");
        if (g.equals("男")) g = "1";
        if (g.equals("女")) g = "2";
        if (!g.equals("1") && !g.equals("2")) throw new Fail("gender must be 1 or 2");
        if (u.gender != null && !u.gender.equals(g)) throw new Fail("性别设定后不可更改");
        u.gender = g;
        return Store.ok();
    }

    static Map<String, Object> marital(Store s, Req r) {
        User u = s.user(r.opt("username"));
        u.marital = r.need("marital");
        u.children = r.get("children");
        u.marrytimes = r.get("marrytimes");
        return Store.ok();
    }

    private static final String[] PROFILE_REQUIRED = {"address_city", "address_province", "age", "child", "family",
            "height", "hometown_city", "hometown_province", "housing", "job", "religion", "schedule", "weight",
            "willingtocity", "educational", "income"};

    static Map<String, Object> profile(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, String> p = new HashMap<>();
        for (String k : PROFILE_REQUIRED) p.put(k, r.need(k));
        for (String k : new String[]{"age", "height"}) {
            if (Store.num(p.get(k), -1) <= 0) throw new Fail(k + " must be a whole number");
            p.put(k, String.valueOf(Store.num(p.get(k), 0)));
        }
        if ("1".equals(p.get("child"))) p.put("child_follow", r.opt("child_follow").isEmpty() ? "0" : r.opt("child_follow"));
        u.profile = p;
        return Store.ok();
    }

    private static final String[] SPOUSE_FIELDS = {"ta_age", "ta_height", "ta_education", "ta_housing", "ta_location",
            "ta_income", "ta_marital", "ta_religion", "ta_child"};

    static Map<String, Object> spouseInformation(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, String> w = new HashMap<>();
        for (String k : SPOUSE_FIELDS) w.put(k, r.need(k).replace(" ", ""));
        for (String k : new String[]{"ta_age", "ta_height"}) {
            String[] ab = w.get(k).split("[,\\-]");
            if (ab.length != 2 || Store.num(ab[0], -1) < 0 || Store.num(ab[1], -1) < 0) throw new Fail(k + " must be min,max");
            w.put(k, Store.num(ab[0], 0) + "," + Store.num(ab[1], 0));
        }
        u.spouse = w;
        return Store.ok();
    }

    /** Requirements back as "min-max" texts and non-empty code lists (SpouseInfoActivity). */
    static Map<String, Object> getRequriment(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, String> w = u.spouse == null ? new HashMap<String, String>() : u.spouse;
        Map<String, Object> m = Store.ok();
        m.put("age", Store.nz(w.get("ta_age")).replace(",", "-"));
        m.put("height", Store.nz(w.get("ta_height")).replace(",", "-"));
        m.put("income", Store.nz(w.get("ta_income")));
        m.put("edu", codes(w.get("ta_education"), "1", 7));
        m.put("hourse", codes(w.get("ta_housing"), "1", 6));
        m.put("location", codes(w.get("ta_location"), "0", 4));
        m.put("marriage", codes(w.get("ta_marital"), "0", 3));
        m.put("kids", codes(w.get("ta_child"), "3", 3));
        m.put("rel", codes(w.get("ta_religion"), "1", 7));
        return m;
    }

    private static List<String> codes(String stored, String dflt, int max) {
        List<String> out = new ArrayList<>();
        for (String c : Store.nz(stored).split(",")) {
            int v = Store.num(c, -1);
            if (v >= 0 && v <= max && !out.contains(String.valueOf(v))) out.add(String.valueOf(v));
        }
        if (out.isEmpty()) out.add(dflt);
        return out;
    }

    /** number 2..112, i_answer 1..7; h_answer kept only for phase 1 (2..31) and only when 1..7. */
    static Map<String, Object> uploadquestion(Store s, Req r) {
        User u = s.user(r.opt("username"));
        int n = Store.num(r.get("number"), -1);
        if (n < 2 || n > 112) throw new Fail("number must be 2..112");
        int i = Store.num(r.get("i_answer"), -1);
        if (i < 1 || i > 7) throw new Fail("i_answer must be 1..7");
        int h = Store.num(r.get("h_answer"), -1);
        String[] old = u.answers.get(n);
        String hope = n <= 31 ? (h >= 1 && h <= 7 ? String.valueOf(h) : old == null ? null : old[1]) : null;
        u.answers.put(n, new String[]{String.valueOf(i), hope});
        return Store.ok();
    }

    /** Types 1..4 (phase importance pages) and 5 (page 133); selected = 1-based rows, may be absent. */
    static Map<String, Object> importantQuestion(Store s, Req r) {
        User u = s.user(r.opt("username"));
        int type = Store.num(r.get("type"), -1);
        if (type < 1 || type > 5) throw new Fail("type must be 1..5");
        int rows = type == 5 ? 9 : Store.PHASES[type - 1][1];
        List<Integer> sel = new ArrayList<>();
        for (String c : r.opt("selected").split(",")) {
            if (c.trim().isEmpty()) continue;
            int v = Store.num(c, -1);
            if (v < 1 || v > rows) throw new Fail("selected row out of range: " + c);
            if (!sel.contains(v)) sel.add(v);
        }
        u.importance.put(String.valueOf(type), sel);
        return Store.ok();
    }

    /** The app uses these values as 0-based row positions, so the stored 1-based rows come back -1. */
    static Map<String, Object> getImportantQuestion(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, Object> m = Store.ok();
        String[] keys = {"personality", "interaction", "life1", "life2", "background"};
        for (int t = 1; t <= 5; t++) {
            List<Integer> out = new ArrayList<>();
            List<Integer> sel = u.importance.get(String.valueOf(t));
            if (sel != null) for (Integer v : sel) out.add(v - 1);
            m.put(keys[t - 1], out);
        }
        return m;
    }

    static Map<String, Object> hobby(Store s, Req r) {
        User u = s.user(r.opt("username"));
        List<List<String>> all = new ArrayList<>();
        for (String k : Store.HOBBY) {
            List<String> items = new ArrayList<>();
            for (String v : r.need(k).split(",")) if (!v.trim().isEmpty()) items.add(v.trim());
            all.add(items);
        }
        u.hobby = all;
        return Store.ok();
    }

    static Map<String, Object> familychooselist(Store s, Req r) {
        User u = s.user(r.opt("username"));
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < Store.FAMILY.length; i++) {
            int v = Store.num(r.need(Store.FAMILY[i]), -1);
            if (v < 1 || v > Store.FAMILY_SIZES[i]) throw new Fail(Store.FAMILY[i] + " must be 1.." + Store.FAMILY_SIZES[i]);
            f.put(Store.FAMILY[i], String.valueOf(v));
        }
        u.family = f;
        return Store.ok();
    }

    /** One (or more) of affection/communicate/upbringing/houswork, each 1..7. */
    static Map<String, Object> familychoose(Store s, Req r) {
        User u = s.user(r.opt("username"));
        int n = 0;
        for (String k : Store.SLIDERS) {
            if (r.get(k) == null) continue;
            int v = Store.num(r.get(k), -1);
            if (v < 1 || v > 7) throw new Fail(k + " must be 1..7");
            u.sliders.put(k, String.valueOf(v));
            n++;
        }
        if (n == 0) throw new Fail("no answer given");
        return Store.ok();
    }

    /** base64 images joined by '&' (avatar, figure, rest); they replace the whole album. */
    static Map<String, Object> updatephoto(Store s, Req r) {
        User u = s.user(r.opt("username"));
        List<byte[]> images = new ArrayList<>();
        for (String part : r.opt("base64_image_content").split("&")) {
            if (!part.trim().isEmpty()) images.add(Store.base64(part));
        }
        if (images.isEmpty()) throw new Fail("no image");
        List<String> names = new ArrayList<>();
        for (byte[] b : images) names.add(s.saveFile("photo", Store.imageExt(b), b));
        u.photos.clear();
        u.photos.addAll(names);
        return Store.ok();
    }

    /** Identity and contacts; the phone comes as "mobile", the ID photo as base64. */
    static Map<String, Object> personalData(Store s, Req r) {
        User u = s.user(r.opt("username"));
        String photo = r.opt("idphoto");
        if (!photo.isEmpty()) {
            byte[] b = Store.base64(photo);
            s.deleteFile(u.idPhotoFile);
            u.idPhotoFile = s.saveFile("idcard", Store.imageExt(b), b);
        }
        for (String k : Arrays.asList("name", "idcardnr", "birthday", "email", "qq", "weixin")) {
            if (r.get(k) != null) u.personal.put(k, r.opt(k));
        }
        if (r.get("mobile") != null) u.personal.put("telephone", r.opt("mobile"));
        if (r.get("xinzuo") != null) u.personal.put("xinzuo", strip(r.opt("xinzuo"), "", "座"));
        if (r.get("shuxiang") != null) u.personal.put("shuxiang", strip(r.opt("shuxiang"), "属", ""));
        u.personalDone = true;
        return Store.ok();
    }

    private static String strip(String v, String prefix, String suffix) {
        if (!prefix.isEmpty() && v.startsWith(prefix)) v = v.substring(prefix.length());
        if (!suffix.isEmpty() && v.endsWith(suffix)) v = v.substring(0, v.length() - suffix.length());
        return v;
    }
}
