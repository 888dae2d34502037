/*
 * Builds the form-field maps sent through ApiService's form-encoded request. Every builder starts
 * from a fresh map from getMap and puts an "action" value that selects the server operation. It
 * then adds that operation's fields under the server's key names. The maps are independent, so
 * callers may add more entries before sending. Builders treat missing values differently: some
 * skip null or empty arguments, while others put them as given, so a null argument becomes a null
 * value in the map.
 */
package com.other.love.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers only. getMap is the single place the backing map type is chosen, so changing it
 * affects every builder.
 */
public class HttpParams {

    /**
     * Returns a new mutable HashMap on each call and never a shared one, so builders and callers
     * can put entries without affecting other requests.
     */
    public static Map<String, String> getMap() {
        return new HashMap<>();
    }

    /**
     * Sends action "userLogin"; both credentials are put exactly as passed.
     */
    public static Map<String, String> login(String userName, String password) {
        Map<String, String> params = getMap();
        params.put("username", userName);
        params.put("password", password);
        params.put("action", "userLogin");
        return params;
    }

    /**
     * The action value here is "revisepasswd", not the method name; only the username goes with
     * it.
     */
    public static Map<String, String> forgetPassword(String userName) {
        Map<String, String> params = getMap();
        params.put("username", userName);
        params.put("action", "revisepasswd");
        return params;
    }

    /**
     * The fixed fields are put first, then fromwhere only when it is non-empty, then the extra
     * infos entries. infos must not be null, since entrySet is called on it directly.
     */
    public static Map<String, String> register(String account, String email,
                                               String password,String fromwhere, Map<String, String> infos) {
        Map<String, String> params = getMap();
        params.put("action", "adduserinfo");
        params.put("account", account);
        params.put("email", email);
        params.put("password", password);
        if (!TextUtils.isEmpty(fromwhere)) {
            params.put("fromwhere", fromwhere);
        }
        // Each infos entry with a null or empty value is skipped. Because these are put after the
        // fixed keys, an entry keyed "account", "email", "password" or "action" replaces the
        // earlier value. Example: infos {age=30, city=""} adds age=30 and drops city.
        Set<Map.Entry<String, String>> entrySet = infos.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }


    public static Map<String, String> gender(String username, String gender) {
        Map<String, String> params = getMap();
        params.put("action", "gender");
        params.put("username", username);
        params.put("gender", gender);
        return params;
    }


    /**
     * children and marrytimes are skipped only when null, so an empty string is still sent.
     * marital is always put, even when null. Example: ("u", null, "1", "") gives username,
     * marital=1, marrytimes="" and action.
     */
    public static Map<String, String> marital(String username, String children, String marital, String marrytimes) {
        Map<String, String> params = getMap();
        params.put("username", username);
        if (children != null) {
            params.put("children", children);
        }
        params.put("marital", marital);
        if (marrytimes != null) {
            params.put("marrytimes", marrytimes);
        }
        params.put("action", "marital");
        return params;
    }


    /**
     * Profile fields map to snake_case keys, for example addressCity to address_city and
     * hometownProvince to hometown_province. willingToCity maps to willingtocity, without
     * underscores.
     */
    public static Map<String, String> profile(String userName,
                                              String addressCity,
                                              String addressProvince,
                                              String age,
                                              String child,
                                              String childFollow,
                                              String height,
                                              String hometownCity,
                                              String hometownProvince,
                                              String housing,
                                              String job,
                                              String religion,
                                              String schedule,
                                              String weight,
                                              String willingToCity,
                                              String educational,
                                              String income,
                                              String family) {
        Map<String, String> params = getMap();
        params.put("action", "profile");
        params.put("username", userName);
        params.put("address_city", addressCity);
        params.put("address_province", addressProvince);
        params.put("age", age);
        params.put("child", child);
        // childFollow is the only optional field here, skipped when null or empty; every other
        // argument is put as given.
        if (!TextUtils.isEmpty(childFollow)) {
            params.put("child_follow", childFollow);
        }
        params.put("family", family);
        params.put("height", height);
        params.put("hometown_city", hometownCity);
        params.put("hometown_province", hometownProvince);
        params.put("housing", housing);
        params.put("job", job);
        params.put("religion", religion);
        params.put("schedule", schedule);
        params.put("weight", weight);
        params.put("willingtocity", willingToCity);
        params.put("educational", educational);
        params.put("income", income);
        return params;
    }


    /**
     * Partner-preference fields go under "ta_"-prefixed keys, all put unconditionally.
     */
    public static Map<String, String> spouseInfo(String userName,
                                                 String taAge,
                                                 String taHeight,
                                                 String taEducation,
                                                 String taHousing,
                                                 String taLocation,
                                                 String taIncome,
                                                 String taMarital,
                                                 String taReligion,
                                                 String taChild) {
        Map<String, String> params = getMap();
        params.put("action", "spouseInformation");
        params.put("username", userName);
        params.put("ta_age", taAge);
        params.put("ta_height", taHeight);
        params.put("ta_education", taEducation);
        params.put("ta_housing", taHousing);
        params.put("ta_location", taLocation);
        params.put("ta_income", taIncome);
        params.put("ta_marital",taMarital);
        params.put("ta_religion", taReligion);
        params.put("ta_child", taChild);
        return params;
    }

    /**
     * h_answer and i_answer are each skipped when null; number is always put. Example: ("u", "2",
     * null, "5") sends action, username, h_answer=2 and number=5.
     */
    public static Map<String, String> uploadQuestion(String userName, String h_answer, String i_answer, String number) {
        Map<String, String> params = getMap();
        params.put("action", "uploadquestion");
        params.put("username", userName);
        if (h_answer != null) {
            params.put("h_answer", h_answer);
        }
        if (i_answer != null) {
            params.put("i_answer", i_answer);
        }
        params.put("number", number);
        return params;
    }


    /**
     * type is always sent; selected is left out only when null, so the same action serves both
     * with and without a selection.
     */
    public static Map<String, String> importantQuestion(String userName, String type, String selected) {
        Map<String, String> params = getMap();
        params.put("action", "importantQuestion");
        params.put("username", userName);
        params.put("type", type);
        if (selected != null) {
            params.put("selected", selected);
        }
        return params;
    }

    /**
     * Each key is the lowercase form of its parameter name, for example anJing to anjing and
     * xiuXian to xiuxian. All values are put as given.
     */
    public static Map<String, String> hobby(String userName,
                                            String anJing,
                                            String xiuXian,
                                            String sports,
                                            String travel,
                                            String pet,
                                            String food,
                                            String zuoxishijian) {
        Map<String, String> params = getMap();
        params.put("action", "hobby");
        params.put("username", userName);
        params.put("anjing", anJing);
        params.put("xiuxian", xiuXian);
        params.put("sports", sports);
        params.put("travel", travel);
        params.put("pet", pet);
        params.put("food", food);
        params.put("zuoxishijian", zuoxishijian);
        return params;
    }

    /**
     * Its action "familychooselist" differs from familychoose below, which sends a different set
     * of fields.
     */
    public static Map<String, String> familyChooseList(String userName,
                                                       String childhood,
                                                       String economy,
                                                       String fatherjob,
                                                       String motherjob,
                                                       String guardian) {
        Map<String, String> params = getMap();
        params.put("action", "familychooselist");
        params.put("username", userName);
        params.put("childhood", childhood);
        params.put("economy", economy);
        params.put("fatherjob", fatherjob);
        params.put("motherjob", motherjob);
        params.put("guardian", guardian);
        return params;
    }


    /**
     * Each of the four fields is skipped only when null. Called with all four null, the map holds
     * just action and username.
     */
    public static Map<String, String> familychoose(String userName,
                                                   String affection,
                                                   String communicate,
                                                   String upbringing,
                                                   String houswork) {
        Map<String, String> params = getMap();
        params.put("action", "familychoose");
        params.put("username", userName);
        if (affection != null) {
            params.put("affection", affection);
        }

        if (communicate != null) {
            params.put("communicate", communicate);
        }

        if (upbringing != null) {
            params.put("upbringing", upbringing);
        }

        if (houswork != null) {
            params.put("houswork", houswork);
        }

        return params;
    }


    /**
     * The action value is "updatephoto". imageContent is sent unchanged as a text field under
     * base64_image_content; no encoding happens here.
     */
    public static Map<String, String> uploadPhoto(String userName, String imageContent) {
        Map<String, String> params = getMap();
        params.put("action", "updatephoto");
        params.put("username", userName);
        params.put("base64_image_content", imageContent);
        return params;
    }


    /**
     * Several keys differ from the parameter names: weixi goes to weixin, idCardNum to idcardnr
     * and idPhoto to idphoto. No field is optional, so null arguments reach the map.
     */
    public static Map<String, String> personalData(String userName,
                                                   String idPhoto,
                                                   String birthday,
                                                   String email,
                                                   String qq,
                                                   String mobile,
                                                   String weixi,
                                                   String xinzuo,
                                                   String shuxiang,
                                                   String idCardNum,
                                                   String name) {
        Map<String, String> params = getMap();
        params.put("action", "personalData");
        params.put("username", userName);
        params.put("idphoto", idPhoto);
        params.put("birthday", birthday);
        params.put("email", email);
        params.put("qq", qq);
        params.put("mobile", mobile);
        params.put("weixin", weixi);
        params.put("xinzuo", xinzuo);
        params.put("shuxiang", shuxiang);
        params.put("idcardnr", idCardNum);
        params.put("name", name);
        return params;
    }


    public static Map<String, String> date(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "date");
        params.put("username", userName);
        return params;
    }


    /**
     * The action value is "showContacts"; only the username is sent.
     */
    public static Map<String, String> contactWay(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "showContacts");
        params.put("username", userName);
        return params;
    }


    /**
     * Each of email, telephone, qq and weixin is skipped when null or empty, so only the non-empty
     * contacts are sent. The phone number goes under "telephone" here but under "mobile" in
     * personalData.
     */
    public static Map<String, String> updateContacts(
            String userName, String email, String qq, String telephone,
            String weixin) {
        Map<String, String> params = getMap();
        params.put("action", "updateContacts");
        params.put("username", userName);
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(telephone)) {
            params.put("telephone", telephone);
        }
        if (!TextUtils.isEmpty(qq)) {
            params.put("qq", qq);
        }
        if (!TextUtils.isEmpty(weixin)) {
            params.put("weixin", weixin);
        }

        return params;

    }

    public static Map<String, String> getRequriment(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "getRequriment");
        params.put("username", userName);
        return params;
    }


    public static Map<String, String> showAlbumn(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "showAlbumn");
        params.put("username", userName);
        return params;
    }


    /**
     * The only builder that sends action alone, with no user identifier.
     */
    public static Map<String, String> getStory() {
        Map<String, String> params = getMap();
        params.put("action", "getStory");
        return params;
    }

    /**
     * type is put as given, with no check against a set of allowed values.
     */
    public static Map<String, String> getTabData(String userName, String type) {
        Map<String, String> params = getMap();
        params.put("action", "getTabData");
        params.put("username", userName);
        params.put("type", type);
        return params;
    }

    /**
     * This builder and most of those below identify two users by sender and recipient rather than
     * by username.
     */
    public static Map<String, String> displayCompare(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "displayCompare");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }

    public static Map<String, String> getUserData(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "getUserData");
        params.put("username", userName);
        return params;
    }

    public static Map<String, String> getUserStatus(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "getUserStatus");
        params.put("username", userName);
        return params;
    }

    public static Map<String, String> getMyRemakrs(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "getMyRemakrs");
        params.put("username", userName);
        return params;
    }

    /**
     * The old and new passwords go under oldpassword and newpassword, unchanged.
     */
    public static Map<String, String> changePassword(String userName, String oldPassword, String newPassword) {
        Map<String, String> params = getMap();
        params.put("action", "changePassword");
        params.put("username", userName);
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        return params;
    }

    /**
     * deleteUser, unLockUser and lockUser send the same three fields and differ only in their
     * action value.
     */
    public static Map<String, String> deleteUser(String sender, String recipient,
                                                 String type) {
        Map<String, String> params = getMap();
        params.put("action", "deleteUser");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("type", type);
        return params;
    }


    public static Map<String, String> unLockUser(String sender, String recipient,
                                                 String type) {
        Map<String, String> params = getMap();
        params.put("action", "unLockUser");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("type", type);
        return params;
    }


    public static Map<String, String> lockUser(String sender, String recipient,
                                               String type) {
        Map<String, String> params = getMap();
        params.put("action", "lockUser");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("type", type);
        return params;
    }


    /**
     * addToMyList and removeFromMyList form a pair with the same fields and different actions.
     */
    public static Map<String, String> addToMyList(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "addToMyList");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> removeFromMyList(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "removeFromMyList");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    /**
     * This builder and the four request builders after it (reject, agree, cancel, send) send only
     * action, sender and recipient.
     */
    public static Map<String, String> discontinueTheRelationship(String sender,
                                                                 String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "discontinueTheRelationship");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> rejectRequest(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "rejectRequest");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> agreeRequest(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "agreeRequest");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> cancelRequest(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "cancelRequest");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> sendRequest(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "sendRequest");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> sendAudio(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "sendAudio");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }

    /**
     * content is sent as given; no length or emptiness check is done here.
     */
    public static Map<String, String> sendMessage(String sender, String recipient, String content) {
        Map<String, String> params = getMap();
        params.put("action", "sendMessage");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("content", content);
        return params;
    }


    /**
     * isNew is a string flag put as given, so the caller decides its exact text.
     */
    public static Map<String, String> getMessage(
            String sender, String recipient, String isNew) {
        Map<String, String> params = getMap();
        params.put("action", "getMessage");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("isNew", isNew);
        return params;
    }


    /**
     * Sends the partner flag and order type under payforpartner and orderType, both unchecked.
     */
    public static Map<String, String> createOrder(String userName, String payforpartner, String orderType) {
        Map<String, String> params = getMap();
        params.put("action", "createOrder");
        params.put("username", userName);
        params.put("payforpartner", payforpartner);
        params.put("orderType", orderType);
        return params;
    }


    public static Map<String, String> checkPayment(String userName) {
        Map<String, String> params = getMap();
        params.put("action", "checkPayment");
        params.put("username", userName);
        return params;
    }

    /**
     * Identified by the order number alone, with no username, unlike the other payment builders.
     */
    public static Map<String, String> afterPayment(String ordernumber) {
        Map<String, String> params = getMap();
        params.put("action", "afterPayment");
        params.put("ordernumber", ordernumber);
        return params;
    }


    /**
     * reason is always put, even when null.
     */
    public static Map<String, String> breakUp(String sender, String recipient, String reason) {
        Map<String, String> params = getMap();
        params.put("action", "breakUp");
        params.put("sender", sender);
        params.put("recipient", recipient);
        params.put("reason", reason);
        return params;
    }


    public static Map<String, String> deleteAudio(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "deleteAudio");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }


    public static Map<String, String> startMatch(String username) {
        Map<String, String> params = getMap();
        params.put("action", "startMatch");
        params.put("username", username);
        return params;
    }

    public static Map<String, String> getMessageCount(String sender, String recipient) {
        Map<String, String> params = getMap();
        params.put("action", "getMessageCount");
        params.put("sender", sender);
        params.put("recipient", recipient);
        return params;
    }

    /**
     * marrydate is passed through unformatted, so its format is the caller's responsibility.
     */
    public static Map<String, String> setMarryDate(String username, String marrydate) {
        Map<String, String> params = getMap();
        params.put("action", "setMarryDate");
        params.put("username", username);
        params.put("marrydate", marrydate);
        return params;
    }


    /**
     * Reads back what importantQuestion sends. username is put before action here, but insertion
     * order does not matter because HashMap keeps no order.
     */
    public static Map<String, String> getImportantQuestion(String username) {
        Map<String, String> params = getMap();
        params.put("username", username);
        params.put("action", "getImportantQuestion");
        return params;
    }


}
