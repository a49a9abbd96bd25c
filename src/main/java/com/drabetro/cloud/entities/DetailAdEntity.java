package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;

public class DetailAdEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Holds a single NewItem despite the name list; null until set.
     */
    private NewItem list;

    public NewItem getList() {
        return list;
    }

    public void setList(NewItem list) {
        this.list = list;
    }
}
