/*
 * Serializable holder for a version string, a list of IndividuationListEntity and a slide entity.
 * It declares no serialVersionUID, so any change to its fields changes the computed id.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class IndividuationEntity implements Serializable {

    private String version;

    private List<IndividuationListEntity> lists;

    private SlideNewsEntity slide;
    
    public String getVersion() {
        return version;
    }

    public void setVersion( String version ) {
        this.version = version;
    }

    public List<IndividuationListEntity> getLists() {
        return lists;
    }

    public void setLists( List<IndividuationListEntity> lists ) {
        this.lists = lists;
    }

    public SlideNewsEntity getSlide() {
        return slide;
    }

    public void setSlide( SlideNewsEntity slide ) {
        this.slide = slide;
    }


}
