/*
 * Store: the in-memory state of the StubServer, a test stand-in for the backend of the
 * com.other.love app (NOT the real server). It keeps users, onboarding answers and progress,
 * photo/audio files (under a temp directory), follows, locks, requests, pairs, messages with
 * per-reader cursors, remarks, orders and the password-reset outbox, plus the shared rules
 * (onboarding redirect, relationship status, match scores, list entries) the actions use.
 * All access goes through the server's lock on this object; tests should synchronize on it too.
 */
package stubserver;

import stubserver.StubServer.Fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Store {

    // ------------------------------------------------------------------ code tables (1-based)

    static final String[] EDU = {"博士(及以上)", "硕士", "本科", "大专", "高中(中专)", "初中(及以下)"};
    static final String[] JOB = {"单位负责人", "高管", "中层管理", "单位职员", "工人", "务农", "自由职业", "其他"};
    static final String[] SCHEDULE = {"正常作息", "经常加班", "经常出差", "应酬较多", "轮班制"};
    static final String[] WILLING = {"不愿意", "视情况而定", "愿意"};
    static final String[] HOUSING = {"有房", "购房按揭中", "和家人同住", "单位宿舍", "租房"};
    static final String[] RELIGION = {"无宗教信仰", "佛教", "基督教", "天主教", "伊斯兰教", "其他宗教"};
    static final String[] MARITAL = {"未婚", "离异", "丧偶"};
    /** familychooselist keys in AccountBean.background order, with their option counts. */
    static final String[] FAMILY = {"childhood", "fatherjob", "motherjob", "economy", "guardian"};
    static final int[] FAMILY_SIZES = {6, 7, 7, 7, 5};
    /** familychoose slider keys (pages 129..132), background[5..8]. */
    static final String[] SLIDERS = {"affection", "communicate", "upbringing", "houswork"};
    /** hobby keys in AccountBean.hobby order. */
    static final String[] HOBBY = {"anjing", "xiuxian", "sports", "travel", "pet", "food", "zuoxishijian"};
    /** Questionnaire phases: first number, count, page offset, importance page, importance type. */
    static final int[][] PHASES = {{2, 30, 6, 38, 1}, {32, 26, 8, 66, 2}, {58, 31, 10, 99, 3}, {89, 24, 12, 125, 4}};

    /** Text for a 1-based code, "" when the code is not in the table. */
    static String text(String[] table, String code) {
        int i = num(code, 0);
        return i >= 1 && i <= table.length ? table[i - 1] : "";
    }

    static int num(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ model

    public static final class User {
        public final String email;
        public String password, account, fromwhere = "";
        public final Map<String, String> info = new LinkedHashMap<>();
        public long created, lastActive;
        /** "1" male, "2" female; null until the gender step. */
        public String gender;
        public String marital, children, marrytimes;
        /** Raw profile fields as sent; null until the profile step. */
        public Map<String, String> profile;
        /** Raw ta_* fields as sent; null until the spouse step. */
        public Map<String, String> spouse;
        /** Question number 2..112 -> {i_answer, h_answer or null}. */
        public final Map<Integer, String[]> answers = new TreeMap<>();
        /** importantQuestion type "1".."5" -> 1-based selections (empty = passed, nothing picked). */
        public final Map<String, List<Integer>> importance = new HashMap<>();
        public List<List<String>> hobby;
        public Map<String, String> family;
        public final Map<String, String> sliders = new HashMap<>();
        /** Stored file names; 0 = avatar, 1 = figure, then the album. */
        public final List<String> photos = new ArrayList<>();
        /** personalData/updateContacts: name, idcardnr, birthday, xinzuo, shuxiang, email, qq, telephone, weixin. */
        public final Map<String, String> personal = new HashMap<>();
        public String idPhotoFile;
        public boolean personalDone, matchingStarted;
        /** Membership. Only test code may set it; no action does. */
        public boolean paid;
        /** Relationship notice shown when neither paired nor waiting: "3", "4", "5" or null. */
        public String noticeStatus, noticeMessage, noticeTarget;
        /** Type 3 list (I sent requests to), type 4 (sent requests to me), type 5 (I follow). */
        public final Map<String, Entry> heart = new LinkedHashMap<>();
        public final Map<String, Entry> charm = new LinkedHashMap<>();
        public final Map<String, Entry> follows = new LinkedHashMap<>();
        /** Followers removed from my type 6 list. */
        public final Set<String> hiddenFollowers = new HashSet<>();
        /** Target e-mail -> event sequence of my last displayCompare of them. */
        public final Map<String, Long> viewed = new HashMap<>();

        User(String email) {
            this.email = email;
        }

        public boolean male() {
            return "1".equals(gender);
        }

        public String p(String key) {
            return profile == null ? "" : nz(profile.get(key)).trim();
        }
    }

    /** An entry of a per-user list, with its lock and deletion flags. */
    public static final class Entry {
        public long seq, time;
        public boolean locked, deleted;
    }

    public static final class Request {
        public long id, seq, time;
        public String sender, recipient;
        /** pending, cancelled, rejected, agreed, closed, cut */
        public String state = "pending";
        public String audio;
    }

    public static final class Pair {
        public String a, b;
        public long since;
        /** Milliseconds as sent by setMarryDate, or null. */
        public String marrydate;
        public long ended;

        public String other(String me) {
            return me.equals(a) ? b : a;
        }
    }

    public static final class Msg {
        public long id, created;
        public String sender, recipient, content;
    }

    public static final class Remark {
        public String about, author, person, date, text;
    }

    public static final class Order {
        public String orderNr, user, payforpartner, orderType, amount, state = "unpaid";
        public long created;
    }

    public static final class Mail {
        public String to, subject, body;
        public long time;
    }

    // ------------------------------------------------------------------ state

    public final String baseUrl;
    public final File filesDir;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Request> requests = new ArrayList<>();
    /** Current pair of each paired user (both e-mails map to the same Pair). */
    public final Map<String, Pair> pairs = new HashMap<>();
    public final List<Pair> pairHistory = new ArrayList<>();
    /** Cut-off pairs ("a|b", sorted). */
    public final Set<String> cutoffs = new HashSet<>();
    /** "recipient|sender" for every request a recipient rejected. */
    public final Set<String> rejections = new HashSet<>();
    public final List<Msg> messages = new ArrayList<>();
    /** "viewer|peer" -> id of the last message delivered to viewer in that conversation. */
    public final Map<String, Long> cursors = new HashMap<>();
    public final List<Remark> remarks = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Password-reset mails (also appended to the file of system property stub.mailbox). */
    public final List<Mail> outbox = new ArrayList<>();
    private long seq;
    private final SecureRandom random = new SecureRandom();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            filesDir = java.nio.file.Files.createTempDirectory("stubserver-files").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized User find(String email) {
        return email == null ? null : users.get(email.trim());
    }

    public synchronized List<Mail> mailsTo(String email) {
        List<Mail> out = new ArrayList<>();
        for (Mail m : outbox) if (m.to.equals(email)) out.add(m);
        return out;
    }

    long next() {
        return ++seq;
    }

    User user(String email) {
        User u = find(email);
        if (u == null) throw new Fail("unknown user: " + email);
        return u;
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("res", "0");
        m.put("msg", "ok");
        return m;
    }

    /** Marks the acting user as active (for islive). Lookups of other users do not count. */
    void touch(StubServer.Req r) {
        if (r.action.equals("userLogin")) return; // set by userLogin itself, on success only
        String who = r.get("sender");
        if (who == null && !r.action.equals("getUserData") && !r.action.equals("showAlbumn")
                && !r.action.equals("showContacts")) who = r.get("username");
        User u = find(who);
        if (u != null) u.lastActive = System.currentTimeMillis();
    }

    String randomToken(int len) {
        String abc = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(abc.charAt(random.nextInt(abc.length())));
        return b.toString();
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String minute(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    // ------------------------------------------------------------------ files

    String url(String file) {
        return file == null || file.isEmpty() ? "" : baseUrl + "files/" + file;
    }

    String saveFile(String prefix, String ext, byte[] data) {
        String name = prefix + next() + "-" + randomToken(6).toLowerCase() + "." + ext;
        try (OutputStream out = new FileOutputStream(new File(filesDir, name))) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    void deleteFile(String name) {
        if (name != null && !name.isEmpty()) new File(filesDir, name).delete();
    }

    File file(String name) {
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        File f = new File(filesDir, name);
        return f.isFile() ? f : null;
    }

    void deleteFiles() {
        File[] all = filesDir.listFiles();
        if (all != null) for (File f : all) f.delete();
        filesDir.delete();
    }

    static String mimeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    /** Decodes base64 text as the app sends it (line breaks, '+' turned into ' ', data: prefix). */
    static byte[] base64(String text) {
        String t = text.trim();
        int comma = t.indexOf(',');
        if (t.startsWith("data:") && comma > 0) t = t.substring(comma + 1);
        t = t.replace(' ', '+').replace('-', '+').replace('_', '/').replaceAll("[\\r\\n\\t]", "");
        while (t.length() % 4 != 0) t += "=";
        try {
            byte[] b = Base64.getDecoder().decode(t);
            if (b.length == 0) throw new Fail("empty image");
            return b;
        } catch (IllegalArgumentException e) {
            throw new Fail("bad base64 image: " + e.getMessage());
        }
    }

    static String imageExt(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') return "webp";
        return "jpg";
    }

    // ------------------------------------------------------------------ onboarding

    /** The AnswerActivity/step number of the first missing onboarding item; 0 when complete. */
    int redirect(User u) {
        if (u.gender == null) return 1;
        if (u.marital == null) return 2;
        if (u.profile == null) return 5;
        if (u.spouse == null) return 6;
        if (u.answers.isEmpty()) return 7;
        for (int p = 0; p < PHASES.length; p++) {
            int[] ph = PHASES[p];
            for (int n = ph[0]; n < ph[0] + ph[1]; n++) if (!u.answers.containsKey(n)) return n + ph[2];
            if (!u.importance.containsKey(String.valueOf(ph[4])) && !anythingAfter(u, ph[0] + ph[1])) return ph[3];
        }
        if (u.hobby == null) return 127;
        if (u.family == null) return 128;
        for (int i = 0; i < SLIDERS.length; i++) if (!u.sliders.containsKey(SLIDERS[i])) return 129 + i;
        if (!u.importance.containsKey("5") && u.photos.isEmpty()) return 133;
        if (u.photos.isEmpty()) return 134;
        if (!u.personalDone) return 135;
        return 0;
    }

    private boolean anythingAfter(User u, int number) {
        for (Integer n : u.answers.keySet()) if (n >= number) return true;
        return u.hobby != null || u.family != null || !u.sliders.isEmpty() || !u.photos.isEmpty() || u.personalDone;
    }

    boolean complete(User u) {
        return redirect(u) == 0;
    }

    // ------------------------------------------------------------------ relations

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean cutOff(String a, String b) {
        return cutoffs.contains(pairKey(a, b));
    }

    Request pendingFrom(String sender) {
        for (Request r : requests) if (r.sender.equals(sender) && r.state.equals("pending")) return r;
        return null;
    }

    Request pending(String sender, String recipient) {
        Request r = pendingFrom(sender);
        return r != null && r.recipient.equals(recipient) ? r : null;
    }

    List<Request> pendingTo(String recipient) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) if (r.recipient.equals(recipient) && r.state.equals("pending")) out.add(r);
        return out;
    }

    Request latest(String sender, String recipient) {
        Request last = null;
        for (Request r : requests) if (r.sender.equals(sender) && r.recipient.equals(recipient)) last = r;
        return last;
    }

    boolean follows(String a, String b) {
        User u = find(a);
        return u != null && u.follows.containsKey(b);
    }

    boolean live(User u) {
        return System.currentTimeMillis() - u.lastActive < 5 * 60 * 1000L;
    }

    boolean viewedSince(User viewer, String target, long seq) {
        Long v = viewer.viewed.get(target);
        return v != null && v >= seq;
    }

    /** Relationship status code of getUserStatus (MarriageFragment): 0..6. */
    String status(User u) {
        Pair p = pairs.get(u.email);
        if (p != null) return p.marrydate != null ? "2" : "1";
        if (pendingFrom(u.email) != null) return "0";
        return u.noticeStatus != null ? u.noticeStatus : "6";
    }

    void notice(String email, String status, String message, String target) {
        User u = find(email);
        if (u == null) return;
        u.noticeStatus = status;
        u.noticeMessage = message;
        u.noticeTarget = target;
    }

    static String token(User sender) {
        return sender.male() ? "玉佩" : "绣球";
    }

    String name(User u) {
        String real = nz(u.personal.get("name")).trim();
        return real.isEmpty() ? nz(u.account) : real;
    }

    String avatar(User u) {
        return u.photos.isEmpty() ? "" : url(u.photos.get(0));
    }

    List<String> album(User u) {
        List<String> out = new ArrayList<>();
        for (String f : u.photos) out.add(url(f));
        return out;
    }

    String city(User u) {
        return place(u.p("address_province"), u.p("address_city"));
    }

    String hometown(User u) {
        return place(u.p("hometown_province"), u.p("hometown_city"));
    }

    private static String place(String province, String city) {
        return (province + " " + city).trim();
    }

    String marriage(User u) {
        String t = text(MARITAL, u.marital);
        return t.isEmpty() && u.marital != null ? "其他" : t;
    }

    String kids(User u) {
        if (u.profile == null) return "";
        return "2".equals(u.p("child")) ? "否" : "是";
    }

    String kidfollow(User u) {
        if (!"1".equals(u.p("child"))) return "";
        return "1".equals(u.p("child_follow")) ? "小孩不跟我" : "小孩跟我";
    }

    // ------------------------------------------------------------------ comparison

    /** Comparison of two users' stored answers, seen from "me". */
    static final class Cmp {
        final List<Map<String, String>> background = new ArrayList<>(), personality = new ArrayList<>(),
                interaction = new ArrayList<>(), life = new ArrayList<>();
        int s1, s2, s3, s4, total;
    }

    private static int similarity(int a, int b, int span) {
        return Math.round(100f - Math.abs(a - b) * 100f / span);
    }

    static String answer(User u, int number, int which) {
        String[] a = u.answers.get(number);
        return a == null || a[which] == null ? "" : a[which];
    }

    Cmp compare(User me, User other) {
        Cmp c = new Cmp();
        int[] acc = new int[2];
        // family background: codes (items 0..4) and sliders (5..8); type-5 importance doubles a row
        List<Integer> imp = me.importance.get("5");
        for (int i = 0; i < 9; i++) {
            boolean code = i < 5;
            String my = code ? nz(me.family == null ? null : me.family.get(FAMILY[i])) : nz(me.sliders.get(SLIDERS[i - 5]));
            String their = code ? nz(other.family == null ? null : other.family.get(FAMILY[i])) : nz(other.sliders.get(SLIDERS[i - 5]));
            int span = code ? FAMILY_SIZES[i] - 1 : 6;
            int w = imp != null && imp.contains(i + 1) ? 2 : 1;
            c.background.add(row(code ? codeOr1(my, FAMILY_SIZES[i]) : numOr0(my),
                    code ? codeOr1(their, FAMILY_SIZES[i]) : numOr0(their), null, score(my, their, span, w, acc)));
        }
        c.s1 = mean(acc);
        c.s2 = section(me, other, PHASES[0], c.personality, true);
        c.s3 = section(me, other, PHASES[1], c.interaction, false);
        int[] life = new int[2];
        sectionInto(me, other, PHASES[2], c.life, false, life);
        sectionInto(me, other, PHASES[3], c.life, false, life);
        c.s4 = mean(life);
        c.total = Math.round((c.s1 + c.s2 + c.s3 + c.s4) / 4f);
        return c;
    }

    private int section(User me, User other, int[] phase, List<Map<String, String>> rows, boolean wish) {
        int[] acc = new int[2];
        sectionInto(me, other, phase, rows, wish, acc);
        return mean(acc);
    }

    /** Phase rows {my, target[, wish], score}; phase 1 scores my wish against their answer. */
    private void sectionInto(User me, User other, int[] phase, List<Map<String, String>> rows, boolean wish, int[] acc) {
        List<Integer> imp = me.importance.get(String.valueOf(phase[4]));
        for (int k = 0; k < phase[1]; k++) {
            int n = phase[0] + k;
            String my = answer(me, n, 0), their = answer(other, n, 0), hope = answer(me, n, 1);
            String basis = wish && !hope.isEmpty() ? hope : my;
            int w = imp != null && imp.contains(k + 1) ? 2 : 1;
            rows.add(row(numOr0(my), numOr0(their), wish ? hope : null, score(basis, their, 6, w, acc)));
        }
    }

    private static String score(String a, String b, int span, int weight, int[] acc) {
        int x = num(a, 0), y = num(b, 0);
        if (x <= 0 || y <= 0) return "0";
        int s = similarity(x, y, span);
        acc[0] += s * weight;
        acc[1] += weight;
        return String.valueOf(s);
    }

    private static int mean(int[] acc) {
        return acc[1] == 0 ? 0 : Math.round(acc[0] / (float) acc[1]);
    }

    private static String numOr0(String s) {
        return String.valueOf(Math.max(0, num(s, 0)));
    }

    /** Coded rows are looked up as list.get(code-1) by the app; keep them inside the list. */
    private static String codeOr1(String s, int size) {
        int v = num(s, 1);
        return String.valueOf(v < 1 || v > size ? 1 : v);
    }

    private static Map<String, String> row(String my, String target, String wish, String score) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("my", my);
        m.put("target", target);
        if (wish != null) m.put("wish", wish);
        m.put("score", score);
        return m;
    }

    /** How many of u's spouse requirements the other user meets (for ranking daily matches). */
    int wishesMet(User u, User o) {
        if (u.spouse == null || o.profile == null) return 0;
        Map<String, String> w = u.spouse;
        int met = 0;
        if (inRange(o.p("age"), w.get("ta_age"))) met++;
        if (inRange(o.p("height"), w.get("ta_height"))) met++;
        if (codeOk(w.get("ta_education"), "1", num(o.p("educational"), -9) + 1)) met++;
        if (codeOk(w.get("ta_housing"), "1", num(o.p("housing"), -9) + 1)) met++;
        if (codeOk(w.get("ta_religion"), "1", num(o.p("religion"), -9) + 1)) met++;
        if (codeOk(w.get("ta_marital"), "0", num(o.marital, -9))) met++;
        if (num(o.p("income"), 0) >= num(w.get("ta_income"), 0)) met++;
        String child = nz(w.get("ta_child")).trim();
        if (!"2".equals(child) || "否".equals(kids(o))) met++;
        if (locationOk(u, o, nz(w.get("ta_location")))) met++;
        return met;
    }

    private static boolean inRange(String value, String range) {
        String[] r = nz(range).split("[,\\-]");
        int v = num(value, -1);
        return r.length == 2 && v >= num(r[0], 0) && v <= num(r[1], 999);
    }

    private static boolean codeOk(String list, String any, int code) {
        for (String c : nz(list).split(",")) if (c.trim().equals(any) || num(c, -1) == code) return true;
        return false;
    }

    private boolean locationOk(User u, User o, String codes) {
        for (String c : codes.split(",")) {
            switch (c.trim()) {
                case "0":
                case "4":
                    return true;
                case "1":
                    if (city(u).equals(city(o))) return true;
                    break;
                case "2":
                    if (hometown(u).equals(hometown(o))) return true;
                    break;
                case "3":
                    if (u.p("address_province").equals(o.p("address_province"))) return true;
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ shared views

    /** OtherLoveBean.Entity for one list row. */
    Map<String, Object> entity(User me, User o, boolean checked, String message) {
        Cmp c = compare(me, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", o.email);
        m.put("name", name(o));
        m.put("photo", avatar(o));
        m.put("age", o.p("age"));
        m.put("height", o.p("height"));
        m.put("from", city(o));
        m.put("marriage", marriage(o));
        m.put("education", text(EDU, o.p("educational")));
        m.put("job", text(JOB, o.p("job")));
        m.put("islive", live(o) ? "1" : "0");
        m.put("ismutual", follows(me.email, o.email) && follows(o.email, me.email) ? "1" : "0");
        m.put("ischecked", checked ? "1" : "0");
        m.put("totalscore", String.valueOf(c.total));
        m.put("score1", String.valueOf(c.s1));
        m.put("score2", String.valueOf(c.s2));
        m.put("score3", String.valueOf(c.s3));
        m.put("score4", String.valueOf(c.s4));
        m.put("message", message);
        return m;
    }

    /** Remarks written about a user, as HistoryEvaluateBean.Entity. */
    List<Map<String, String>> remarksAbout(String email) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = remarks.size() - 1; i >= 0; i--) {
            Remark r = remarks.get(i);
            if (!r.about.equals(email)) continue;
            User author = find(r.author);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("person", r.person);
            m.put("islive", author != null && live(author) ? "1" : "0");
            m.put("date", r.date);
            m.put("text", r.text);
            out.add(m);
        }
        return out;
    }

    /** Appends a password-reset mail to the outbox and to the mailbox file. */
    void mail(String to, String subject, String body) {
        Mail m = new Mail();
        m.to = to;
        m.subject = subject;
        m.body = body;
        m.time = System.currentTimeMillis();
        outbox.add(m);
        File f = new File(System.getProperty("stub.mailbox", "target/stub-mailbox.txt"));
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        String text = "----- " + minute(m.time) + "\nTo: " + to + "\nSubject: " + subject + "\n\n" + body + "\n\n";
        try (OutputStream out = new FileOutputStream(f, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
