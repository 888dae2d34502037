/*
 * Groups a position with one root Integer array and a list of child Integer arrays, exposed
 * through plain getters and setters.
 */
package com.other.love.bean;

import java.util.List;

public class ClickRange {
    /**
     * The sole constructor always replaces this four-element default, so root may end up any
     * length or null.
     */
    private Integer[] root = new Integer[4];
    private List<Integer[]> childs;
    private int position;

    public ClickRange(int position,Integer[] root, List<Integer[]> childs) {
        this.root = root;
        this.childs = childs;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Integer[] getRoot() {
        return root;
    }

    public void setRoot(Integer[] root) {
        this.root = root;
    }

    public List<Integer[]> getChilds() {
        return childs;
    }

    public void setChilds(List<Integer[]> childs) {
        this.childs = childs;
    }
}
