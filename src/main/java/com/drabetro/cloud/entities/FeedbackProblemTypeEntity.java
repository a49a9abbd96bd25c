package com.drabetro.cloud.entities;

import java.io.Serializable;

public class FeedbackProblemTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int key;
    private String name;

    public FeedbackProblemTypeEntity() {
    }

    /**
     * Takes name before key, the reverse of the field order; the no-arg form leaves key 0 and name
     * null.
     */
    public FeedbackProblemTypeEntity(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
