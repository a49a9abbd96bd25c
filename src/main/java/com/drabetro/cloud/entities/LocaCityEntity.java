package com.drabetro.cloud.entities;

import com.drabetro.cloud.activities.listview.CitySortModel;
import java.io.Serializable;
import java.util.List;

public class LocaCityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CitySortModel> clist;

    public LocaCityEntity() {
    }

    /**
     * Stores the given list itself, not a copy; serializing needs CitySortModel to be
     * Serializable.
     */
    public LocaCityEntity(List<CitySortModel> clist) {
        this.clist = clist;
    }

    public List<CitySortModel> getClist() {
        return clist;
    }

    public void setClist(List<CitySortModel> clist) {
        this.clist = clist;
    }
}
