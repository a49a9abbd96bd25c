package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBLiveCountEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int shareCount;
    public int diggCount;
    public int commentCount;

    public EBLiveCountEntity() {
    }

    /**
     * Three ints in a row: share, digg, comment; swapped arguments still compile.
     */
    public EBLiveCountEntity(int shareCount, int diggCount, int commentCount) {
        this.shareCount = shareCount;
        this.diggCount = diggCount;
        this.commentCount = commentCount;
    }
}
