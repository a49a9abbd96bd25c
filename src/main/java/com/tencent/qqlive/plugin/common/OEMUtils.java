/*
 * Identifies the device vendor and model from Build fields, system properties and vendor classes,
 * and decides whether the screen has a notch or display cutout. hasNotchInScreen first tries
 * per-vendor probes, each reached through reflection and falling back to false on failure. It then
 * falls back to the platform display-cutout API, also read through reflection. The notch answer
 * and one model check are cached in static Boolean fields, where null means not yet computed, and
 * cleanHasNotchInScreen resets both. The helpers at the end read cutout insets and bounding
 * rectangles and can change a window's cutout layout mode.
 */
package com.tencent.qqlive.plugin.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import util.CollectionUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class OEMUtils {
    public static final String TAG = "OEMUtils";
    /**
     * Build property keys that isXiaomiManufacturer checks; the presence of any one of them is
     * enough.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    /**
     * vivo 屏幕左右填充区域
     * 当开启圆角时，左右屏幕上下圆角填充的区域
     */
    public static final int ROUNDED_IN_SCREEN_VOIO = 8;
    /**
     * vivo 顶部刘海屏氛围
     */
    public static final int NOTCH_IN_SCREEN_VIVO = 32;



    /**
     * Three-state caches: null means not computed, otherwise the field holds the last detected
     * answer. They are static, so every activity shares them.
     */
    private static Boolean sHasNotchInScreen = null;
    private static Boolean sIsSMF9000Screen = null;
    public final static int SMF9000_FOLDING_SCREEN_ASPECT_RADIO = 1;
    public final static int SMF9000_FOLDING_SCREEN_BOTTOM_MARGIN = 60;
    /**
     * Clears both caches so the next hasNotchInScreen or isSMF9000Screen call detects again from
     * scratch.
     */
    public static void cleanHasNotchInScreen() {
        sHasNotchInScreen = null;
        sIsSMF9000Screen = null;
    }

    /**
     * 判断object是否相等
     *
     * @param left     左侧参数
     * @param right    右侧参数
     * @return 是否相等
     */
    public static boolean equals(Object left, Object right) {
        // Null-safe equality: two nulls are equal and a single null is not. Otherwise the left
        // object's equals decides.
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        return left.equals(right);
    }


    public static boolean isHonorManufacturer() {
        return OEMUtilsV2.isHonorManufacturer();
    }

    public static boolean isHuaWeiManufacturer() {
        return OEMUtilsV2.isHuaWeiManufacturer();
    }

    public static boolean isXiaoMiManufacturer() {
        return OEMUtilsV2.isXiaoMiManufacturer();
    }

    public static boolean isOppoManufacturer() {
        return OEMUtilsV2.isOppoManufacturer();
    }

    public static boolean isVivoManufacturer() {
        return OEMUtilsV2.isVivoManufacturer();
    }

    public static boolean isOnePlusManufacturer() {
        return  OEMUtilsV2.isOnePlusManufacturer();
    }

    /**
     * Matches when the upper-cased model contains the token or the upper-cased manufacturer equals
     * it exactly (compareTo returning 0). The checks that follow use the same pattern with their
     * own tokens.
     */
    public static boolean isGooGleManufacturer() {
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("GOOGLE")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("GOOGLE") == 0) {
            return true;
        }
        return false;
    }

    public static boolean isLGManufacturer() {
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("LG")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("LG") == 0) {
            return true;
        }
        return false;
    }

    public  static boolean isSamsungManufacturer(){
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("SAMSUNG")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("SAMSUNG") == 0) {
            return true;
        }
        return false;
    }

    public  static boolean isLiantongManufacturer(){
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("LIANTONG")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("LIANTONG") == 0) {
            return true;
        }
        return false;
    }

    public  static boolean isTianyiManufacturer(){
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("TIANYI")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("TIANYI") == 0) {
            return true;
        }
        return false;
    }

    public static boolean isMEIZUManufacturer(){
        if ((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("MEIZU")) || android.os.Build.MANUFACTURER.toUpperCase().compareTo("MEIZU") == 0) {
            return true;
        }
        return false;
    }

    public  static boolean isHuaweiOrHonorManufacture(){
        return isHuaWeiManufacturer() || isHonorManufacturer();
    }

    /**
     * The vendor check must pass before the model substring is tested, so a model string alone is
     * not enough. The model checks below keep this order.
     */
    public  static boolean isSMF9000FromSamsungManufacturer(){
        if (isSamsungManufacturer()){
            if((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("SM-F9000"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes the model check on the first call and stores it in sIsSMF9000Screen. Later calls
     * return the stored value until cleanHasNotchInScreen clears it.
     */
    public static boolean isSMF9000Screen() {
        if (sIsSMF9000Screen != null) {
            return sIsSMF9000Screen;
        }
        boolean isSMF9000 = isSMF9000FromSamsungManufacturer();
        sIsSMF9000Screen = isSMF9000;
        return isSMF9000;
    }

    /**
     * Same vendor-then-model order. The model test is a substring match on the upper-cased model
     * string.
     */
    public  static boolean isMi8FromXiaoMiManufacturer(){
        if (isXiaoMiManufacturer()){
            if((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("MI 8"))) {
                return true;
            }
        }
        return false;
    }

    public  static boolean isMi9ProFromXiaoMiManufacturer(){
        if (isXiaoMiManufacturer()){
            if((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("MI9 PRO 5G"))) {
                return true;
            }
        }
        return false;
    }

    public  static boolean isPixel3XLFromGoogleManufacturer(){
        if (isGooGleManufacturer()){
            if((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("PIXEL 3 XL"))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHUAWEIMateXs(){
        if (isHuaWeiManufacturer()){
            if((android.os.Build.MODEL != null && android.os.Build.MODEL.toUpperCase().contains("TAH-AN00"))) {
                return true;
            }
        }
        return false;
    }

    /** 通过系统属性判断是否为小米设备 */
    public static boolean isXiaomiManufacturer() {
        return isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
    }

    /**
     * Returns false when no keys are given or when loading the properties throws an IOException.
     * Otherwise it returns true at the first key found, and false if none is present.
     */
    private static boolean isPropertiesExist(String... keys) {
        if (keys == null || keys.length == 0) {
            return false;
        }
        try {
            BuildProperties properties = BuildProperties.newInstance();
            for (String key : keys) {
                if (properties.getProperty(key) != null) {
                    return true;
                }
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * 是否需要做部分handler崩溃捕获的逻辑
     */
    public static boolean needFixNotificationCrash(){
        // True when isOnePlusManufacturer holds on Android O or newer, or when
        // isHuaWeiManufacturer or isVivoManufacturer holds on any release.
        return (isOnePlusManufacturer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) || isHuaWeiManufacturer() || isVivoManufacturer();
    }

    /** 判断一个设备是否有刘海屏幕 */
    public static boolean hasNotchInScreen(Activity activity) {
        if (sHasNotchInScreen != null) {
            return sHasNotchInScreen;
        }
        if (hasNotchInScreenByDevice(activity)) {
            sHasNotchInScreen = true;
        } else {
            if (activity == null) {
                return false;
            }
            // Returns without caching when the window is not attached yet, so a later call after
            // attachment can still detect the cutout.
            if (!rootWindowInsetsNotNull(activity)) {
                return false;
            }
            // Before Android P the reflective cutout lookup yields null, so hasDisplayCutout is
            // false there.
            boolean hasDisplayCutout = hasAndroidPHeteromorphism(activity);
            // On P and newer, no cutout is still cached as false only when the window uses
            // short-edges mode. Otherwise the answer stays uncached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !hasDisplayCutout && !OEMUtils.supportNotchCheck(activity)) {
                return false;
            }
            if (!hasDisplayCutout && OEMUtils.isGooGleManufacturer()) {
                return false;
            }
            // Reached when a cutout exists, or when there is none and the release is before P or
            // the window is in short-edges mode, provided the isGooGleManufacturer exit did not
            // apply. True or false, the result is cached here.
            sHasNotchInScreen = hasDisplayCutout;
        }
        return sHasNotchInScreen;
    }


    /**
     * Each probe pairs a manufacturer check with a vendor-specific notch query, and the first
     * match wins. The probes that use the context return false for a null one.
     */
    private static boolean hasNotchInScreenByDevice(Context context) {
        if (OEMUtils.isOppoNotchInScreen(context)){
            return true;
        }else if (OEMUtils.isHuaWeiNotchInScreen(context)){
            return true;
        }else if (OEMUtils.isVivoNotchInScreen(context)){
            return true;
        }else if (OEMUtils.isXiaoMiNotchInScreen(context)){
            return true;
        }else if (OEMUtils.isMEIZUNotchInScreen(context)){
            return true;
        }
       return false;
    }

    /**
     * Requires a window with a decor view. From Android M, where getRootWindowInsets exists, it
     * also requires non-null root insets, which are null until the view is attached.
     */
    private static boolean rootWindowInsetsNotNull(Activity activity) {
        Window window = OEMUtils.getWindowFromActivity(activity);
        if (window == null || window.getDecorView() == null) {
            return false;
        }
        if (OEMUtils.getBuildVersion() >= Build.VERSION_CODES.M) {
            if (window.getDecorView().getRootWindowInsets() == null){
                return  false;
            }
        }
        return true;
    }

    /**
     * Asks the package manager for a vendor system feature. A null context, another vendor, a null
     * package manager or any exception gives false.
     */
    private static boolean supportOppoHeteromorphism(Context context) {
        if (context == null || !isOppoManufacturer()) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        try {
            return packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        }

        return false;
    }

    private static boolean isXiaoMiNotchInScreen(Context context){
        if(OEMUtils.isXiaoMiManufacturer() && OEMUtils.isSupportXiaoMINotchInScreen(context)){
            return  true;
        }else {
            return  false;
        }
    }

    private static boolean isOppoNotchInScreen(Context context){
        if(OEMUtils.isOppoManufacturer() && OEMUtils.supportOppoHeteromorphism(context)){
            return  true;
        }else {
            return  false;
        }
    }

    private static boolean isHuaWeiNotchInScreen(Context context){
        if(OEMUtils.isHuaWeiManufacturer() && OEMUtils.supportHuaweiNotchInScreen(context)){
            return  true;
        }else {
            return  false;
        }
    }

    private static boolean isVivoNotchInScreen(Context context){
        if(OEMUtils.isVivoManufacturer()  && OEMUtils.isSupportVivoHeteromorphism()){
            return  true;
        }else {
            return  false;
        }
    }

    private static boolean isMEIZUNotchInScreen(Context context){
        if(OEMUtils.isMEIZUManufacturer()  && OEMUtils.isSupportMeiZuNotchInScreen()){
            return  true;
        }else {
            return  false;
        }
    }

    /**
     * 获取魅族刘海屏
     */
    public static boolean isSupportMeiZuNotchInScreen() {
        try {
            Class<?> flymeFeature = Class.forName("flyme.config.FlymeFeature");
            Field field = flymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            return (boolean) field.get(null);
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取小米刘海屏
     */
    public static boolean isSupportXiaoMINotchInScreen(Context context){
        // Calls the hidden SystemProperties.getInt through the context's class loader with a
        // default of 0, so an unset property means no notch. Only the value 1 counts as true, and
        // any Throwable, a null context included, gives false.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = { String.class, int.class };
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = { "ro.miui.notch", 0 };
            int hasNotch = (Integer) getInt.invoke(SystemProperties, params);
            if (hasNotch == 1) {
                return true;
            }else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }
    /**
     * Android P Display Cutout 官方实现 判断是否为刘海屏
     * @param context 上下文
     **/
    private static boolean supportNotchCheck(final Activity context) {
        // A null activity fails. Below Android P the check passes unconditionally and leaves the
        // decision to the caller. From P on it passes only when the window is laid out in
        // short-edges cutout mode.
        if (context == null) {
            return false;
        }
        if (getBuildVersion() < Build.VERSION_CODES.P) {
            return true;
        }
        Window window = getWindowFromActivity(context);
        if (window == null) {
            return false;
        }
        return isShortEdgesType(getAttributesFromWindow(window));
    }

    /**
     * 获取：显示区
     */
    private static Window getWindowFromActivity(Activity activity) {
        return activity.getWindow();
    }

    private static WindowManager.LayoutParams getAttributesFromWindow(Window window) {
        return window.getAttributes();
    }

    private static int getBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 是否为短边模式
     */
    private static boolean isShortEdgesType(WindowManager.LayoutParams attributes) {
        // Null attributes count as not being in short-edges mode.
        if (attributes == null) {
            return false;
        }
        return attributes.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }


    /**
     * Invokes a static, argument-free vendor method through the context's class loader. Any
     * Throwable, such as the class being absent or the context being null, gives false.
     */
    private static boolean supportHuaweiNotchInScreen(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class notchCls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = notchCls.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(notchCls);
        } catch (Throwable e) {
        }
        return false;
    }


    /**
     * vivo 是否支持刘海壁
     */
    @SuppressLint("PrivateApi")
    public static boolean isSupportVivoHeteromorphism() {
       return OEMUtilsV2.isSupportVivoHeteromorphism();
    }

    /**
     * Both checks must hold. This is the same test hasNotchInScreenByDevice applies for this
     * vendor.
     */
    public static boolean isSupportVivoHoleScreen(){
        return isVivoManufacturer() && isSupportVivoHeteromorphism();
    }


    /**
     * Returns the cutout's top safe inset in pixels. It gives 0 when there is no cutout, when the
     * method cannot be called, or when the result is not an Integer.
     */
    public static int getAndroidPCutoutHeightReflect(Activity activity) {
        Object displayCutout = getAndroidPCutoutReflect(activity);
        if (displayCutout != null) {
            Class<?> cutoutClazz =  displayCutout.getClass();
            try {
                Method getSafeInsetTop = cutoutClazz.getMethod("getSafeInsetTop");
                Object height = getSafeInsetTop.invoke(displayCutout);
                if(height instanceof Integer){
                    return (Integer)height;
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
        return 0;
    }

    /**
     * Returns the cutout's bounding rectangles, or null when there is no cutout or the reflective
     * call fails, so callers must handle null.
     */
    public static List<Rect> getAndroidPCutoutRectsReflect(Activity activity) {
        Object displayCutout = getAndroidPCutoutReflect(activity);
        if (displayCutout != null) {
            Class<?> cutoutClazz =  displayCutout.getClass();
            try {
                Method getBoundingRects = cutoutClazz.getMethod("getBoundingRects");
                return (List<Rect>) getBoundingRects.invoke(displayCutout);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns null before Android P or while the root insets are not yet available. Otherwise it
     * returns the DisplayCutout object, which is itself null when the display has no cutout.
     */
    public static Object getAndroidPCutoutReflect(Activity activity) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets =  activity.getWindow().getDecorView().getRootWindowInsets();
            if(windowInsets == null)return null;
            Class<?> windowInsetClazz = windowInsets.getClass();
            try {
                // 1. 反射
                Method getCutout = windowInsetClazz.getMethod("getDisplayCutout");
                return getCutout.invoke(windowInsets);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
        return null;
    }

    /**
     * Android P Display Cutout 是否支持异形屏
     * @param activity 上下文
     **/
    public static boolean hasAndroidPHeteromorphism(Activity activity) {
        // Any bounding rectangle counts as a cutout; a list with no rectangles means none.
        List<Rect> boundingRects = getAndroidPCutoutRectsReflect(activity);
        return !CollectionUtils.isEmpty(boundingRects);
    }

    /**
     * 通过反射将窗口的刘海屏模式设置为短边模式
     * @param window 窗口
     */
    public static void  supportCutoutWindowReflect(Window window) {
        // Writes 1 into layoutInDisplayCutoutMode through reflection, then calls setAttributes,
        // because editing the params object alone does not make the window apply the change. A
        // missing or inaccessible field is ignored and leaves the window unchanged.
        WindowManager.LayoutParams attrs = window.getAttributes();
        Class<?> attrsClazz = attrs.getClass();
        try {
            Field layoutInDisplayCutoutMode = attrsClazz.getDeclaredField("layoutInDisplayCutoutMode");
            layoutInDisplayCutoutMode.setInt(attrs, 1);
            window.setAttributes(attrs);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }
}
