package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;

/**
 * Stand-in for ITVKArgsMatcher of the TVK player SDK (not served by any registry): tells whether a
 * player function applies to the call's arguments.
 */
public interface ITVKArgsMatcher {
    boolean isMatch(TVKQQLiveAssetPlayerContext context, Object... args);
}
