package com.drabetro.cloud.entities;

import java.io.Serializable;

public class InputInviteEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * created is kept as a string, not a parsed time.
     */
    private String created;
    private Data data;
    /**
     * error and message are separate strings beside state; nothing here sets one from another.
     */
    private String error;
    private String membername;
    private String message;
    private boolean state;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested wrapper; getData().getIncheck() reaches the IncheckInviteEntity, and either
     * step may be null.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private IncheckInviteEntity incheck;

        public IncheckInviteEntity getIncheck() {
            return incheck;
        }

        public void setIncheck(IncheckInviteEntity incheck) {
            this.incheck = incheck;
        }
    }
}
