package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class BrokeMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BrokeMenuItem> list;

    public List<BrokeMenuItem> getList() {
        return list;
    }

    public void setList(List<BrokeMenuItem> list) {
        this.list = list;
    }

    /**
     * Not static, so each item holds its enclosing BrokeMenuEntity. Creating one needs an outer
     * instance, and serializing an item also serializes that entity.
     */
    public class BrokeMenuItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
