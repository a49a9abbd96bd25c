package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Describes one file with its path, type and index.
 */
public class UploadFileEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int index;
    private String path;
    private String type;

    /**
     * Leaves index at 0 and path and type null.
     */
    public UploadFileEntity() {
    }

    /**
     * The arguments come in the order path, type, index, which differs from the field order.
     */
    public UploadFileEntity(String path, String type, int index) {
        this.path = path;
        this.type = type;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
