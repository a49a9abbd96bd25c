package com.aliyun.captcha;

public final class R {
    private R() {
    }

    /**
     * Color definitions.
     */
    public static final class color {
        public static int black_66 = 0x7f06002e;

        private color() {
        }
    }

    /**
     * Style definitions.
     */
    public static final class style {
        /**
         * Full screen dialog style.
         */
        public static int full_Screen_dialog = 0x7f1204f2;

        private style() {
        }
    }

    /**
     * Identifiers for layout resources.
     */
    public static final class layout {
        /**
         * Captcha layout resource.
         */
        public static int captcha_layout = 0x7f0c006c;

        private layout() {
        }
    }

    public static final class id {

        public static int constraintLayout = 0x7f0900d0;

        public static int web_view = 0x7f090572;

        private id() {
        }
    }
}
