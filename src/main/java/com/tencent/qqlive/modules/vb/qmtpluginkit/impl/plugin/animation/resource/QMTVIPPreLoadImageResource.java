/*
 * Holds fixed remote addresses for HDR guide images and for HDR10 and HDR10+ animation archives as
 * public constants. There is no behavior here, only shared string values that other code reads for
 * preloading.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.resource;

public class QMTVIPPreLoadImageResource {
    public static final String HDR_NEW_GUIDE_URL = "https://pics.cdn.example/vupload/0/20190328_1553743434197_5dkqy9qoezd.gif/0";
    public static final String HDR_NEW_GUIDE_BG_URL = "https://pics.cdn.example/vupload/0/20190418_1555571213663_4s3zxx5kpex.jpeg/0";
    /**
     * These four entries point at zip archives, unlike the GIF and JPEG entries above.
     */
    public static final String HDR10_APPEAR_LOTTIE = "https://images.cdn.example/video/images/20190410/hdr10_appear.zip";
    public static final String HDR10_DISAPPEAR_LOTTIE = "https://images.cdn.example/video/images/20190410/hdrlottie.zip";
    public static final String HDR10_PLUS_ENTER_URL = "https://files.cdn.example/vupload/202003/87e2bb1583240183643.zip";
    public static final String HDR10_PLUS_CHANGE_URL = "https://files.cdn.example/vupload/202003/e3dd841583240253807.zip";
}
