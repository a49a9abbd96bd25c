package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;

public class EBAudioConModeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public NewsItemEntity newsItemEntity;
    public NewItem newItem;

    /**
     * Leaves both fields null; they are public, so callers assign them directly without setters.
     */
    public EBAudioConModeEntity() {
    }

    public EBAudioConModeEntity(NewsItemEntity newsItemEntity, NewItem newItem) {
        this.newsItemEntity = newsItemEntity;
        this.newItem = newItem;
    }
}
