/*
 * Data source giving the audio panel plugin its horizontal poster string.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

public interface IAudioPlayingDataSource extends IVMTPluginDataSource {
    String getHorizontalPoster();
}
