// Stand-in for TPNS com.tencent.android.mipush.XMPushMessageReceiver (the Xiaomi channel receiver).
// util.DeliveryTask keeps the last register result in `a`, saved under the key a() in "tpush.vip.shareprefs".
package com.tencent.android.mipush;

public class XMPushMessageReceiver {
    public static String a = "";

    public static String a() {
        return "xiaomi_register_result";
    }
}
