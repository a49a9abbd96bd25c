// Stand-in for MobTech ShareSDK Twitter: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
