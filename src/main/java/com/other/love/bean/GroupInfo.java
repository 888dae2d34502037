/*
 * Marks where an item sits inside a titled group; position and groupLength are set after
 * construction and drive the first-item and last-item tests.
 */
package com.other.love.bean;

public class GroupInfo {

    private int groupID;
    private String title;
    private int position;
    private int groupLength;

    public GroupInfo(int groupID, String title) {
        this.groupID = groupID;
        this.title = title;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGroupLength(int groupLength) {
        this.groupLength = groupLength;
    }

    public boolean isFirstViewInGroup() {
        return position == 0;
    }

    /**
     * If groupLength is left at 0, this compares with -1, so no position counts as last; with a
     * length of 3, position 2 is the last.
     */
    public boolean isLastViewInGroup() {
        return position == groupLength - 1;
    }
}
