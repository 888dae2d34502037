/*
 * A selectable item with content text and an optional description; select starts false and changes
 * only through setSelect.
 */
package com.other.love.bean;

public class ImportantBean {

    private String content;
    private String describe;
    private boolean select;

    public ImportantBean(String content) {
        // The description defaults to the empty string rather than null.
        this(content, "");
    }

    public ImportantBean(String content, String describe) {
        this.content = content;
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
