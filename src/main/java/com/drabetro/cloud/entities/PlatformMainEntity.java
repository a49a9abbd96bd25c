package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;
import java.util.List;

/**
 * Holds a single list of NewItem entries, stored by reference through setList.
 */
public class PlatformMainEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<NewItem> list;

    public List<NewItem> getList() {
        return list;
    }

    public void setList(List<NewItem> list) {
        this.list = list;
    }
}
