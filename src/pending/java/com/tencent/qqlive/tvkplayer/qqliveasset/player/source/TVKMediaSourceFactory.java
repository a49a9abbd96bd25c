/*
 * Static factory that turns a URL, a file descriptor, a high-rail id or vod/live video info into
 * the player's media source types. Plain sources wrap their input directly. The DRM paths first
 * gather a license URL, a cookie and any #EXT-X-KEY line into a DrmProperties holder;
 * createDRMAsset then picks a per-type builder that copies those values onto the asset as DRM
 * properties. The nested-M3U8 path attaches preferred video, audio and subtitle track hints as
 * extra params, and the clip path joins section URLs into one track. Builders that find the video
 * info unusable return null instead of throwing, so callers must check.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.TPCommonEnum;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetExtraParam;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetOrderedMap;
import com.tencent.thumbplayer.api.composition.ITPMediaDRMAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;

import h1.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class TVKMediaSourceFactory {

    private static final String TAG = "TVKTPAssetMediaSourceFactory";

    /**
     * Marker text treated like an empty value when filtering track hints; it matches, ignoring
     * case, the text String.valueOf gives for a null reference.
     */
    private static final String EMPTY_SPLIT = "null";
    private static final String ChinaDRMCacheDir = "chinadrm";

    private static final int M3U8_KEY_LENGTH = 3;

    /**
     * create media source instance with urL
     *
     * @param url the video url
     * @return the TVKUrlMediaSource
     */
    public static TVKUrlMediaSource createUrlMediaSource(final String url) {
        return new TVKUrlMediaSource(url);
    }

    /**
     * create media source instance with pdf
     *
     * @param pdf the parcel file descriptor
     * @return the TVKFDMediaSource
     */
    public static TVKFDMediaSource createPfdMediaSource(final ParcelFileDescriptor pdf) {
        return new TVKFDMediaSource(pdf);
    }

    /**
     * create media source instance with urL and id
     *
     * @param url     the video url
     * @param fileId  the file id, derived from the url when empty
     * @return the TVKUrlMediaSource
     */
    public static TVKUrlMediaSource createUrlMediaSource(final String url, String fileId) {
        return new TVKUrlMediaSource(url, fileId);
    }

    /**
     * create DRM media source for vod media
     *
     * @param method    the drm type
     * @param url       the video url
     * @param videoInfo the vod video info, whose m3u8 content is searched for an #EXT-X-KEY tag
     * @return the TVKTPAssetMediaSource
     */
    public static TVKTPAssetMediaSource createVodDrmMediaSource(
            final @TPCommonEnum.TP_DRM_TYPE int method,
            final String url,
            final String licenseUrl,
            final String loginCookie,
            TVKVodVideoInfo videoInfo) {
        // The license URL must be non-null and non-empty, because substring cuts off its last
        // character and an empty string would throw. The standardization flag comes from config
        // here, while live sources always pass true.
        DrmProperties drmProperties = new DrmProperties(
                licenseUrl.substring(0, licenseUrl.length() - 1),
                TVKMediaPlayerConfig.PlayerConfig.vod_widevine_standard_enable);
        // A null cookie is stored as an empty string, so the holder keeps its non-null default.
        drmProperties.loginCookie = loginCookie == null ? "" : loginCookie;

        // The audio playlist is searched before the video one, so when both carry a key tag the
        // audio one wins; an empty result leaves extXKey at its empty default.
        final String extXKey = parseExtXKeyTagFromM3u8(getDirectVideoAndAudioM3u8(videoInfo));
        if (!TextUtils.isEmpty(extXKey)) {
            drmProperties.extXKey = extXKey;
        }
        return createDrmMediaSource(method, url, drmProperties);
    }

    /**
     * Live counterpart of the vod DRM builder: no playlist is scanned, so extXKey stays empty, and
     * license standardization is always on.
     */
    public static TVKTPAssetMediaSource createLiveDrmMediaSource(
            final @TPCommonEnum.TP_DRM_TYPE int method,
            final String url,
            String licenseUrl,
            String loginCookie) {

        // the last character of licenseUrl is dropped
        DrmProperties drmProperties = new DrmProperties(
                licenseUrl.substring(0, licenseUrl.length() - 1), true);
        drmProperties.loginCookie = loginCookie == null ? "" : loginCookie;
        return createDrmMediaSource(method, url, drmProperties);
    }

    public static TVKHighRailMediaSource createHighRailMediaSource(final String vid, final long startTime) {
        return new TVKHighRailMediaSource(vid, startTime);
    }

    /**
     * Builds a URL asset from the play URL and adds track-selection hints only for the parts that
     * the current definition, audio track or subtitle marks as separate; when none is marked, the
     * asset carries an empty extra param. The video info must be non-null.
     */
    public static TVKTPAssetMediaSource createNestM3u8AVSMediaSource(final TVKVodVideoInfo videoInfo) {

        ITPMediaAssetExtraParam assetExtraParam = TPMediaCompositionFactory.createMediaAssetExtraParam();

        final String PREFERRED_VIDEO = "preferred_video";
        final String PREFERRED_AUDIO = "preferred_audio";
        final String PREFERRED_SUBTITLE = "preferred_subtitle";
        final String HLS_TRACK_BANDWIDTH = "hls_track_bandwidth";
        final String HLS_TRACK_RESOLUTION = "hls_track_resolution";
        final String HLS_TRACK_FRAMERATE = "hls_track_framerate";
        final String HLS_TRACK_NAME = "hls_track_name";

        // 多码率多帧率AVS
        if (videoInfo.getCurDefinition() != null && videoInfo.getCurDefinition().isAvsSeparate()) {
            assetExtraParam.setExtraObject(PREFERRED_VIDEO,
                    getVideoMediaAssetOrderedMap(
                            String.valueOf(videoInfo.getCurDefinition().getVideoBandwidth()),
                            videoInfo.getCurDefinition().getM3u8Resolution(),
                            String.valueOf(videoInfo.getCurDefinition().getVfps())));
        }

        // 多音轨AVS
        if (videoInfo.getCurAudioTrack() != null && videoInfo.getCurAudioTrack().isAvsSeparate()) {
            // Audio and subtitle hints select by name only, under the track-name key, and the
            // display name is passed even if it is empty.
            String audioShowName = videoInfo.getCurAudioTrack().getAudioShowName();
            final ITPMediaAssetOrderedMap trackMap =
                    TPMediaCompositionFactory.createMediaAssetOrderedMap();
            trackMap.addKeyValue(HLS_TRACK_NAME, audioShowName);
            assetExtraParam.setExtraObject(PREFERRED_AUDIO, trackMap);
        }

        // 字幕AVS
        if (videoInfo.getCurSubtitle() != null && videoInfo.getCurSubtitle().isAvsSeparate()) {
            String subtitleShowName = videoInfo.getCurSubtitle().getName();
            final ITPMediaAssetOrderedMap trackMap =
                    TPMediaCompositionFactory.createMediaAssetOrderedMap();
            trackMap.addKeyValue(HLS_TRACK_NAME, subtitleShowName);
            assetExtraParam.setExtraObject(PREFERRED_SUBTITLE, trackMap);
        }

        // The extra params are set before the asset is wrapped; hints for absent or non-separate
        // parts are simply left out.
        ITPMediaAsset mediaAsset = TPMediaCompositionFactory.createMediaUrlAsset(videoInfo.getPlayUrl());
        mediaAsset.setExtraParam(assetExtraParam);

        return new TVKTPAssetMediaSource(mediaAsset);
    }

    private static ITPMediaAssetOrderedMap getVideoMediaAssetOrderedMap(final String bandwidth,
                                                                        final String resolution,
                                                                        final String frameRate) {
        final ITPMediaAssetOrderedMap videoMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
        // Each field is added only when it has text other than "null" in any letter case, so
        // "NULL" is skipped and the map may end up empty.
        if (!TextUtils.isEmpty(bandwidth) && !EMPTY_SPLIT.equalsIgnoreCase(bandwidth)) {
            videoMap.addKeyValue("hls_track_bandwidth", bandwidth);
        }
        if (!TextUtils.isEmpty(resolution) && !EMPTY_SPLIT.equalsIgnoreCase(resolution)) {
            videoMap.addKeyValue("hls_track_resolution", resolution);
        }
        if (!TextUtils.isEmpty(frameRate) && !EMPTY_SPLIT.equalsIgnoreCase(frameRate)) {
            videoMap.addKeyValue("hls_track_framerate", frameRate);
        }
        return videoMap;
    }

    /**
     * Logs and returns null when the section list is null or empty, when the clip count is zero,
     * or when any section it uses lacks a URL; one bad URL abandons the whole source rather than
     * skipping that clip.
     */
    public static TVKTPAssetMediaSource createVodClipMediaSource(final String playerID, final TVKVodVideoInfo videoInfo) {
        if (videoInfo.getSectionList() == null) {
            LogUtil.e(playerID, "createTPAssetMediaSourceForClipVideo section is null");
            return null;
        }

        if (videoInfo.getSectionList().isEmpty()) {
            LogUtil.e(playerID, "createTPAssetMediaSourceForClipVideo section size is 0");
            return null;
        }

        ITPMediaTrack track = TPMediaCompositionFactory.createMediaTrack(1);
        int previewClipCount;
        // In preview mode only the first getPreviewClipCount() sections are used, and that count
        // must not exceed the list size or get() below throws; otherwise every section is used.
        if (videoInfo.isPreview()) {
            previewClipCount = videoInfo.getPreviewClipCount();
        } else {
            previewClipCount = videoInfo.getSectionList().size();
        }

        if (previewClipCount == 0) {
            LogUtil.e(playerID, "createTPAssetMediaSourceForClipVideo previewClipCount is 0 ");
            return null;
        }

        for (int clipIndex = 0; clipIndex < previewClipCount; ++clipIndex) {
            final TVKVodVideoInfo.Section section = videoInfo.getSectionList().get(clipIndex);
            if (TextUtils.isEmpty(section.getUrl())) {
                LogUtil.w(playerID, "createTPAssetMediaSourceForClipVideo section url is empty ");
                return null;
            }

            ITPMediaTrackClip clip = TPMediaCompositionFactory.createMediaTrackClip(section.getUrl(), 1, 0, 0);
            // Section duration is multiplied by 1000 into milliseconds and truncated by the cast;
            // for example, 12.5 becomes 12500.
            clip.setOriginalDurationMs((long) (section.getDuration() * 1000.0));
            // Clips are appended in section order, so the track keeps the order of the section
            // list.
            track.addTrackClip(clip);
        }

        return new TVKTPAssetMediaSource(track);
    }


    private static TVKTPAssetMediaSource createDrmMediaSource(
            final @TPCommonEnum.TP_DRM_TYPE int method,
            final String url,
            DrmProperties drmProperties) {
        ITPMediaDRMAsset mediaDRMAsset = createDRMAsset(method, url, drmProperties);
        return new TVKTPAssetMediaSource(mediaDRMAsset);
    }

    /**
     * create ITPMediaDRMAsset instance
     *
     * @param method        the method
     * @param urL           the video url
     * @param drmProperties the drm properties
     * @return          the ITPMediaDRMAsset instance
     */
    private static ITPMediaDRMAsset createDRMAsset(
            final @TPCommonEnum.TP_DRM_TYPE int method,
            final String urL,
            DrmProperties drmProperties
    )
    {
        // Type 0 goes to the Widevine builder and type 3 to the China DRM builder. Any other type
        // still yields an asset, but with no license URL, key tag or other property set, and only
        // a warning is logged.
        switch (method) {
            case 0:
                return createWidevineSystemDrmAsset(urL, drmProperties);
            case 3:
                return createChinaDrm20DrmAsset(urL, drmProperties);
            default:
                LogUtil.w(TAG, "createDRMAsset, unhandled drm type=" + method);
                return TPMediaCompositionFactory.createMediaDRMAsset(method, urL);
        }
    }

    // widevine system-DRM，目前用于widevine-system/widevine-software
    private static ITPMediaDRMAsset createWidevineSystemDrmAsset(final String urL, DrmProperties drmProperties) {
        ITPMediaDRMAsset mediaDRMAsset =
                TPMediaCompositionFactory.createMediaDRMAsset(0, urL);
        // The license URL and provision URL are always set, and the standardization flag is sent
        // as the text "1" or "0".
        mediaDRMAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        mediaDRMAsset.setDrmProperty("drm_property_provision_url",
                TVKMediaPlayerConfig.PlayerConfig.widevine_provision_url);
        mediaDRMAsset.setDrmProperty("drm_property_license_standardization",
                drmProperties.licenseStandardization ? "1" : "0"); // 是否使用标准协议
        // The key tag is set only when one was found, so live sources and vod playlists without a
        // key tag never send it.
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            mediaDRMAsset.setDrmProperty("drm_property_ext_x_key",
                    drmProperties.extXKey);
        }
        return mediaDRMAsset;
    }

    // 国产DRM: stone2.0
    private static ITPMediaDRMAsset createChinaDrm20DrmAsset(final String url, DrmProperties drmProperties) {

        ITPMediaDRMAsset mediaDRMAsset =
                TPMediaCompositionFactory.createMediaDRMAsset(3, url);
        // Unlike the Widevine path, no provision URL or standardization flag is set here; only the
        // license URL and, when present, the key tag are set.
        mediaDRMAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        // 采用#EXT-X-KEY里的KID/HEX KEY分发密钥
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            mediaDRMAsset.setDrmProperty("drm_property_ext_x_key",
                    drmProperties.extXKey);
        }
        return mediaDRMAsset;
    }

    /**
     * Collects at most two playlists, first the content of the first audio entry and then that of
     * the first video entry, skipping empty content. Both lists must be non-null, since isEmpty is
     * called on them directly.
     */
    private static List<String> getDirectVideoAndAudioM3u8(TVKVodVideoInfo vInfo) {
        List<String> m3u8StringList = new ArrayList<>();

        List<TVKVodVideoInfo.DirectM3u8Info> audioM3u8List = vInfo.getAudioM3u8List();
        if (!audioM3u8List.isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info audioM3U8Info = audioM3u8List.get(0);
            if (!TextUtils.isEmpty(audioM3U8Info.getM3u8Content())) {
                m3u8StringList.add(audioM3U8Info.getM3u8Content());
            }
        }

        List<TVKVodVideoInfo.DirectM3u8Info> videoM3u8List = vInfo.getVideoM3u8List();
        if (!videoM3u8List.isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info videoM3U8Info = videoM3u8List.get(0);
            if (!TextUtils.isEmpty(videoM3U8Info.getM3u8Content())) {
                m3u8StringList.add(videoM3U8Info.getM3u8Content());
            }
        }

        return m3u8StringList;
    }

    /**
     * Returns the first whole line containing "#EXT-X-KEY:METHOD=" that does not contain
     * "METHOD=NONE", scanning the playlists in list order. For example, "#EXT-X-KEY:METHOD=NONE"
     * is skipped and a later "#EXT-X-KEY:METHOD=AES-128,URI=..." is returned. Null input or no
     * match gives an empty string.
     */
    private static String parseExtXKeyTagFromM3u8(final List<String> m3u8StringList) {
        if (m3u8StringList == null) {
            return "";
        }

        String result;
        for (String m3u8String : m3u8StringList) {
            if (TextUtils.isEmpty(m3u8String)) {
                continue;
            }

            String line;
            BufferedReader reader = new BufferedReader(new StringReader(m3u8String));
            try {
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || !line.contains("#EXT-X-KEY:METHOD=")
                            || line.contains("METHOD=NONE")) {
                        continue;
                    }
                    result = line;
                    LogUtil.w(TAG, "parseExtXKeyTagFromM3u8, " + result);
                    return result;
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "parseExtXKeyTagFromM3u8 exception.");
            }

        }

        LogUtil.w(TAG, "parseExtXKeyTagFromM3u8, #EXT-X-KEY tag not found.");
        return "";
    }

    /**
     * Holder passed from the public DRM builders to createDRMAsset. The license URL and
     * standardization flag are fixed at construction, while the cookie and key tag start empty and
     * are filled in afterwards.
     */
    private static class DrmProperties {

        final String licenseUrl;
        final boolean licenseStandardization;
        String loginCookie = "";
        String extXKey = "";

        public DrmProperties(String licenseUrl, boolean licenseStandardization) {
            this.licenseUrl = licenseUrl;
            this.licenseStandardization = licenseStandardization;
        }

    }

}
