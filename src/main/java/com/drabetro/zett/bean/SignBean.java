package com.drabetro.zett.bean;

/**
 * The sign-in state answer (member/signin/query): flag "1" when signed in today, with the credits.
 */
public class SignBean {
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
         * Compared as text; only "1" means signed in today, and a missing key leaves null.
         */
        private String flag;
        /**
         * Credits are text; parse them before any sum.
         */
        private String credits;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }
    }
}
