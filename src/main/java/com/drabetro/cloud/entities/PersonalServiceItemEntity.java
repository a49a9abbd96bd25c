package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * All three numeric fields are primitives, so a value of 0 cannot be told apart from one never
 * set.
 */
public class PersonalServiceItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int flag;
    private int menuid;
    private String name;
    private int number;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMenuid() {
        return menuid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
