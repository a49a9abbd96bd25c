// Stand-in for MobTech ShareSDK WechatMoments: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
