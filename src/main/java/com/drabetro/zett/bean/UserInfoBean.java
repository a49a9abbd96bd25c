package com.drabetro.zett.bean;

/**
 * A row of the greenDAO table USER_INFO_BEAN (UserInfoBeanDao).
 */
public class UserInfoBean implements java.io.Serializable {
    /**
     * No serialVersionUID is declared, so one is computed from the class shape and changes with
     * its fields. Cid is the primary key of USER_INFO_BEAN and NOT NULL there, so set it before
     * the row is inserted.
     */
    private String cid;
    private String nickname;
    private String thumb;
    private String gender;
    private String brithday;
    private String phone;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
