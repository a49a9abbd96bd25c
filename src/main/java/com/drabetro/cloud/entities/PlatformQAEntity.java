package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PlatformQAEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String faqid;
    /**
     * JavaBean naming turns this boolean into isHasAnswer. An unset value reads false, the same as
     * an explicit false.
     */
    private boolean hasAnswer;
    private String memberId;
    private String title;

    public String getFaqid() {
        return faqid;
    }

    public void setFaqid(String faqid) {
        this.faqid = faqid;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
