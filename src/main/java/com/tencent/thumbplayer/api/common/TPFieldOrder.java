package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
   * 像素场顺序
   */
        @Retention(RetentionPolicy.SOURCE)
        public @interface TPFieldOrder {
            /**
             * 像素场顺序 -- UNKNOWN
             */
            int TP_FIELD_ORDER_UNKNOWN = 0;
            /**
             * 像素场顺序 -- PROGRESSIVE
             */
            int TP_FIELD_ORDER_PROGRESSIVE = 1;
            /**
             * 像素场顺序 -- TT
             */
            int TP_FIELD_ORDER_TT = 2;
            /**
             * 像素场顺序 -- BB
             */
            int TP_FIELD_ORDER_BB = 3;
            /**
             * 像素场顺序 -- TB
             */
            int TP_FIELD_ORDER_TB = 4;
            /**
             * 像素场顺序 -- BT
             */
            int TP_FIELD_ORDER_BT = 5;
        }
