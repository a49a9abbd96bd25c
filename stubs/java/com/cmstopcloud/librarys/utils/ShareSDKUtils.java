// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// Shares through ShareSDK (its own stand-in): the system's share sheet is not asked; the platform's share runs.
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDKUtils {

    /** Shares the page (title, summary, link, image) to platform (null: WeChat). */
    public static void showShare(Context context, boolean silent, String platform, String text, String url, String imageUrl, String title) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setTitleUrl(url);
        params.setImageUrl(imageUrl);
        ShareSDK.getPlatform(platform == null ? Wechat.NAME : platform).share(params);
    }
}
