package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * today, yesterday and past are independent lists; nothing here keeps an item out of more than one
 * or sorts them.
 */
public class ImportantNewsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ImportantNews> past;
    private List<ImportantNews> today;
    private List<ImportantNews> yesterday;

    public List<ImportantNews> getPast() {
        return past;
    }

    public void setPast(List<ImportantNews> past) {
        this.past = past;
    }

    public List<ImportantNews> getToday() {
        return today;
    }

    public void setToday(List<ImportantNews> today) {
        this.today = today;
    }

    public List<ImportantNews> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<ImportantNews> yesterday) {
        this.yesterday = yesterday;
    }

    /**
     * Static nested, so items serialize without the enclosing entity.
     */
    public static class ImportantNews implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * appid is an int while contentid and siteid are strings, so comparing ids across these
         * needs conversion.
         */
        private int appid;
        private String contentid;
        private String siteid;
        private String title;
        private String url;

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
