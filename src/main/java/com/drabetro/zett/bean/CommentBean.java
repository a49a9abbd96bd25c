package com.drabetro.zett.bean;

import java.util.List;

/**
 * A page of comments (comment/page, comment/sub): the comments and, for replies, the comment replied to.
 */
public class CommentBean {
    /**
     * code is text, so a success code has to be compared with equals rather than ==. A field left
     * unset stays null.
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
     * current, totalPage and totalSize are Strings. A caller paging through has to parse them
     * itself, and an unset value is null, not 0.
     */
    public static class ResultBean {
        private String current;
        private String totalPage;
        private String totalSize;
        private List<PagesBean> pages;
        /**
         * firstComment has the same shape as an item of pages. When unset it stays null, so a page
         * of top-level comments has to be handled without it.
         */
        private PagesBean firstComment;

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

        public String getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(String totalSize) {
            this.totalSize = totalSize;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        /**
         * The list is stored as given, not copied. Changes made through getPages afterwards show
         * up in this bean.
         */
        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        public PagesBean getFirstComment() {
            return firstComment;
        }

        public void setFirstComment(PagesBean firstComment) {
            this.firstComment = firstComment;
        }

        /**
         * One comment. A reply uses this same class, so subComments can nest as deep as the data
         * goes. Code that walks it recursively has no depth limit of its own.
         */
        public static class PagesBean {
            private String id;
            private String memberThumb;
            private String comment;
            /**
             * isOppose and isSupport sit beside oppose and support. All four are text, and none is
             * parsed or checked here.
             */
            private String isOppose;
            private String isSupport;
            private String memberId;
            private String createTime;
            private String replay;
            private String memberName;
            private String oppose;
            private String support;
            /**
             * Nothing here ties subCommentsNum to the size of subComments, so a number shown from
             * one may differ from the other.
             */
            private String subCommentsNum;
            private List<PagesBean> subComments;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberThumb() {
                return memberThumb;
            }

            public void setMemberThumb(String memberThumb) {
                this.memberThumb = memberThumb;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getIsOppose() {
                return isOppose;
            }

            public void setIsOppose(String isOppose) {
                this.isOppose = isOppose;
            }

            public String getIsSupport() {
                return isSupport;
            }

            public void setIsSupport(String isSupport) {
                this.isSupport = isSupport;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReplay() {
                return replay;
            }

            public void setReplay(String replay) {
                this.replay = replay;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getOppose() {
                return oppose;
            }

            public void setOppose(String oppose) {
                this.oppose = oppose;
            }

            public String getSupport() {
                return support;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public String getSubCommentsNum() {
                return subCommentsNum;
            }

            public void setSubCommentsNum(String subCommentsNum) {
                this.subCommentsNum = subCommentsNum;
            }

            public List<PagesBean> getSubComments() {
                return subComments;
            }

            /**
             * The list is stored as given, not copied, and the same reference is handed back by
             * getSubComments.
             */
            public void setSubComments(List<PagesBean> subComments) {
                this.subComments = subComments;
            }
        }
    }
}
