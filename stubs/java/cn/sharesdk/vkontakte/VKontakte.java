// Stand-in for MobTech ShareSDK VKontakte: the platform's name, as ShareSDK.getPlatform takes it.
package cn.sharesdk.vkontakte;

public class VKontakte {
    public static final String NAME = "VKontakte";
}
