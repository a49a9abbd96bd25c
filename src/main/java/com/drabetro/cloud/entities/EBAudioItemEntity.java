/*
 * Serializable holder for one audio item, with public fields filled in groups by three
 * constructors. The first sets a path and a title, the second a news detail and its news item, and
 * the third a TV live item. Fields that a constructor does not set stay null.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class EBAudioItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public EBAudioItemEntity(String strAudioPath, String strTitle ) {
        super();
        this.strAudioPath = strAudioPath;
        this.strTitle = strTitle;
    }

    public EBAudioItemEntity( NewsDetailEntity detailEntity ,NewsItemEntity newsItemEntity) {
        this.detailEntity = detailEntity;
        this.newsItemEntity = newsItemEntity;
    }

    /**
     * Leaves the path, title and news fields null.
     */
    public EBAudioItemEntity( TvLivesEntity.TvLiveItem tvLiveItem ) {
        this.tvLiveItem = tvLiveItem;
    }
    
    public String strAudioPath;

    /**
     * 资讯音频标题
     */
    public String strTitle;

    /**
     * 资讯详情页专用
     */
    public NewsDetailEntity detailEntity;

    public NewsItemEntity newsItemEntity;

    public TvLivesEntity.TvLiveItem tvLiveItem;
    
    
}
