package account;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * The user the player opens videos for. The app signs no one in to the video SDK, so every open
 * is anonymous.
 */
public final class UserInfoProvider {

    private UserInfoProvider() {
    }

    /**
     * A new object on every call, so no caller's changes reach another open.
     */
    public static TVKUserInfo getUserInfo() {
        return new TVKUserInfo();
    }
}
