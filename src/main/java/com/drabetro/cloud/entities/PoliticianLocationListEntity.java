package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class PoliticianLocationListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A list of its own type makes nesting unbounded. Default serialization recurses through it,
     * so stack use grows with tree depth.
     */
    private List<PoliticianLocationListEntity> child;
    private int id;
    private String name;

    public List<PoliticianLocationListEntity> getChild() {
        return child;
    }

    public void setChild(List<PoliticianLocationListEntity> child) {
        this.child = child;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
