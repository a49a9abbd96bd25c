package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class HotWordEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Public and null until assigned, so it must be checked before iterating.
     */
    public List<String> data;
}
