/*
 * Identifies the device maker from Build.MODEL, Build.MANUFACTURER or the ro.product.manufacturer
 * system property, and asks a vivo framework class whether a notch is supported. All methods are
 * static and keep no state. The methods that use reflection return a fallback value on any failure
 * instead of throwing. Most maker checks look for the brand as a substring of the upper-cased
 * model, then as an exact match of the upper-cased manufacturer.
 */
package com.tencent.qqlive.plugin.common;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * @brief: 检查手机型号类
 */
public class OEMUtilsV2 {

    public static final String TAG = "OEMUtils";

    public static final int NOTCH_IN_SCREEN_VIVO = 0x00000020; //是否有凹槽

    /**
     * 获取系统属性
     *
     * @param key
     * @param defaultValue
     * @return java.lang.String
     */
    public static String getProperty(String key, String defaultValue) {
        // defaultValue is returned only if reflection throws. The lookup passes the empty string
        // as its own default, so an unset key returns the empty string instead.
        String value = defaultValue;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(systemProperties, key, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * @return boolean
     * @brief 获取是否是荣耀手机
     */
    public static boolean isHonorManufacturer() {
        String manufacturer = Build.MODEL;
        // Substring test on the model, so the brand may appear anywhere in the model name,
        // whatever the manufacturer field says.
        if (manufacturer != null && manufacturer.toUpperCase().contains("HONOR")) {
            return true;
        }
        // Exact match after upper-casing, so "honor" or "Honor" also pass.
        if (Build.MANUFACTURER.toUpperCase().compareTo("HONOR") == 0) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @brief 获取是否是华为手机
     */
    public static boolean isHuaWeiManufacturer() {
        String manufacturer = Build.MODEL;
        if (manufacturer != null && manufacturer.toUpperCase().contains("HUAWEI")) {
            return true;
        }
        if (Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @brief 获取是否是华为或者荣耀手机
     */
    public static boolean isHuaweiOrHonorManufacture() {
        // The OR short-circuits, so the Honor check runs only when the Huawei check fails.
        return isHuaWeiManufacturer() || isHonorManufacturer();
    }

    /**
     * @return boolean
     * @brief 获取是否是小米手机
     */
    public static boolean isXiaoMiManufacturer() {
        String manufacturer = Build.MODEL;
        if (manufacturer != null && manufacturer.toUpperCase().contains("XIAOMI")) {
            return true;
        }
        if (Build.MANUFACTURER.toUpperCase().compareTo("XIAOMI") == 0) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @brief 获取是否是OPPO或者真我手机
     */
    public static boolean isOppoManufacturer() {
        // Either "oppo" or "realme", in any letter case, counts. A failed or unset lookup gives
        // the empty string and so false.
        return getProperty("ro.product.manufacturer", "").equalsIgnoreCase("oppo") ||
                getProperty("ro.product.manufacturer", "").equalsIgnoreCase("realme");
    }

    /**
     * @return boolean
     * @brief 获取是否是维沃手机
     */
    public static boolean isVivoManufacturer() {
        String manufacturer = Build.MODEL;
        if (manufacturer != null && manufacturer.toUpperCase().contains("VIVO")) {
            return true;
        }
        if (Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @brief 获取是否是一加手机
     */
    public static boolean isOnePlusManufacturer() {
        // Unlike the other checks, there is no manufacturer fallback here.
        String manufacturer = Build.MODEL;
        if (manufacturer != null && manufacturer.toUpperCase().contains("ONEPLUS")) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @brief 判断vivo 是否支持刘海屏
     */
    @SuppressLint("PrivateApi")
    public static boolean isSupportVivoHeteromorphism() {
        try {
            final Class<?> ftFeature = Class.forName("android.util.FtFeature");
            Method method = null;
            try {
                // Tries the int signature first, then the boxed Integer one. If neither exists,
                // the outer catch returns false.
                method = ftFeature.getDeclaredMethod("isFeatureSupport", int.class);
            } catch (Exception e) {
                method = ftFeature.getDeclaredMethod("isFeatureSupport", Integer.class);
            }
            method.setAccessible(true);
            // The cast unboxes the result. A null result would throw into the catch and give
            // false.
            return (boolean) method.invoke(ftFeature, NOTCH_IN_SCREEN_VIVO);
        } catch (Throwable e) {
        }
        return false;
    }

}
