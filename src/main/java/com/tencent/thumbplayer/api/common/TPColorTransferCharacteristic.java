package com.tencent.thumbplayer.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
   * 传输特性类型
   */
        @Retention(RetentionPolicy.SOURCE)
        public @interface TPColorTransferCharacteristic {
            /**
             * 传输特性类型 - RESERVED0
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_RESERVED0 = 0;
            /**
             * 传输特性类型 - BT709
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_BT709 = 1;
            /**
             * 传输特性类型 - UNSPECIFIED
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_UNSPECIFIED = 2;
            /**
             * 传输特性类型 - RESERVED
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_RESERVED = 3;
            /**
             * 传输特性类型 - GAMMA22
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_GAMMA22 = 4;
            /**
             * 传输特性类型 - GAMMA28
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_GAMMA28 = 5;
            /**
             * 传输特性类型 - SMPTE170M
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTE170M = 6;
            /**
             * 传输特性类型 - SMPTE240M
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTE240M = 7;
            /**
             * 传输特性类型 - LINEAR
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_LINEAR = 8;
            /**
             * 传输特性类型 - LOG
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_LOG = 9;
            /**
             * 传输特性类型 - LOG_SQRT
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_LOG_SQRT = 10;
            /**
             * 传输特性类型 - IEC61966_2_4
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_IEC61966_2_4 = 11;
            /**
             * 传输特性类型 - BT1361_ECG
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_BT1361_ECG = 12;
            /**
             * 传输特性类型 - IEC61966_2_1
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_IEC61966_2_1 = 13;
            /**
             * 传输特性类型 - BT2020_10
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_BT2020_10 = 14;
            /**
             * 传输特性类型 - BT2020_12
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_BT2020_12 = 15;
            /**
             * 传输特性类型 - SMPTEST2084
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTEST2084 = 16;
            /**
             * 传输特性类型 - SMPTEST428_1
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTEST428_1 = 17;
            /**
             * 传输特性类型 - SMPTE2084
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTE2084 = 16;
            /**
             * 传输特性类型 - SMPTE428
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_SMPTE428 = 17;
            /**
             * 传输特性类型 - ARIB_STD_B67
             */
            int TP_COLOR_TRANSFER_CHARACTERISTIC_ARIB_STD_B67 = 18;
        }
