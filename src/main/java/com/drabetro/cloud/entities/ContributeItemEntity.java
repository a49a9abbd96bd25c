package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Field and accessor names keep their underscores, so the bean property is contribution_id;
 * renaming either changes that name.
 */
public class ContributeItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contribution_id;
    private String status;
    private String title;

    public String getContribution_id() {
        return contribution_id;
    }

    public void setContribution_id(String contribution_id) {
        this.contribution_id = contribution_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
