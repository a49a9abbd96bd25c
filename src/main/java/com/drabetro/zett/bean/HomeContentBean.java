package com.drabetro.zett.bean;

import java.util.List;

/**
 * A page of a home channel (getInfomationByChannelId): its rows, each of a type (banner, channel icons,
 * article, pictures, video, audio, ...) with the items of a banner or channel row.
 */
public class HomeContentBean {
    /**
     * code is text, so it has to be compared with equals. A field left unset stays null.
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
     * Unlike the comment page there is no totalSize. current and totalPage are Strings and have to
     * be parsed to decide whether another page is asked for.
     */
    public static class ResultBean {
        private String current;
        private String totalPage;
        private List<PagesBean> pages;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * The row list is returned as stored, so changes through it change this bean.
         */
        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        /**
         * One row. Which fields are filled depends on its type, and any field the row doesn't
         * carry stays null. Code reading a row should check type before relying on a field.
         */
        public static class PagesBean {
            private String contentUrl;
            private String cid;
            private String isDigg;
            private String isCollection;
            private String isOpenComment;
            private String shareImage;
            private String title;
            /**
             * abstarcts is spelled the same in every bean here. Renaming it in one class alone
             * would split it from the others.
             */
            private String abstarcts;
            private String type;
            private String ecommerceUrl;
            private String author;
            private String desc;
            /**
             * titleColor is text. Turning it into a colour is left to the caller, which has to
             * handle a null or malformed value.
             */
            private String titleColor;
            private String image;
            private String media;
            /**
             * isListShowPic is the only field in this class typed as int. Unset it reads 0, so 0
             * can't tell a missing value from one set to 0.
             */
            private int isListShowPic;
            /**
             * thumb and images are lists of Object, so the element type isn't fixed and each
             * element has to be checked before it is cast. A row's thumb is a list, while an
             * item's thumb is a single String.
             */
            private List<Object> thumb;
            private List<Object> images;
            /**
             * setting holds only a time, as text. It stays null when the row has none.
             */
            private SettingBean setting;
            /**
             * Only banner and channel rows carry items. On other rows this stays null, so it has
             * to be checked before iterating.
             */
            private List<ItemsBean> items;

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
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

            public int getIsListShowPic() {
                return isListShowPic;
            }

            public void setIsListShowPic(int isListShowPic) {
                this.isListShowPic = isListShowPic;
            }

            public List<Object> getThumb() {
                return thumb;
            }

            public void setThumb(List<Object> thumb) {
                this.thumb = thumb;
            }

            public List<Object> getImages() {
                return images;
            }

            public void setImages(List<Object> images) {
                this.images = images;
            }

            public SettingBean getSetting() {
                return setting;
            }

            public void setSetting(SettingBean setting) {
                this.setting = setting;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * The list is stored as given, not copied.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class SettingBean {
                private String time;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * Banner entries and channel icons share this class, so channel fields (channelId,
             * channelName, channelUrl, isEnabledUrl, icon) sit beside content fields. Only some of
             * them are filled for any one item.
             */
            public static class ItemsBean {
                private String channelId;
                private String channelName;
                private String channelUrl;
                /**
                 * isEnabledUrl is text, not a boolean. Its value has to be compared as a string.
                 */
                private String isEnabledUrl;
                private String icon;
                private String thumb;
                private String contentUrl;
                private String cid;
                private String isDigg;
                private String isCollection;
                private String isOpenComment;
                private String shareImage;
                private String title;
                private String abstarcts;
                private String type;
                private String ecommerceUrl;

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public String getChannelUrl() {
                    return channelUrl;
                }

                public void setChannelUrl(String channelUrl) {
                    this.channelUrl = channelUrl;
                }

                public String getIsEnabledUrl() {
                    return isEnabledUrl;
                }

                public void setIsEnabledUrl(String isEnabledUrl) {
                    this.isEnabledUrl = isEnabledUrl;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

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
            }
        }
    }
}
