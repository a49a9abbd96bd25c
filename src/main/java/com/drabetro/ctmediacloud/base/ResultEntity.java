package com.drabetro.ctmediacloud.base;

import java.io.Serializable;

/**
 * The envelope every CMS answer has: state, and the error text when state is false.
 */
public class ResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * false when the answer has no state field, so a missing state counts as failure.
     */
    private boolean state;
    private String error;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
