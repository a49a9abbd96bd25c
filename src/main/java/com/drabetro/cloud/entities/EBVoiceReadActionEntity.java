package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBVoiceReadActionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int action;

    public EBVoiceReadActionEntity() {
    }

    /**
     * action is a raw int; the no-arg form leaves it 0.
     */
    public EBVoiceReadActionEntity(int action) {
        this.action = action;
    }
}
