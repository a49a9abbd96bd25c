package com.drabetro.cloud.entities;

import java.io.Serializable;

public class IntegarlAdvDetailEntityData implements Serializable {
    private static final long serialVersionUID = 1L;
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * The nested type has its own detail field, so getDetail().getDetail() yields the string; the
     * outer getDetail() may be null.
     */
    public static class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        private String detail;
        private String name;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
