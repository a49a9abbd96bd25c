// Stand-in for MobTech ShareSDK Telegram: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.telegram;

public class Telegram {
    public static final String NAME = "Telegram";
}
