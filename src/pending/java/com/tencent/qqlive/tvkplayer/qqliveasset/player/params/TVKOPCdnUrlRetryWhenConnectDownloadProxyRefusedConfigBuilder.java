/*
 * Decides whether the player may retry with the original URL when the connection to the download
 * proxy is refused, and if so emits that option as true. Retry is allowed only when net video info
 * exists in the runtime params, its DRM type matches none of 3, 5 and 7, it carries no plugin ad
 * infos, and the global config switch is on. Otherwise the list is empty.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

public class TVKOPCdnUrlRetryWhenConnectDownloadProxyRefusedConfigBuilder implements ITVKOptionalParamBuilder {

    /**
     * 是否允许切换到 cdn url 重试
     *
     * @param qqLiveAssetPlayerContext QQLive播放信息上下文
     * @return 是否允许
     */
    private boolean isAllowSwitchToCdnUrls(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext) {
        // 从回包里面获取 netVideoInfo
        final TVKNetVideoInfo netVideoInfo = qqLiveAssetPlayerContext.getRuntimeParam().getNetVideoInfo();
        // Without net video info there is nothing to judge, so switching is refused.
        if (netVideoInfo == null) {
            return false;
        }
        // DRM 类型 3、5、7 的播放不允许切换
        boolean isDrmPlay = netVideoInfo.isMatchDrmType(3)
                || netVideoInfo.isMatchDrmType(5)
                || netVideoInfo.isMatchDrmType(7);
        if (isDrmPlay) {
            return false;
        }
        // Each level is null-checked. A null ad info, a null list or an empty list all count as
        // having no plugin ads and let the check pass.
        if (netVideoInfo.getAdInfo() != null
                && netVideoInfo.getAdInfo().getPluginAdInfos() != null
                && !netVideoInfo.getAdInfo().getPluginAdInfos().isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(TVKQQLiveAssetPlayerContext qqLiveAssetPlayerContext,
                                                           boolean isPreSetted) {
        List<TPOptionalParam<?>> tpOptionalParamList = new ArrayList<>();
        // 只有以下几个条件都满足时，才进行重试，否则不重试
        // 1、允许切换到 cdn url：非 DRM 类型 3、5、7，且不存在 pluginAdInfo
        // 2、开启配置
        if (isAllowSwitchToCdnUrls(qqLiveAssetPlayerContext)
                && TVKMediaPlayerConfig.PlayerConfig.enable_cdn_url_retry_when_connect_download_proxy_refused) {
            // The helper is evaluated before the config switch, so its checks run even when the
            // switch is off. If either check fails, the list stays empty.
            tpOptionalParamList.add(TPOptionalParam.buildBoolean(
                    "optional_id_before_bool_enable_retry_original_url_when_download_proxy_exception_and_connect_refused",
                    true));
        }
        // Only true is ever emitted; in the refused case no option is sent at all.
        return tpOptionalParamList;
    }
}
