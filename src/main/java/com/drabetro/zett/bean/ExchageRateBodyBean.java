package com.drabetro.zett.bean;

import java.util.List;

/**
 * The exchange rates (app/common/search/exchageRate): one rate for each pair of currencies.
 */
public class ExchageRateBodyBean {
    /**
     * code is text, so success has to be compared with equals.
     */
    private String code;
    private String msg;
    /**
     * result is a list here, while the other answers hold a single object. It stays null when
     * unset.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String fromname;
        private String toname;
        /**
         * rate is text. A caller doing arithmetic has to parse it and deal with an empty or
         * non-numeric value.
         */
        private String rate;

        public String getFromname() {
            return fromname;
        }

        public void setFromname(String fromname) {
            this.fromname = fromname;
        }

        public String getToname() {
            return toname;
        }

        public void setToname(String toname) {
            this.toname = toname;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
