package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A content string with a list of entries; each entry has an icon, a name and two account ids.
 */
public class TwoWeiEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<MetaData> list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MetaData> getList() {
        return list;
    }

    public void setList(List<MetaData> list) {
        this.list = list;
    }

    /**
     * Serializable so the list can be serialized with its parent.
     */
    public static class MetaData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String icon;
        private String name;
        /**
         * Both ids are kept as strings, so they keep their exact text as given.
         */
        private String wechatid;
        private String weiboid;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWechatid() {
            return wechatid;
        }

        public void setWechatid(String wechatid) {
            this.wechatid = wechatid;
        }

        public String getWeiboid() {
            return weiboid;
        }

        public void setWeiboid(String weiboid) {
            this.weiboid = weiboid;
        }
    }
}
