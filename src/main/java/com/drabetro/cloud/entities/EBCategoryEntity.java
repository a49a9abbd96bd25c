/*
 * Serializable change message for menu categories: the Type code is ADD 0, REMOVE 1, LIST 2 or
 * INDEX 3, and it comes with a position, a list of MenuChildEntity and a single entity. All fields
 * are public as well as reachable through getters and setters.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class EBCategoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int ADD = 0;

    public static final int REMOVE = 1;

    public static final int LIST = 2;

    public static final int INDEX = 3;

    /**
     * Defaults to ADD when the no-argument constructor is used; setType accepts any int, not only
     * the four constants.
     */
    public int Type = ADD;

    public int position;

    public EBCategoryEntity() {
        super();
    }

    /**
     * Stores the list reference given, so later changes made through that list are seen here.
     */
    public EBCategoryEntity( int Type, int position, List<MenuChildEntity> lists , MenuChildEntity entity) {
        super();
        this.Type = Type;
        this.position = position;
        this.lists = lists;
        this.entity = entity;
    }


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<MenuChildEntity> getLists() {
        return lists;
    }

    public void setLists(List<MenuChildEntity> lists) {
        this.lists = lists;
    }

    public MenuChildEntity getEntity() {
        return entity;
    }

    public void setEntity(MenuChildEntity entity) {
        this.entity = entity;
    }


    public List<MenuChildEntity> lists;

    public MenuChildEntity entity;

}
