// Stand-in for TPNS com.tencent.android.mipush.XMPushMessageReceiver (the Xiaomi channel receiver).
// util.DeliveryTask keeps the last register result in `returnMsg`, saved under the key returnMsgKey()
// in "tpush.vip.shareprefs".
package com.tencent.android.mipush;

public class XMPushMessageReceiver {
    public static String returnMsg = "";

    public static String returnMsgKey() {
        return "xiaomi_register_result";
    }
}
