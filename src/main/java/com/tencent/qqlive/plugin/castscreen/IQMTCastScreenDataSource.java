/*
 * Data-source contract for the cast-screen plugin: implementers answer the encryption, forbid and
 * hide checks for the cast entry, and may override the defaults for hint config and cloud
 * resources.
 */
package com.tencent.qqlive.plugin.castscreen;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.plugin.castscreen.view.scan.BaseShotHintConfig;

public interface IQMTCastScreenDataSource extends IVMTPluginDataSource {

    /**
     * 检查是否加密视频
     */
    boolean isEncryptedVideo(VMTVideoInfo videoInfo);

    /**
     * 是否禁止展示投播入口
     */
    boolean isForbiddenCastScreen();

    /**
     * 是否隐藏投播入口
     */
    boolean isHideCastScreen();

    /**
     * 获取投播提示配置
     */
    default BaseShotHintConfig castScreenHintConfig() {
        // The null default means no hint config; implementers that want hints must override this.
        return null;
    }

    /**
     * 是否有云端资源
     */
    default boolean hasCloudRes() {
        // False unless an implementer overrides it.
        return false;
    }
}
