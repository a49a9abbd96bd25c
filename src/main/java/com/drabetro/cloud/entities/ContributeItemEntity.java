package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ContributeItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contribution_id;
    private Q__ContributeItemEntity__status status;
    private String title;

    public String getContribution_id() {
        return contribution_id;
    }

    public void setContribution_id(String contribution_id) {
        this.contribution_id = contribution_id;
    }

    public Q__ContributeItemEntity__status getStatus() {
        return status;
    }

    public void setStatus(Q__ContributeItemEntity__status status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** type not yet known */
    public static class Q__ContributeItemEntity__status {
    }
}
