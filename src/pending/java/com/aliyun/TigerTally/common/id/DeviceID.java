/*
 * Builds readers for a device advertising identifier. withGAID wraps the context in GAIDImpl.
 * withOAID tests the manufacturer through SystemUtils in a fixed order and returns the first
 * matching vendor implementation, falling back to UnsupportedImpl. Both return null when given a
 * null context.
 */
package com.aliyun.TigerTally.common.id;

import android.content.Context;

import com.aliyun.TigerTally.common.id.gaid.GAIDImpl;
import com.aliyun.TigerTally.common.id.oaid.AsusImpl;
import com.aliyun.TigerTally.common.id.oaid.HuaweiImpl;
import com.aliyun.TigerTally.common.id.oaid.LenovoImpl;
import com.aliyun.TigerTally.common.id.oaid.MeizuImpl;
import com.aliyun.TigerTally.common.id.oaid.MsaImpl;
import com.aliyun.TigerTally.common.id.oaid.NubiaImpl;
import com.aliyun.TigerTally.common.id.oaid.OppoImpl;
import com.aliyun.TigerTally.common.id.oaid.SamsungImpl;
import com.aliyun.TigerTally.common.id.oaid.UnsupportedImpl;
import com.aliyun.TigerTally.common.id.oaid.VivoImpl;
import com.aliyun.TigerTally.common.id.oaid.XiaomiImpl;

/**
 * 设备唯一标识工具类，按厂商选择实现
 *
 */
public final class DeviceID {

    /**
     * Private so the class is used only through its static factories.
     */
    private DeviceID() {

    }

    /**
     * Returns null for a null context; any other context gets a GAIDImpl with no manufacturer
     * check.
     */
    public static IGAID withGAID(Context context) {
        if (context == null) {
            return null;
        }
        return new GAIDImpl(context);
    }

    /**
     * Checks run in order and the first match wins, so a device matching several brand tests gets
     * the earlier implementation. For a non-null context the result is never null.
     */
    public static IOAID withOAID(Context context) {
        if (context == null) {
            return null;
        }
        if (SystemUtils.isXiaomi() || SystemUtils.isBlackShark()) {
            // 小米和黑鲨
            return new XiaomiImpl(context);
        }
        if (SystemUtils.isHuawei()) {
            return new HuaweiImpl(context);
        }
        if (SystemUtils.isLenovo() || SystemUtils.isMotolora()) {
            // 联想和摩托罗拉
            return new LenovoImpl(context);
        }
        if (SystemUtils.isMeizu()) {
            return new MeizuImpl(context);
        }
        if (SystemUtils.isNubia()) {
            return new NubiaImpl(context);
        }
        if (SystemUtils.isSamsung()) {
            return new SamsungImpl(context);
        }
        if (SystemUtils.isVivo()) {
            return new VivoImpl(context);
        }
        if (SystemUtils.isASUS()) {
            return new AsusImpl(context);
        }
        // OnePlus devices share the Oppo implementation.
        if (SystemUtils.isOppo() || SystemUtils.isOnePlus()) {
            return new OppoImpl(context);
        }
        // These three brand checks all map to the shared MsaImpl.
        if (SystemUtils.isZTE() || SystemUtils.isFreeme() || SystemUtils.isSSUI()) {
            return new MsaImpl(context);
        }
        // Reached only when no brand test matched, so callers still get an object rather than
        // null.
        return new UnsupportedImpl();
    }
}
