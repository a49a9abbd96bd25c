/*
 * Holds a nested response of the same shape as HomeTitleBean's: msg and code, a result wrapping a
 * list of channel entries, and an optional setting object per entry. Each entry also carries
 * channelChild as a plain String. Here every String getter, including the three in SettingBean,
 * returns "" for null. Only getResult, getSetting and an unset list need care: the first two can
 * return null, and the list falls back to a fresh empty one.
 */
package com.drabetro.zett.bean;

import java.util.ArrayList;
import java.util.List;

public class MainBean {

    private ResultBean result;
    private String msg;
    private String code;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null until setResult is called with a value, so check it before reaching the channel list.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns "" when code is null, so comparing code with a fixed value simply fails instead of
     * throwing.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class ResultBean {
        private List<ChannelParentAllBean> channelParentAll;

        /**
         * A missing list yields a new empty ArrayList on every call, never saved to the field, so
         * items added to that copy vanish. Once a list is set, the same reference comes back and
         * edits reach the bean.
         */
        public List<ChannelParentAllBean> getChannelParentAll() {
            if (channelParentAll == null) {
                return new ArrayList<>();
            }
            return channelParentAll;
        }

        public void setChannelParentAll(List<ChannelParentAllBean> channelParentAll) {
            this.channelParentAll = channelParentAll;
        }

        /**
         * One channel entry with no validation: setters store whatever they get, including null,
         * and getters turn null into "" on read. A stored null and an empty string therefore
         * cannot be told apart through the getters.
         */
        public static class ChannelParentAllBean {

            private String isEnableUrl;
            private String channelUrl;
            private SettingBean setting;
            private String channelName;
            private String cId;
            private String channelPartentId;
            private String channelStatus;
            private String createDate;
            private String channelIcon;
            private String channelAlias;
            private String channelAuditStatus;
            private String channelDesc;
            /**
             * Order and level are Strings, and compared as text, "10" ranks before "9".
             */
            private String channelOrder;
            /**
             * channelChild holds one String, not a nested list of entries, and its getter gives ""
             * when unset.
             */
            private String channelChild;
            private String channelLevel;

            public String getChannelAlias() {
                return channelAlias == null ? "" : channelAlias;
            }

            public void setChannelAlias(String channelAlias) {
                this.channelAlias = channelAlias;
            }

            public String getChannelLevel() {
                return channelLevel == null ? "" : channelLevel;
            }

            public void setChannelLevel(String channelLevel) {
                this.channelLevel = channelLevel;
            }

            public String getChannelName() {
                return channelName == null ? "" : channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelStatus() {
                return channelStatus == null ? "" : channelStatus;
            }

            public void setChannelStatus(String channelStatus) {
                this.channelStatus = channelStatus;
            }

            public String getChannelDesc() {
                return channelDesc == null ? "" : channelDesc;
            }

            public void setChannelDesc(String channelDesc) {
                this.channelDesc = channelDesc;
            }

            public String getChannelOrder() {
                return channelOrder == null ? "" : channelOrder;
            }

            public void setChannelOrder(String channelOrder) {
                this.channelOrder = channelOrder;
            }

            public String getChannelAuditStatus() {
                return channelAuditStatus == null ? "" : channelAuditStatus;
            }

            public void setChannelAuditStatus(String channelAuditStatus) {
                this.channelAuditStatus = channelAuditStatus;
            }

            public String getChannelIcon() {
                return channelIcon == null ? "" : channelIcon;
            }

            public void setChannelIcon(String channelIcon) {
                this.channelIcon = channelIcon;
            }

            public String getChannelPartentId() {
                return channelPartentId == null ? "" : channelPartentId;
            }

            public void setChannelPartentId(String channelPartentId) {
                this.channelPartentId = channelPartentId;
            }

            public String getIsEnableUrl() {
                return isEnableUrl == null ? "" : isEnableUrl;
            }

            public void setIsEnableUrl(String isEnableUrl) {
                this.isEnableUrl = isEnableUrl;
            }

            public String getChannelUrl() {
                return channelUrl == null ? "" : channelUrl;
            }

            public void setChannelUrl(String channelUrl) {
                this.channelUrl = channelUrl;
            }

            public String getcId() {
                return cId == null ? "" : cId;
            }

            public void setcId(String cId) {
                this.cId = cId;
            }

            public String getChannelChild() {
                return channelChild == null ? "" : channelChild;
            }

            public void setChannelChild(String channelChild) {
                this.channelChild = channelChild;
            }

            /**
             * createDate stays text; no parsing or format check happens here.
             */
            public String getCreateDate() {
                return createDate == null ? "" : createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * Returns null when no setting was set; it is the one entry getter without a fallback.
             */
            public SettingBean getSetting() {
                return setting;
            }

            public void setSetting(SettingBean setting) {
                this.setting = setting;
            }

            /**
             * Unlike the SettingBean in HomeTitleBean, these getters return "" for null, so String
             * methods on them do not throw, and a flag never set reads as "".
             */
            public static class SettingBean {

                private String showLocal;
                private String isShenHe;
                private String isPingLun;

                public String getShowLocal() {
                    return showLocal == null ? "" : showLocal;
                }

                public void setShowLocal(String showLocal) {
                    this.showLocal = showLocal;
                }

                public String getIsPingLun() {
                    return isPingLun == null ? "" : isPingLun;
                }

                public void setIsPingLun(String isPingLun) {
                    this.isPingLun = isPingLun;
                }

                public String getIsShenHe() {
                    return isShenHe == null ? "" : isShenHe;
                }

                public void setIsShenHe(String isShenHe) {
                    this.isShenHe = isShenHe;
                }

            }
        }
    }
}
