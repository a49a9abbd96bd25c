package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class TwoWeiEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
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

    public static class MetaData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String icon;
        private String name;
        private boolean wechatid;
        private boolean weiboid;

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

        public boolean getWechatid() {
            return wechatid;
        }

        public void setWechatid(boolean wechatid) {
            this.wechatid = wechatid;
        }

        public boolean getWeiboid() {
            return weiboid;
        }

        public void setWeiboid(boolean weiboid) {
            this.weiboid = weiboid;
        }
    }
}
