package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Only a public summary string; null unless assigned.
 */
public class EBLiveShareEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String summary;
}
