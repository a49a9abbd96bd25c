package com.drabetro.zett.bean;

/**
 * A row of the greenDAO table CHANNEL_ENTITY (ChannelEntityDao).
 */
public class ChannelEntity {
    /**
     * This is the primary key; a null id counts as having no key in ChannelEntityDao.hasKey.
     */
    private String id;
    private String name;
    private String channelId;
    private String channelUrl;
    private String isEnableUrl;
    /**
     * Stored as IS_CHECK 0 or 1. The property is named "check" in ChannelEntityDao, so a rename
     * must change both.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getIsEnableUrl() {
        return isEnableUrl;
    }

    public void setIsEnableUrl(String isEnableUrl) {
        this.isEnableUrl = isEnableUrl;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
