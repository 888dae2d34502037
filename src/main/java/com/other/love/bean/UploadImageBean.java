/*
 * Describes one image to upload: its local path and two flags, avatar and figure, all changeable
 * after construction.
 */
package com.other.love.bean;

public class UploadImageBean {

    private String path;
    private boolean avatar;
    private boolean figure;

    /**
     * The two flags are independent; nothing here stops both being true or both being false.
     */
    public UploadImageBean(String path, boolean avatar, boolean figure) {
        this.path = path;
        this.avatar = avatar;
        this.figure = figure;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAvatar() {
        return avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public boolean isFigure() {
        return figure;
    }

    public void setFigure(boolean figure) {
        this.figure = figure;
    }
}
