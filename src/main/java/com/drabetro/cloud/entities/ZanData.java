/*
 * Describes one row of the "zans" table through the cmstopcloud db annotations. It has three
 * string columns (contentid, url, siteid) and an int poster_id, and all four are marked @Column.
 * Unlike NewsDetailEntity, no field here carries @Id.
 */
package com.drabetro.cloud.entities;

import com.cmstopcloud.librarys.db.Column;
import com.cmstopcloud.librarys.db.Table;

import java.io.Serializable;

@Table(name = "zans")
public class ZanData implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column
    private String contentid;
    @Column
    private String url;
    @Column
    private String siteid;
    @Column
    private int poster_id;

    /**
     * The super() call only reaches Object's constructor. All strings start as null and poster_id
     * starts as 0.
     */
    public ZanData() {
        super();
    }

    /**
     * Sets the three string columns only. poster_id stays 0 until setPoster_id is called.
     */
    public ZanData(String contentid, String url, String siteid) {
        this.contentid = contentid;
        this.url = url;
        this.siteid = siteid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
