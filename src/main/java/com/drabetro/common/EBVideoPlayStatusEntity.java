/*
 * Serializable holder pairing an owner string with a playing flag; the constructor fills both
 * public, mutable fields.
 */
package com.drabetro.common;

import java.io.Serializable;

public class EBVideoPlayStatusEntity implements Serializable {

    private static final long serialVersionUID = 1L;


    public String owner;
    public boolean isPlaying;

    public EBVideoPlayStatusEntity(String owner, boolean isPlaying) {
        this.owner = owner;
        this.isPlaying = isPlaying;
    }

}
