package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ContributionCommon implements Serializable {
    private static final long serialVersionUID = 1L;
    private String error;
    /**
     * state defaults to false and is not tied to error; each is set separately.
     */
    private boolean state;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
