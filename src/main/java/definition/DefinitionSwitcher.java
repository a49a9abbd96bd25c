package definition;

import android.content.Context;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * Opens the media, and switches its definition, url or user.
 */
public interface DefinitionSwitcher {
    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void refreshPlayer();

    /**
     * Switches on the running player; switchDefinitionWithReopen opens the player again with the
     * new info.
     */
    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void updateUserInfo(TVKUserInfo userInfo);

    void updateVideoUrl(String url);
}
