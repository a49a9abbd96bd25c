package com.drabetro.zett.player.widget

import com.tencent.qqlive.plugin.common.ScreenMode
import com.tencent.svpplayer.demo.widget.CustomStreamPlayerConfig

/**
 * 创建流媒体视频播放器的便捷方法
 * 
 * @param config 播放器配置
 * @param screenMode 屏幕模式
 * @return 播放器实例
 */
fun createStreamVideoPlayer(
    config: CustomStreamPlayerConfig = CustomStreamPlayerConfig(),
    @ScreenMode screenMode: Int = 0
): CustomStreamPlayer {
    // initPlayer runs inside apply, so the returned player is already set up with config and
    // screenMode.
    return CustomStreamPlayer().apply {
        initPlayer(config, screenMode)
    }
}
