package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PlatformQAEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Q__PlatformQAEntity__faqid faqid;
    private boolean hasAnswer;
    private Q__PlatformQAEntity__memberId memberId;
    private String title;

    public Q__PlatformQAEntity__faqid getFaqid() {
        return faqid;
    }

    public void setFaqid(Q__PlatformQAEntity__faqid faqid) {
        this.faqid = faqid;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public Q__PlatformQAEntity__memberId getMemberId() {
        return memberId;
    }

    public void setMemberId(Q__PlatformQAEntity__memberId memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** type not yet known */
    public static class Q__PlatformQAEntity__faqid {
    }

    /** type not yet known */
    public static class Q__PlatformQAEntity__memberId {
    }
}
