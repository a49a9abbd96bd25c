package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A page of timed content items, with two flags for pulling down and pulling up.
 */
public class TvLivesDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null on a fresh object; the getter returns this list itself, not a copy.
     */
    private List<ContentItem> list;
    /**
     * Plain booleans, so a fresh object reports false for both.
     */
    private boolean pull_down;
    private boolean pull_up;

    public List<ContentItem> getList() {
        return list;
    }

    public void setList(List<ContentItem> list) {
        this.list = list;
    }

    public boolean isPull_down() {
        return pull_down;
    }

    public void setPull_down(boolean pull_down) {
        this.pull_down = pull_down;
    }

    public boolean isPull_up() {
        return pull_up;
    }

    public void setPull_up(boolean pull_up) {
        this.pull_up = pull_up;
    }

    /**
     * Serializable so a list of items can be serialized along with its parent.
     */
    public static class ContentItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private boolean selected;
        /**
         * A long, so values beyond the int range fit; 0 on a fresh object.
         */
        private long starttime;
        private String video_url;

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

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
