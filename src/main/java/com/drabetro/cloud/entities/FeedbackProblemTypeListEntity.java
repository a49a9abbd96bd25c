package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class FeedbackProblemTypeListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FeedbackProblemTypeEntity> infos;

    /**
     * Returns the stored list itself, so changes made by the caller show in this entity.
     */
    public List<FeedbackProblemTypeEntity> getInfos() {
        return infos;
    }

    public void setInfos(List<FeedbackProblemTypeEntity> infos) {
        this.infos = infos;
    }
}
