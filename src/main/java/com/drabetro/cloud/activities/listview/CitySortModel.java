package com.drabetro.cloud.activities.listview;

import java.io.Serializable;

/**
 * A city of the city list with the letter it is sorted under, kept per column (menuId).
 */
public class CitySortModel implements Serializable {
    /**
     * The version id is fixed so saved or passed copies still deserialize after the class changes.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String sortLetters;
    /**
     * This stays 0 until it is set.
     */
    private int menuId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
}
