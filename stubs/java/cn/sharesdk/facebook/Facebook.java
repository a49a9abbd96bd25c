// Stand-in for MobTech ShareSDK Facebook: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
