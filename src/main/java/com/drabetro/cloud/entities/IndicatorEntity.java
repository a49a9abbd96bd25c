package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class IndicatorEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Indicator> list;
    private List<MenuChildEntity> recommend;

    public List<Indicator> getList() {
        return list;
    }

    public void setList(List<Indicator> list) {
        this.list = list;
    }

    public List<MenuChildEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<MenuChildEntity> recommend) {
        this.recommend = recommend;
    }

    /**
     * Not static: each Indicator holds a hidden reference to an IndicatorEntity, cannot be built
     * without one, and serializing it also writes that enclosing instance.
     */
    public class Indicator implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<MenuChildEntity> children;
        private int id;
        private String name;
        /**
         * selected defaults to false and is not tied to any other indicator's flag.
         */
        private boolean selected;

        public List<MenuChildEntity> getChildren() {
            return children;
        }

        public void setChildren(List<MenuChildEntity> children) {
            this.children = children;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
