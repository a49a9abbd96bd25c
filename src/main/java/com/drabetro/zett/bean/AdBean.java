package com.drabetro.zett.bean;

import java.util.List;

/**
 * The start-up ad answer (homePage/init): the ads, each with its image, its link, the seconds it shows
 * and whether it may be skipped (0).
 */
public class AdBean {
    private String code;
    private String msg;
    /**
     * This stays null until set.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String thumb;
        private String url;
        /**
         * A fresh bean has 0 here, so an ad built without it shows for 0 seconds.
         */
        private int jumpTime;
        /**
         * 0 is the skippable case, and also the value of a fresh bean, so an ad built without it
         * counts as skippable.
         */
        private int skip;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getJumpTime() {
            return jumpTime;
        }

        public void setJumpTime(int jumpTime) {
            this.jumpTime = jumpTime;
        }

        public int getSkip() {
            return skip;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }
    }
}
