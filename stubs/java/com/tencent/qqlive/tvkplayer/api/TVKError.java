package com.tencent.qqlive.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TVKError of the TVK player SDK (not served by any registry): an engine error with its codes and extra infos
 */
public class TVKError {
    private final int mainErrorCode;
    private final int subErrorCode;
    private final Map<ExtraInfoKey, Object> extraInfos = new HashMap<>();

    public TVKError(int mainErrorCode, int subErrorCode) {
        this.mainErrorCode = mainErrorCode;
        this.subErrorCode = subErrorCode;
    }

    /** An error raised in an engine module (tools.utils.TVKErrorCodes.Module), with its code and message. */
    public TVKError(com.tencent.qqlive.tvkplayer.tools.utils.TVKErrorCodes.Module module, int subErrorCode, String message) {
        this(module.ordinal(), subErrorCode);
        extraInfos.put(ExtraInfoKey.DETAIL_INFO, message);
    }

    public int getMainErrorCode() {
        return mainErrorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public Object getExtraInfo(ExtraInfoKey key) {
        return extraInfos.get(key);
    }

    public void setExtraInfo(ExtraInfoKey key, Object value) {
        extraInfos.put(key, value);
    }

    public void addExtraInfo(ExtraInfoKey key, Object value) {
        extraInfos.put(key, value);
    }

    public enum ExtraInfoKey {
        DETAIL_INFO, NET_VIDEO_INFO, FULL_ERROR_CODE, POSITION, ERROR_INSTRUCTION, IP_LIMITATION_INFO
    }
}
