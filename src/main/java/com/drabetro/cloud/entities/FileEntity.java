package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Four separate strings; nothing here derives url from path or ties file_identifier to id, so each
 * must be set.
 */
public class FileEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String file_identifier;
    private String id;
    private String path;
    private String url;

    public String getFile_identifier() {
        return file_identifier;
    }

    public void setFile_identifier(String file_identifier) {
        this.file_identifier = file_identifier;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
