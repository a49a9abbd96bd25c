package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBLiveStateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int liveStatus;

    public EBLiveStateEntity() {
    }

    /**
     * liveStatus is a raw int; the no-arg form leaves it 0.
     */
    public EBLiveStateEntity(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
