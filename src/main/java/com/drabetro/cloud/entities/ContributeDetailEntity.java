package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContributeDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * null until set, so callers check it before reading the content.
     */
    private ContributeContent data;

    public ContributeContent getData() {
        return data;
    }

    public void setData(ContributeContent data) {
        this.data = data;
    }

    /**
     * Static, so it can be made without an enclosing ContributeDetailEntity.
     */
    public static class ContributeContent implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * content is a concrete ArrayList while thumb is any List. The getters return the lists
         * themselves, so callers' changes show in the entity.
         */
        private ArrayList<ContributeContentItem> content;
        private String content_h5;
        private String contribution_id;
        private List<String> thumb;
        private String title;

        public ArrayList<ContributeContentItem> getContent() {
            return content;
        }

        public void setContent(ArrayList<ContributeContentItem> content) {
            this.content = content;
        }

        public String getContent_h5() {
            return content_h5;
        }

        public void setContent_h5(String content_h5) {
            this.content_h5 = content_h5;
        }

        public String getContribution_id() {
            return contribution_id;
        }

        public void setContribution_id(String contribution_id) {
            this.contribution_id = contribution_id;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
