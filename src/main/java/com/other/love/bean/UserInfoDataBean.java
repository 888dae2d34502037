/*
 * Row model for a multi-item list. type selects the layout, and the constructor used decides which
 * public fields are filled: labels, a title, a key-value pair, a key with target and my values, or
 * all five strings.
 */
package com.other.love.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserInfoDataBean implements MultiItemEntity {
    public int type;
    public String title;
    public String key;
    public String value;
    public String target;
    public String my;
    public List<String> labels;

    /**
     * Fields the chosen constructor does not set stay null; for example, a labels row has no title
     * or key.
     */
    public UserInfoDataBean(int type, List<String> labels) {
        this.type = type;
        this.labels = labels;
    }

    public UserInfoDataBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public UserInfoDataBean(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * With four arguments, the second and third strings go to target and my, not to value as in
     * the three-argument form.
     */
    public UserInfoDataBean(String key,String target,String my, int type) {
        this.key = key;
        this.target = target;
        this.my = my;
        this.type = type;
    }

    public UserInfoDataBean(String title,String key, String value, String target,String my, int type) {
        this.title = title;
        this.key = key;
        this.value = value;
        this.target = target;
        this.my = my;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
