/*
 * Turns a resolved on-demand video's info into the TPDownloadParamData objects that the download
 * proxy consumes. buildTPDownloadParamDataListForVod picks a layout by download type: one HLS item
 * for types 3 and 8, one item per section for types 4 and 5, and one plain item otherwise. Every
 * item starts from buildCommonParamDataForVod. It copies the shared fields, gets the proxy file id
 * from buildFileIdForDLProxy, and attaches master and secondary m3u8 data, the playable definition
 * list and PCDN lists. Each branch then overwrites or adds its type-specific fields. The class
 * holds no state and all its methods are static.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.common;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

import h1.TVKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：下载使用的-TPDownloadParamData 构建器
 */
public class TVKTPDownloadParamDataBuilder {
    private static final int BYTE_TO_BIT = 8;
    // 二级m3u8列表中keyid的键名
    private static final String DOWNLOAD_PARAM_KEY_KEY_ID = "keyid";
    // 二级m3u8列表中m3u8内容的键名
    private static final String DOWNLOAD_PARAM_KEY_M3U8 = "m3u8";

    /**
     * 功能描述: 构建下载VOD的TPDownloadParamData List，可能返回多个项
     *
     * @param params 构建下载参数所需的信息
     * @return 多个的 TPDownloadParamData List
     */
    public static ArrayList<TPDownloadParamData> buildTPDownloadParamDataListForVod(
            TVKBuildDownloadParams params) {
        TVKVodVideoInfo vodVideoInfo = params.vodVideoInfo;
        String definition = params.definition;
        long startPositionMs = params.startPositionMs;
        long skipEndPositionMs = params.skipEndPositionMs;
        ArrayList<TPDownloadParamData> tpDownloadParamList = new ArrayList<>();
        // Types 3 and 8 yield a single item marked with dl type 3, and its URLs are the CDN list
        // of the whole video.
        if (vodVideoInfo.getDownloadType() == 3
                || vodVideoInfo.getDownloadType() == 8) {
            TPDownloadParamData tpDownloadParamData = buildCommonParamDataForVod(params);
            tpDownloadParamData.setDlType(3); //设置delType为HLS下载
            tpDownloadParamData.setUrlCdnidList(vodVideoInfo.getCdnUrlList());
            tpDownloadParamData.setPlayDefinition(definition);
            // Both positions are narrowed to int for the setter, and the same start and end pair
            // is applied in every branch.
            tpDownloadParamData.setStarTimeMS((int) startPositionMs);
            tpDownloadParamData.setEndTimeMS((int) skipEndPositionMs);
            tpDownloadParamList.add(tpDownloadParamData);
        } else if (vodVideoInfo.getDownloadType() == 4
                || vodVideoInfo.getDownloadType() == 5) {
            // Types 4 and 5 yield one item per section, each with dl type 2. Each item's size,
            // duration, clip index, MD5, URLs and file id come from its section and overwrite the
            // whole-video values set by the common builder. The clip count is the section total,
            // so three sections each get clip count 3 and their own idx as clip number.
            int totalNum = vodVideoInfo.getSectionList().size();
            for (TVKVodVideoInfo.Section section : vodVideoInfo.getSectionList()) {
                TPDownloadParamData tpDownloadParamData = buildCommonParamDataForVod(params);
                tpDownloadParamData.setDlType(2);
                tpDownloadParamData.setPlayDefinition(definition);
                tpDownloadParamData.setFileSize(section.getSize());
                // The section duration is multiplied by 1000 and then truncated to long, so 12.5
                // becomes 12500.
                tpDownloadParamData.setFileDuration((long) (section.getDuration() * 1000.0));
                tpDownloadParamData.setClipNo(section.getIdx());
                tpDownloadParamData.setClipCount(totalNum);
                tpDownloadParamData.setFileMD5(section.getCmd5());
                tpDownloadParamData.setUrlCdnidList(section.getUrlList());
                // Replaces the id built by buildFileIdForDLProxy with the section's own key id.
                tpDownloadParamData.setDownloadFileID(section.getVbkeyId());
                tpDownloadParamData.setStarTimeMS((int) startPositionMs);
                tpDownloadParamData.setEndTimeMS((int) skipEndPositionMs);
                tpDownloadParamList.add(tpDownloadParamData);
            }
        } else {
            // Any other type yields a single item with dl type 1 and the whole-video CDN list.
            TPDownloadParamData tpDownloadParamData = buildCommonParamDataForVod(params);
            tpDownloadParamData.setPlayDefinition(definition);
            tpDownloadParamData.setDlType(1);
            tpDownloadParamData.setUrlCdnidList(vodVideoInfo.getCdnUrlList());
            tpDownloadParamData.setStarTimeMS((int) startPositionMs);
            tpDownloadParamData.setEndTimeMS((int) skipEndPositionMs);
            tpDownloadParamList.add(tpDownloadParamData);
        }
        return tpDownloadParamList;
    }

    /**
     * 功能描述: 构建通用的TPDownloadParamData
     *
     * @param params 构建下载参数所需的信息
     * @return 通用的TPDownloadParamData
     */
    private static TPDownloadParamData buildCommonParamDataForVod(
            TVKBuildDownloadParams params) {
        TVKVodVideoInfo vodVideoInfo = params.vodVideoInfo;
        String definition = params.definition;
        TPDownloadParamData tpDownloadParamData = new TPDownloadParamData();
        tpDownloadParamData.setCurrentFormat(vodVideoInfo.getSelectedDefn());
        tpDownloadParamData.setCurrentFormatID(vodVideoInfo.getSelectedDefnId());
        tpDownloadParamData.setDownloadFileID(buildFileIdForDLProxy(vodVideoInfo, definition));
        tpDownloadParamData.setVid(vodVideoInfo.getVid());
        tpDownloadParamData.setFileSize(vodVideoInfo.getSelectedFileSize());
        // The whole-video duration is scaled by 1000 here; section items later overwrite it with
        // their own scaled value.
        tpDownloadParamData.setFileDuration(vodVideoInfo.getDuration() * 1000L);
        tpDownloadParamData.setUrlExpireTime(vodVideoInfo.getCt());
        // The extra param carries the inverse of the free-network-flow flag.
        tpDownloadParamData.setExtraParam(!vodVideoInfo.isFreeNetFlowUrl());
        tpDownloadParamData.setBase(vodVideoInfo.getBase());
        TVKLog.i("TVKPlayer", "m3u8:" + vodVideoInfo.getM3u8());
        tpDownloadParamData.setM3u8(vodVideoInfo.getM3u8());
        tpDownloadParamData.setLinkVid(vodVideoInfo.getLnk());
        tpDownloadParamData.setFp2p(vodVideoInfo.getFp2p());
        tpDownloadParamData.setTestid(vodVideoInfo.getTestId());
        tpDownloadParamData.setTm(vodVideoInfo.getTm());
        tpDownloadParamData.setBandwidthLevel(vodVideoInfo.getBandwidthLevel());
        // When a master m3u8 exists, its content replaces the m3u8 set just above, and the
        // per-track secondary lists are attached. This must stay after the earlier setM3u8 call,
        // or the master content would be overwritten.
        if (vodVideoInfo.getMasterM3u8Info() != null) {
            tpDownloadParamData.setM3u8(vodVideoInfo.getMasterM3u8Info().getM3u8Content());
            tpDownloadParamData.setSecondaryM3u8List(
                    convertToDownloadParamsWithSecondaryM3u8(vodVideoInfo));
        }
        // The definition list depends on the user's VIP status and on the video having a positive
        // duration.
        fillDefInfoIntoDownloadParamData(params.userInfo, vodVideoInfo, tpDownloadParamData);
        tpDownloadParamData.setFlowId(params.flowId);
        // PCDN lists are filled only when entries exist. The two lists stay index-aligned, so
        // entry i's vt and url share position i.
        if (vodVideoInfo.getPcdnInfos() != null && !vodVideoInfo.getPcdnInfos().isEmpty()) {
            ArrayList<Integer> pcdnVtList = new ArrayList<>();
            ArrayList<String> pcdnUrlList = new ArrayList<>();
            for (TVKVodVideoInfo.TVKVideoPcdnInfo info : vodVideoInfo.getPcdnInfos()) {
                pcdnVtList.add(info.getVt());
                pcdnUrlList.add(info.getUrl());
            }
            tpDownloadParamData.setPcdnVtList(pcdnVtList);
            tpDownloadParamData.setPcdnUrlList(pcdnUrlList);
        }
        return tpDownloadParamData;
    }

    /**
     * Picks the id the download proxy uses for this video. HLS types 3 and 8 use
     * buildHlsProxyResId, and types 1 and 4 use buildHttpProxyResId. Every other type, 5 included,
     * falls back to the vid and the selected definition id joined by a dot, so "v1" and 2 give
     * "v1.2".
     */
    public static String buildFileIdForDLProxy(TVKVodVideoInfo vodVideoInfo, String definition) {
        if (3 == vodVideoInfo.getDownloadType()
                || 8 == vodVideoInfo.getDownloadType()) {
            return buildHlsProxyResId(vodVideoInfo);
        } else if (1 == vodVideoInfo.getDownloadType()
                || 4 == vodVideoInfo.getDownloadType()) {
            return buildHttpProxyResId(vodVideoInfo, definition);
        }
        return vodVideoInfo.getVid() + "." + vodVideoInfo.getSelectedDefnId();
    }

    /**
     * With a master m3u8 the id is just its key id, with no suffix. Otherwise the video key id
     * gets a ".hls" suffix. When that key id is null or empty, the vid and definition id are used
     * instead, so vid "v1" and definition id 2 give "v1.2.hls".
     */
    private static String buildHlsProxyResId(TVKVodVideoInfo vodVideoInfo) {
        StringBuilder proxyFileIdBuilder = new StringBuilder();
        if (vodVideoInfo.getMasterM3u8Info() != null) {
            proxyFileIdBuilder.append(vodVideoInfo.getMasterM3u8Info().getKeyId());
        } else if (TextUtils.isEmpty(vodVideoInfo.getKeyid())) {
            proxyFileIdBuilder.append(vodVideoInfo.getVid());
            proxyFileIdBuilder.append(".");
            proxyFileIdBuilder.append(vodVideoInfo.getSelectedDefnId());
            proxyFileIdBuilder.append(".hls");
        } else {
            proxyFileIdBuilder.append(vodVideoInfo.getKeyid());
            proxyFileIdBuilder.append(".hls");
        }
        return proxyFileIdBuilder.toString();
    }

    /**
     * Sectioned videos always use the selected definition. Unsectioned ones prefer the caller's
     * definition when it is non-empty, so vid "v1" with definition "shd" gives "v1.shd".
     */
    private static String buildHttpProxyResId(TVKVodVideoInfo vodVideoInfo, String definition) {
        StringBuilder proxyFileIdBuilder = new StringBuilder();
        if (vodVideoInfo.getSectionNum() > 0) {
            proxyFileIdBuilder.append(vodVideoInfo.getVid());
            proxyFileIdBuilder.append(".");
            proxyFileIdBuilder.append(vodVideoInfo.getSelectedDefn());
        } else {
            proxyFileIdBuilder.append(vodVideoInfo.getVid());
            proxyFileIdBuilder.append(".");
            if (TextUtils.isEmpty(definition)) {
                proxyFileIdBuilder.append(vodVideoInfo.getSelectedDefn());
            } else {
                proxyFileIdBuilder.append(definition);
            }
            // 预览时追加当前时间
            if (vodVideoInfo.isPreview()) {
                // The timestamp changes on every call, so two preview builds of the same video get
                // different ids.
                proxyFileIdBuilder.append(".");
                proxyFileIdBuilder.append(System.currentTimeMillis());
            }
        }
        return proxyFileIdBuilder.toString();
    }

    /**
     * Flattens the video, then audio, then subtitle m3u8 entries into one list of two-key maps
     * keyed by keyid and m3u8, in that order. An empty source list adds nothing.
     */
    private static List<Map<String, String>> convertToDownloadParamsWithSecondaryM3u8(
            TVKVodVideoInfo vodVideoInfo) {
        List<Map<String, String>> secondaryM3u8List = new ArrayList<>();
        for (TVKVodVideoInfo.DirectM3u8Info directM3u8Info : vodVideoInfo.getVideoM3u8List()) {
            Map<String, String> m3u8Map = new HashMap<>();
            m3u8Map.put(DOWNLOAD_PARAM_KEY_KEY_ID, directM3u8Info.getKeyId());
            m3u8Map.put(DOWNLOAD_PARAM_KEY_M3U8, directM3u8Info.getM3u8Content());
            secondaryM3u8List.add(m3u8Map);
        }
        for (TVKVodVideoInfo.DirectM3u8Info directM3u8Info : vodVideoInfo.getAudioM3u8List()) {
            Map<String, String> m3u8Map = new HashMap<>();
            m3u8Map.put(DOWNLOAD_PARAM_KEY_KEY_ID, directM3u8Info.getKeyId());
            m3u8Map.put(DOWNLOAD_PARAM_KEY_M3U8, directM3u8Info.getM3u8Content());
            secondaryM3u8List.add(m3u8Map);
        }
        for (TVKVodVideoInfo.DirectM3u8Info directM3u8Info : vodVideoInfo
                .getSubTitleM3u8List()) {
            Map<String, String> m3u8Map = new HashMap<>();
            m3u8Map.put(DOWNLOAD_PARAM_KEY_KEY_ID, directM3u8Info.getKeyId());
            m3u8Map.put(DOWNLOAD_PARAM_KEY_M3U8, directM3u8Info.getM3u8Content());
            secondaryM3u8List.add(m3u8Map);
        }
        return secondaryM3u8List;
    }

    /**
     * Plain carrier of inputs for the builders. playerVideoInfo and enableMultiNetworkCard are not
     * read by this class.
     */
    public static class TVKBuildDownloadParams {
        public TVKPlayerVideoInfo playerVideoInfo;
        public TVKVodVideoInfo vodVideoInfo;
        public String definition;
        public long startPositionMs;
        public long skipEndPositionMs;
        public String flowId;
        public TVKUserInfo userInfo;

        //下载是否支持多网卡
        public boolean enableMultiNetworkCard;
    }

    // 根据TVKNetVideoInfo.DefnInfo 填充 TPDownloadParamData中的DefInfo列表
    private static void fillDefInfoIntoDownloadParamData(TVKUserInfo userInfo, TVKNetVideoInfo netVideoInfo, TPDownloadParamData tpDownloadParamData) {
        // Definitions are listed only when the duration is positive and user info is present;
        // otherwise an empty list is set.
        List<Map<String, String>> defInfoList = new ArrayList<>();
        if (netVideoInfo.getDuration() > 0 && userInfo != null) {
            for (TVKNetVideoInfo.DefnInfo defnInfo : netVideoInfo.getDefinitionList()) {
                String definition = defnInfo.getDefn();
                // Empty definitions and the audio-only entry, compared case-insensitively, are
                // skipped.
                if (TextUtils.isEmpty(definition)
                        || "audio".equalsIgnoreCase(definition)) {
                    continue;
                }
                boolean isVip = userInfo.isVip();
                boolean isNeedVipCanPlay = defnInfo.isNeedVipCanPlay();
                // VIP-only definitions are dropped for non-VIP users.
                if (isNeedVipCanPlay && !isVip) {
                    continue;
                }
                Map<String, String> defInfo = new HashMap<>();
                defInfo.put("dl_param_name", defnInfo.getDefn());
                // The bitrate is the sum of the video and audio bandwidth as a decimal string, so
                // 2000 and 128 give "2128".
                int totoalBandwidthInBIT =
                        (defnInfo.getVideoBandwidth() + defnInfo.getAudioBandwidth());
                defInfo.put("dl_param_bitrate", String.valueOf(totoalBandwidthInBIT));
                defInfoList.add(defInfo);
                // The same list instance is set again for each kept definition, so the final list
                // holds all of them. If every definition is skipped, nothing is set in this
                // branch.
                tpDownloadParamData.setDefInfoList(defInfoList);
            }
        } else {
            tpDownloadParamData.setDefInfoList(defInfoList);
        }
    }

}
