package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * serialVersionUID is fixed at 1, so adding fields keeps older serialized data readable, while
 * changing it makes that data unreadable.
 */
public class MenuChildEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int appid;
    private int categoryid;
    private int isuse;
    private int listid;
    private int menuid;
    /**
     * Both name and title exist; the constructors set only name, so title stays null unless set.
     */
    private String name;
    private int parentid;
    private int position;
    private boolean recommend;
    private int sort;
    private String title;
    private String type;
    private String url;
    private String icon;
    private String iconcolor;

    public MenuChildEntity() {
    }

    /**
     * Only menuid is set; every other field keeps its default.
     */
    public MenuChildEntity(int menuid) {
        this.menuid = menuid;
    }

    /**
     * Takes menuid, sort, listid as three ints in a row, then type, name, icon, iconcolor, appid;
     * swapped ints or strings still compile. categoryid, isuse, parentid, position, recommend,
     * title and url keep their defaults.
     */
    public MenuChildEntity(int menuid, int sort, int listid, String type, String name, String icon, String iconcolor, int appid) {
        this.menuid = menuid;
        this.sort = sort;
        this.listid = listid;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.iconcolor = iconcolor;
        this.appid = appid;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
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

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
