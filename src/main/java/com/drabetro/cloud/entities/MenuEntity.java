package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class MenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int appid;
    /**
     * haschild is stored separately from submenu; nothing here keeps it true exactly when submenu
     * is non-empty.
     */
    private boolean haschild;
    private String icon;
    private String iconcolor;
    private int listid;
    private int menuid;
    private String name;
    private int sort;
    private List<MenuChildEntity> submenu;
    /**
     * Unlike MenuChildEntity, this type has no title, parentid or position fields.
     */
    private int tabID;
    private String type;
    private String url;
    /**
     * version is a plain int defaulting to 0; nothing here compares or increments it.
     */
    private int version;

    public MenuEntity() {
    }

    /**
     * Sets only menuid, name and type; submenu stays null and haschild false.
     */
    public MenuEntity(int menuid, String name, String type) {
        this.menuid = menuid;
        this.name = name;
        this.type = type;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public boolean isHaschild() {
        return haschild;
    }

    public void setHaschild(boolean haschild) {
        this.haschild = haschild;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public void setIconcolor(String iconcolor) {
        this.iconcolor = iconcolor;
    }

    public int getListid() {
        return listid;
    }

    public void setListid(int listid) {
        this.listid = listid;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<MenuChildEntity> getSubmenu() {
        return submenu;
    }

    public void setSubmenu(List<MenuChildEntity> submenu) {
        this.submenu = submenu;
    }

    public int getTabID() {
        return tabID;
    }

    public void setTabID(int tabID) {
        this.tabID = tabID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
