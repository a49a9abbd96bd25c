// Stand-in for MobTech ShareSDK cn.sharesdk.framework.ShareSDK: one Platform per name. setAnswer (a test's call)
// picks how the next actions end; by default the user cancels.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.vkontakte.VKontakte;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {
    public enum Answer { CANCEL, COMPLETE, ERROR }

    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME, VKontakte.NAME,
            Telegram.NAME, Twitter.NAME, Facebook.NAME};
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();
    private static volatile Answer answer = Answer.CANCEL;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static Platform[] getPlatformList() {
        Platform[] list = new Platform[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            list[i] = getPlatform(NAMES[i]);
        }
        return list;
    }

    public static void setAnswer(Answer answer) {
        ShareSDK.answer = answer;
    }

    static Answer getAnswer() {
        return answer;
    }
}
