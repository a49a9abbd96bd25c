package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * No constructor sets isConnected, so it reads false until assigned.
 */
public class EBNetStateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isConnected;
}
