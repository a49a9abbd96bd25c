package com.drabetro.zett.bean;

/**
 * One content item by id (content/getContentInfo), as the audio page and the floating player open it.
 */
public class PushBean {
    /**
     * Code is text; compare it as a string.
     */
    private String code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the same fields as ZhuanTiBean plus image and media. A field added to one class is not
     * seen by the other.
     */
    public static class ResultBean {
        private String contentUrl;
        /**
         * The id is text; pass it on as a string.
         */
        private String cid;
        private String isDigg;
        /**
         * These flags are strings, not booleans, and stay null when the server leaves the key out.
         */
        private String isCollection;
        private String isOpenComment;
        private String shareImage;
        private String title;
        /**
         * The field name is the JSON key that a reflective mapper such as Gson matches, so this
         * spelling has to stay as it is.
         */
        private String abstarcts;
        private String type;
        private String ecommerceUrl;
        private String image;
        private String media;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getIsDigg() {
            return isDigg;
        }

        public void setIsDigg(String isDigg) {
            this.isDigg = isDigg;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsOpenComment() {
            return isOpenComment;
        }

        public void setIsOpenComment(String isOpenComment) {
            this.isOpenComment = isOpenComment;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstarcts() {
            return abstarcts;
        }

        public void setAbstarcts(String abstarcts) {
            this.abstarcts = abstarcts;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEcommerceUrl() {
            return ecommerceUrl;
        }

        public void setEcommerceUrl(String ecommerceUrl) {
            this.ecommerceUrl = ecommerceUrl;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }
    }
}
