package com.drabetro.zett.bean;

/**
 * The answer to a new comment (comment/put), code 40001 when it was taken, with the comment as stored.
 */
public class CommentPutBean {
    /**
     * code is text, so the success code 40001 has to be matched as a string. It differs from the
     * "1" that a login answer uses.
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
     * The stored comment has the fields of a CommentBean page item but lacks isOppose, isSupport,
     * subCommentsNum and subComments. It cannot stand in for that class without copying field by
     * field.
     */
    public static class ResultBean {
        private String comment;
        private String id;
        private String oppose;
        private String support;
        private String memberId;
        private String memberName;
        private String replay;
        private String createTime;
        private String memberThumb;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getReplay() {
            return replay;
        }

        public void setReplay(String replay) {
            this.replay = replay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMemberThumb() {
            return memberThumb;
        }

        public void setMemberThumb(String memberThumb) {
            this.memberThumb = memberThumb;
        }
    }
}
