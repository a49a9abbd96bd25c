package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Two lists of the same item type, radio and stream, plus an int type that is 0 on a fresh object.
 */
public class TvLivesEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both lists are null until set, and the getters return them as stored, not as copies.
     */
    private List<TvLiveItem> radio;
    private List<TvLiveItem> stream;
    private int type;

    public List<TvLiveItem> getRadio() {
        return radio;
    }

    public void setRadio(List<TvLiveItem> radio) {
        this.radio = radio;
    }

    public List<TvLiveItem> getStream() {
        return stream;
    }

    public void setStream(List<TvLiveItem> stream) {
        this.stream = stream;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serializable so either list can be serialized with its parent.
     */
    public static class TvLiveItem implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id and live_type are ints and read 0 when never set; the string fields read null.
         */
        private int id;
        private int live_type;
        private String name;
        /**
         * Rate must also be Serializable; otherwise serializing an item that holds one fails with
         * NotSerializableException.
         */
        private Rate rate;
        private String shareurl;
        private String thumb;
        private String video;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLive_type() {
            return live_type;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Rate getRate() {
            return rate;
        }

        public void setRate(Rate rate) {
            this.rate = rate;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
