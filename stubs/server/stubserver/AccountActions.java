/*
 * AccountActions: sign-in, registration and password actions of the StubServer, a test stand-in
 * for the backend of the com.other.love app (NOT the real server).
 * Actions: userLogin, adduserinfo, revisepasswd, changePassword, startMatch.
 */
package stubserver;

import stubserver.StubServer.Action;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Pair;
import stubserver.Store.User;

import java.util.Map;

final class AccountActions {
    private AccountActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("userLogin", AccountActions::userLogin);
        m.put("adduserinfo", AccountActions::adduserinfo);
        m.put("revisepasswd", AccountActions::revisepasswd);
        m.put("changePassword", AccountActions::changePassword);
        m.put("startMatch", AccountActions::startMatch);
    }

    /** Unfiltered: res "0" only for the password as stored; outcome/redirect from onboarding
     *  progress (136, the use flow, until startMatch and while a promotion runs). */
    static Map<String, Object> userLogin(Store s, Req r) {
        User u = s.find(r.opt("username"));
        if (u == null || !u.password.equals(r.get("password"))) throw new Fail("账户或者密码错误");
        u.lastActive = System.currentTimeMillis();
        Map<String, Object> m = Store.ok();
        Pair pair = s.pairs.get(u.email);
        int redirect = s.redirect(u);
        if (pair != null) {
            m.put("respondentoutcome", "2");
            m.put("redirect", "0");
            m.put("partneremail", pair.other(u.email));
        } else if (redirect == 0 && (!u.matchingStarted || PayActions.promotionEnd() > System.currentTimeMillis())) {
            m.put("respondentoutcome", "0");
            m.put("redirect", "136");
        } else if (redirect == 0) {
            m.put("respondentoutcome", "1");
            m.put("redirect", "0");
        } else {
            m.put("respondentoutcome", "0");
            m.put("redirect", String.valueOf(redirect));
        }
        m.put("name", s.name(u));
        m.put("age", u.p("age"));
        m.put("height", u.p("height"));
        m.put("gender", u.gender == null ? "" : u.male() ? "男" : "女");
        m.put("send", s.pendingFrom(u.email) != null ? "1" : "0");
        m.put("received", s.pendingTo(u.email).isEmpty() ? "0" : "1");
        m.put("uncheckpipei", String.valueOf(MatchActions.unchecked(s, u, "1")));
        m.put("uncheckshoudao", String.valueOf(MatchActions.unchecked(s, u, "2")));
        m.put("uncheckguanzhu", String.valueOf(MatchActions.unchecked(s, u, "6")));
        m.put("uncheckmeili", String.valueOf(MatchActions.unchecked(s, u, "4")));
        if (!m.containsKey("partneremail")) m.put("partneremail", "");
        return m;
    }

    /** Registration. A taken e-mail still answers res "0", with istaken "1". */
    static Map<String, Object> adduserinfo(Store s, Req r) {
        String email = r.need("email");
        String password = r.get("password");
        if (password == null || password.isEmpty()) throw new Fail("missing field: password");
        Map<String, Object> m = Store.ok();
        if (s.find(email) != null) {
            m.put("istaken", "1");
            m.put("msg", "该邮箱已注册");
            return m;
        }
        User u = new User(email);
        u.password = password;
        u.account = r.opt("account");
        u.fromwhere = r.opt("fromwhere");
        for (Map.Entry<String, String> e : r.fields.entrySet()) {
            if (e.getKey().matches("info\\d+")) u.info.put(e.getKey(), e.getValue());
        }
        u.created = u.lastActive = System.currentTimeMillis();
        s.users.put(email, u);
        m.put("istaken", "0");
        return m;
    }

    /** Forgot password: a known e-mail gets a new random password, mailed to the outbox. */
    static Map<String, Object> revisepasswd(Store s, Req r) {
        Map<String, Object> m = Store.ok();
        User u = s.find(r.opt("username"));
        if (u == null) {
            m.put("invalidemail", "1");
            m.put("msg", "该邮箱未注册");
            return m;
        }
        u.password = s.randomToken(8);
        s.mail(u.email, "密码重置 / password reset",
                "您好 " + s.name(u) + "，\n您的密码已重置，新密码：" + u.password
                        + "\n请使用新密码登录后在“修改密码”中自行修改。\nNEW_PASSWORD=" + u.password);
        m.put("invalidemail", "0");
        return m;
    }

    /** invalidpassword "1" means CHANGED (ChangePwdPresenter closes the screen on "1"). */
    static Map<String, Object> changePassword(Store s, Req r) {
        User u = s.user(r.opt("username"));
        String newPwd = r.get("newpassword");
        if (newPwd == null || newPwd.isEmpty()) throw new Fail("missing field: newpassword");
        Map<String, Object> m = Store.ok();
        if (u.password.equals(r.get("oldpassword"))) {
            u.password = newPwd;
            m.put("invalidpassword", "1");
        } else {
            m.put("invalidpassword", "0");
            m.put("msg", "原密码错误");
        }
        return m;
    }

    /** Sent by UseFlowActivity once onboarding is complete; until then login redirects to 136. */
    static Map<String, Object> startMatch(Store s, Req r) {
        User u = s.user(r.opt("username"));
        if (!s.complete(u)) throw new Fail("onboarding not finished (step " + s.redirect(u) + ")");
        u.matchingStarted = true;
        return Store.ok();
    }
}
