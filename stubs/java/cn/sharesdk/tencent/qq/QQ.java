// Stand-in for MobTech ShareSDK QQ: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
