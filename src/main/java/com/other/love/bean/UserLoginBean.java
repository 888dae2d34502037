/*
 * Login response: result fields, profile values and further counts and details, every one a
 * String. The first six fields have setters and can be changed after parsing; the rest are
 * read-only.
 */
package com.other.love.bean;

public class UserLoginBean extends BaseResp {

    private String respondentoutcome;
    private String redirect;
    private String name;
    /**
     * Age and height are text and must be parsed before any arithmetic.
     */
    private String age;
    private String height;
    private String gender;
    /**
     * From this field on there are no setters; only reflection, such as Gson parsing, fills these
     * fields, and they stay null otherwise.
     */
    private String send;
    private String received;
    private String uncheckpipei;
    private String uncheckshoudao;
    private String uncheckguanzhu;
    private String uncheckmeili;
    private String partneremail;

    public String getRespondentoutcome() {
        return respondentoutcome;
    }

    public void setRespondentoutcome(String respondentoutcome) {
        this.respondentoutcome = respondentoutcome;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSend() {
        return send;
    }

    public String getReceived() {
        return received;
    }

    public String getUncheckpipei() {
        return uncheckpipei;
    }

    public String getUncheckshoudao() {
        return uncheckshoudao;
    }

    public String getUncheckguanzhu() {
        return uncheckguanzhu;
    }

    public String getUncheckmeili() {
        return uncheckmeili;
    }

    public String getPartneremail() {
        return partneremail;
    }
}
