package com.drabetro.zett;

/**
 * 清单文件的配置
 */
public final class Manifest {

    /**
     * Permissions required by the app.
     */
    public static final class permission {

        /**
         * Permission names are compared as exact strings, so each value must equal the name
         * declared for that permission in the app manifest.
         */
        public static final String MESSAGE = "com.drabetro.zett.push.permission.MESSAGE";
        public static final String PUSH_PROVIDER = "com.drabetro.zett.permission.PUSH_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.drabetro.zett.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.drabetro.zett.permission.C2D_MESSAGE";
        public static final String PUSH_WRITE_PROVIDER = "com.drabetro.zett.permission.PUSH_WRITE_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.drabetro.zett.permission.PROCESS_PUSH_MSG";
    }

}
