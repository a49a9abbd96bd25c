package com.drabetro.zett.bean;

/**
 * The answer to liking a comment (comment/support): action "0" when the like was taken back.
 */
public class PraiseBean {
    /**
     * The code arrives as text, so compare it as a string rather than as a number.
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

    public static class ResultBean {
        /**
         * Action is text as well; only "0" has a meaning here, a like taken back. It stays null
         * when the key is absent.
         */
        private String action;
        private String msg;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
