package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBVoiceReadVisiEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int menuId;
    public int status;
    public String title;

    public EBVoiceReadVisiEntity() {
    }

    /**
     * Leaves menuId 0 and title null.
     */
    public EBVoiceReadVisiEntity(int status) {
        this.status = status;
    }

    /**
     * Takes status before menuId, unlike the field order.
     */
    public EBVoiceReadVisiEntity(int status, int menuId, String title) {
        this.status = status;
        this.menuId = menuId;
        this.title = title;
    }
}
