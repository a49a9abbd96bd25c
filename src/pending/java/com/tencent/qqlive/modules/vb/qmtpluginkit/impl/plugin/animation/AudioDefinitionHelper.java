/*
 * Classifies a track's audio type code (1 AAC, 2 Dolby surround, 3 Dolby Atmos, 4 Dolby 2.0) into
 * Dolby groups; each check returns false for a null track.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class AudioDefinitionHelper {

	public static final int AAC = 1;
	public static final int DOLBY_SURROUND = 2;
	public static final int DOLBY_ATMOS = 3;
	public static final int DOLBY_2_0 = 4;

	private static boolean isDolby20AudioType(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
		return null != audioTrackInfo
				&& (audioTrackInfo.getAudioType() == DOLBY_2_0);
	}

	public static boolean isDolbyATMOSAudioType(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
		return null != audioTrackInfo
				&& (audioTrackInfo.getAudioType() == DOLBY_ATMOS);
	}

	public static boolean isDolbyAudioType(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
		// Dolby surround here also covers Dolby 2.0, so type 4 gives true through the surround
		// check, while type 1 (AAC) gives false.
		return isDolbySurroundAudioType(audioTrackInfo) || isDolbyATMOSAudioType(audioTrackInfo);

	}

	public static boolean isDolbySurroundAudioType(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
		// Type 2 passes the first test; type 4 passes through isDolby20AudioType.
		return ((null != audioTrackInfo  && audioTrackInfo.getAudioType() == DOLBY_SURROUND) || isDolby20AudioType(audioTrackInfo));
	}
}
