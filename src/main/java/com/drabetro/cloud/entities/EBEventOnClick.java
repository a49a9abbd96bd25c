package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBEventOnClick implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isAvStream;
    public boolean isVisiAvStream;

    public EBEventOnClick() {
    }

    /**
     * isVisiAvStream is left false; set it on the field directly.
     */
    public EBEventOnClick(boolean isAvStream) {
        this.isAvStream = isAvStream;
    }
}
