package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.NewItem;
import java.io.Serializable;
import java.util.ArrayList;

public class LiveCommonEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Typed as ArrayList, not List, so the setter rejects other List implementations at compile
     * time; serializing also needs NewItem to be Serializable.
     */
    private ArrayList<NewItem> list;
    private String m3u8;
    private String staturl;
    private String thumb;
    private String type;
    private String url;
    /**
     * m3u8, url and video are separate strings; nothing here chooses between them or requires any
     * to be set.
     */
    private String video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<NewItem> getList() {
        return list;
    }

    public void setList(ArrayList<NewItem> list) {
        this.list = list;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getStaturl() {
        return staturl;
    }

    public void setStaturl(String staturl) {
        this.staturl = staturl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
