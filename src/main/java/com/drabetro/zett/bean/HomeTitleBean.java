/*
 * Holds a nested response through plain getters and setters: a code and msg, a result wrapping a
 * list of channel entries, and for each entry an optional setting object with three string flags.
 * Most getters swap null for a fallback, so callers can read fields without checks. getResult,
 * getSetting and the SettingBean getters instead hand back null as stored. Nothing is validated or
 * converted, and every leaf field stays a String.
 */
package com.drabetro.zett.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleBean {

    private ResultBean result;
    private String code;
    private String msg;

    /**
     * Can return null when no result was set, so check it before calling getChannelParentAll.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getCode() {
        // Returns "" rather than null when code was never set, so an absent code and an empty one
        // read the same.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Wrapper for the payload; its only field is the channel list.
     */
    public static class ResultBean {
        private List<ChannelParentAllBean> channelParentAll;

        /**
         * When the field is null, each call returns a new empty ArrayList that is never stored, so
         * items added to it are lost. A list that was set comes back as the same reference, so
         * changes to it do change the bean.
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
         * One channel entry; each String getter here returns "" for null, so an entry with only
         * channelName set reads "" for every other String field.
         */
        public static class ChannelParentAllBean {

            private String isEnableUrl;
            private String channelUrl;
            private String channelName;
            private String cId;
            private String channelPartentId;
            private String channelStatus;
            private SettingBean setting;
            private String createDate;
            private String channelIcon;
            private String channelAlias;
            private String channelAuditStatus;
            private String channelDesc;
            /**
             * Order and level are kept as Strings, so a text comparison ranks "10" before "9".
             */
            private String channelOrder;
            private String channelLevel;

            public String getChannelName() {
                return channelName == null ? "" : channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelUrl() {
                return channelUrl == null ? "" : channelUrl;
            }

            public void setChannelUrl(String channelUrl) {
                this.channelUrl = channelUrl;
            }

            public String getIsEnableUrl() {
                return isEnableUrl == null ? "" : isEnableUrl;
            }

            public void setIsEnableUrl(String isEnableUrl) {
                this.isEnableUrl = isEnableUrl;
            }

            public String getChannelIcon() {
                return channelIcon == null ? "" : channelIcon;
            }

            public void setChannelIcon(String channelIcon) {
                this.channelIcon = channelIcon;
            }

            public String getChannelAlias() {
                return channelAlias == null ? "" : channelAlias;
            }

            public void setChannelAlias(String channelAlias) {
                this.channelAlias = channelAlias;
            }

            public String getChannelAuditStatus() {
                return channelAuditStatus == null ? "" : channelAuditStatus;
            }

            public void setChannelAuditStatus(String channelAuditStatus) {
                this.channelAuditStatus = channelAuditStatus;
            }

            /**
             * Returns the stored setting, which is null when none was set; unlike the String
             * getters, there is no fallback.
             */
            public SettingBean getSetting() {
                return setting;
            }

            public void setSetting(SettingBean setting) {
                this.setting = setting;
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

            public String getChannelPartentId() {
                return channelPartentId == null ? "" : channelPartentId;
            }

            public void setChannelPartentId(String channelPartentId) {
                this.channelPartentId = channelPartentId;
            }

            public String getChannelStatus() {
                return channelStatus == null ? "" : channelStatus;
            }

            public void setChannelStatus(String channelStatus) {
                this.channelStatus = channelStatus;
            }

            public String getChannelLevel() {
                return channelLevel == null ? "" : channelLevel;
            }

            public void setChannelLevel(String channelLevel) {
                this.channelLevel = channelLevel;
            }

            public String getcId() {
                return cId == null ? "" : cId;
            }

            public void setcId(String cId) {
                this.cId = cId;
            }

            /**
             * The date stays text with no parsing or format check, and it reads back as whatever
             * was set.
             */
            public String getCreateDate() {
                return createDate == null ? "" : createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * Flag holder whose getters, unlike the rest of this file, return null for unset
             * fields, so calling a String method on an unset flag throws NullPointerException.
             */
            public static class SettingBean {

                private String showLocal;
                private String isShenHe;
                private String isPingLun;

                public String getIsPingLun() {
                    return isPingLun;
                }

                public void setIsPingLun(String isPingLun) {
                    this.isPingLun = isPingLun;
                }

                public String getIsShenHe() {
                    return isShenHe;
                }

                public void setIsShenHe(String isShenHe) {
                    this.isShenHe = isShenHe;
                }

                public String getShowLocal() {
                    return showLocal;
                }

                public void setShowLocal(String showLocal) {
                    this.showLocal = showLocal;
                }

            }
        }
    }
}
