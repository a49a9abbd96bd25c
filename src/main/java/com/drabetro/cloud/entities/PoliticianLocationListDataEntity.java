package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the outermost list of PoliticianLocationListEntity nodes; each node may nest further
 * through child.
 */
public class PoliticianLocationListDataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PoliticianLocationListEntity> data;

    public List<PoliticianLocationListEntity> getData() {
        return data;
    }

    public void setData(List<PoliticianLocationListEntity> data) {
        this.data = data;
    }
}
