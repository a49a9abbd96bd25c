package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ConsultDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so replies can be made without a ConsultDetailEntity.
     */
    public static class ConsultReply implements Serializable {
        private static final long serialVersionUID = 1L;
        private String created;
        /**
         * null until set, so getGroup().getName() needs a null check.
         */
        private Group group;
        private String message;
        /**
         * rate1 to rate3 are plain ints, and unset reads as 0.
         */
        private int rate1;
        private int rate2;
        private int rate3;
        private String replyid;
        private String url;

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getRate1() {
            return rate1;
        }

        public void setRate1(int rate1) {
            this.rate1 = rate1;
        }

        public int getRate2() {
            return rate2;
        }

        public void setRate2(int rate2) {
            this.rate2 = rate2;
        }

        public int getRate3() {
            return rate3;
        }

        public void setRate3(int rate3) {
            this.rate3 = rate3;
        }

        public String getReplyid() {
            return replyid;
        }

        public void setReplyid(String replyid) {
            this.replyid = replyid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static so it can be made without an enclosing reply.
         */
        public static class Group implements Serializable {
            private static final long serialVersionUID = 1L;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
