/*
 * Factory functions that build a player and at once run initPlayer with a preset configuration and
 * screen mode, so the returned object is ready for attachToPage and loadVideo.
 */
package com.tencent.qqlive.svpplayer

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTDataSourceProvider
import com.tencent.qqlive.plugin.common.ScreenMode
import com.tencent.qqlive.svpplayer.datasource.ShortVideoDataSourceProvider
import com.tencent.qqlive.svpplayer.playerwrapper.LongVideoPlayer
import com.tencent.qqlive.svpplayer.pluginconfig.LongVideoPlayerConfig
import com.tencent.qqlive.svpplayer.pluginconfig.ShortVideoFeedPlayerConfig
import com.tencent.qqlive.svpplayer.pluginconfig.ShortVideoImmersivePlayerConfig

fun createVideoFeedPlayer(
    config: ShortVideoFeedPlayerConfig = ShortVideoFeedPlayerConfig()
): Player<ShortVideoDataSourceProvider> {
    // Feed players start in vertical fullscreen mode.
    return createPlayer(config, ScreenMode.SCREEN_MODE_FULLSCREEN_VERTICAL)
}

fun createShortVideoPlayer(
    config: ShortVideoImmersivePlayerConfig = ShortVideoImmersivePlayerConfig()
): Player<ShortVideoDataSourceProvider> {
    // Immersive short-video players start in small-screen mode.
    return createPlayer<ShortVideoDataSourceProvider>(config, ScreenMode.SCREEN_MODE_SMALL)
}

fun <Provider : VMTDataSourceProvider> createPlayer(
    config: PlayerConfig<Provider>,
    @ScreenMode screen: Int
): Player<Provider> {
    return Player<Provider>().apply { initPlayer(config, screen) }
}

fun createLongVideoPlayer(
    config: LongVideoPlayerConfig = LongVideoPlayerConfig(),
    @ScreenMode screen: Int = ScreenMode.SCREEN_MODE_SMALL
): LongVideoPlayer {
    // Long-video players default to small-screen mode, but the caller may pass another screen
    // mode.
    return LongVideoPlayer().apply { initPlayer(config, screen) }
}
