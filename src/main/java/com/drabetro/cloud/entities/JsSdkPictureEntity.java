package com.drabetro.cloud.entities;

import java.io.Serializable;

public class JsSdkPictureEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Same shape as JsSdkAudioEntity: one status string, null until set.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
