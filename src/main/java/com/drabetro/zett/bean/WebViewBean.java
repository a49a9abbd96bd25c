package com.drabetro.zett.bean;

/**
 * A message a web page sends the app (TOAPP): its type and the parameters of that type.
 */
public class WebViewBean {
    /**
     * The params that match type are read; the rest stay null when the page leaves them out.
     */
    private String type;
    private SpecialParamsBean specialParams;
    private LinkParamsBean linkParams;
    private AudioParamsBean audioParams;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SpecialParamsBean getSpecialParams() {
        return specialParams;
    }

    public void setSpecialParams(SpecialParamsBean specialParams) {
        this.specialParams = specialParams;
    }

    public LinkParamsBean getLinkParams() {
        return linkParams;
    }

    public void setLinkParams(LinkParamsBean linkParams) {
        this.linkParams = linkParams;
    }

    public AudioParamsBean getAudioParams() {
        return audioParams;
    }

    public void setAudioParams(AudioParamsBean audioParams) {
        this.audioParams = audioParams;
    }

    public static class SpecialParamsBean {
        /**
         * This is JSON text inside the message, not a nested object. It is parsed a second time,
         * into ZhuanTiBean, for the SPECIAL type.
         */
        private String json;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }

    public static class LinkParamsBean {
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    public static class AudioParamsBean {
        /**
         * The audio id is text like the other ids; keep it a string.
         */
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
