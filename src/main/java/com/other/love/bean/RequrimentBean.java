/*
 * Response with three single string values (age, height and income) and six string lists; every
 * field has a getter only and stays null when not filled.
 */
package com.other.love.bean;

import java.util.List;

public class RequrimentBean extends BaseResp {

    private String age;
    private String height;
    private String income;
    /**
     * Each list field can be null or empty, two cases that callers have to tell apart when
     * reading.
     */
    private List<String> edu;
    private List<String> hourse;
    private List<String> location;
    private List<String> marriage;
    private List<String> kids;
    private List<String> rel;

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getIncome() {
        return income;
    }

    public List<String> getEdu() {
        return edu;
    }

    public List<String> getHourse() {
        return hourse;
    }

    public List<String> getLocation() {
        return location;
    }

    public List<String> getMarriage() {
        return marriage;
    }

    public List<String> getKids() {
        return kids;
    }

    public List<String> getRel() {
        return rel;
    }
}
