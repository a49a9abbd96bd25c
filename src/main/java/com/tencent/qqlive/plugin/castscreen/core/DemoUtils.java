package com.tencent.qqlive.plugin.castscreen.core;

import android.os.Build;

import com.lanvenex.projection.common.entity.PhoneInfo;

/**
 * 投屏 SDK 初始化用到的手机信息
 */
public class DemoUtils {

    public static PhoneInfo getPhoneInfo() {
        PhoneInfo phoneInfo = new PhoneInfo();
        // The model doubles as the display name, so two phones of one model show the same name.
        phoneInfo.name = Build.MODEL;
        phoneInfo.productModel = Build.MODEL;
        phoneInfo.productBrand = Build.BRAND;
        phoneInfo.productDevice = Build.DEVICE;
        phoneInfo.platform = "android";
        return phoneInfo;
    }
}
