package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Member profile. Every field is a nullable text except cert_state, which is 0 until set. Being
 * Serializable, all fields travel when it is put in a Bundle or written to a stream.
 */
public class AccountEntity implements Serializable {
    /**
     * Fixed at 1 so instances written earlier still read after compatible field changes. Changing
     * it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    private String area;
    private String cert_html;
    /**
     * A plain int, so unset and 0 cannot be told apart.
     */
    private int cert_state;
    private String city;
    private String day;
    private String email;
    private String gender;
    private String id_card_number;
    private String member_reject_reason;
    private String memberid;
    private String mobile;
    private String month;
    private String nickname;
    private String province;
    private String thumb;
    private String truename;
    /**
     * year, month and day are three separate texts. Nothing here checks them or joins them into a
     * date.
     */
    private String year;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCert_html() {
        return cert_html;
    }

    public void setCert_html(String cert_html) {
        this.cert_html = cert_html;
    }

    public int getCert_state() {
        return cert_state;
    }

    public void setCert_state(int cert_state) {
        this.cert_state = cert_state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public String getMember_reject_reason() {
        return member_reject_reason;
    }

    public void setMember_reject_reason(String member_reject_reason) {
        this.member_reject_reason = member_reject_reason;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
