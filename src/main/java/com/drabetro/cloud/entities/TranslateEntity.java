package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of translation results, each carrying one dst string.
 */
public class TranslateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TranslateResultEntity> trans_result;

    /**
     * Returns the caller's list itself rather than a copy, so changes on either side show in the
     * other; null when never set.
     */
    public List<TranslateResultEntity> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(List<TranslateResultEntity> trans_result) {
        this.trans_result = trans_result;
    }

    /**
     * Serializable like its parent, so a TranslateEntity holding results can be serialized whole.
     */
    public static class TranslateResultEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        private String dst;

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }
    }
}
