package com.tencent.qqlive.plugin.castscreen.core;

import java.util.ArrayList;

/**
 * 投屏常量
 */
public class DlnaConst {

    /**
     * 电视端的倍速能力：是否支持，以及支持的倍速列表
     */
    public static class DlnaTVSpeed {
        private final boolean isSupport;
        private final ArrayList<Float> speedList;

        /**
         * The list is kept as given, not copied, so the caller's later changes show through
         * getSpeedList.
         */
        public DlnaTVSpeed(boolean isSupport, ArrayList<Float> speedList) {
            this.isSupport = isSupport;
            this.speedList = speedList;
        }

        public boolean getIsSupport() {
            return isSupport;
        }

        public ArrayList<Float> getSpeedList() {
            return speedList;
        }
    }
}
