/*
 * Mutable holder for one cross-platform error, filled through setters by the caller and read by
 * CrossApi.crashReport to build the upload and by ReportCallback to notify the listener. The uuid
 * identifies the report in both places: it becomes the payload's id and is passed back on success
 * or failure.
 */
package com.tencent.qapmsdk.cross;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.base.cross.listener.IReportCallbackListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

@Keep
public class CrossExceptionMeta {

    private Throwable error;
    @NotNull
    private String errorType = "";
    /**
     * Stored with a wildcard value type; getExtraInfoMap casts it unchecked to Map<String,
     * Object>, which crashReport only reads.
     */
    private Map<String, ?> extraInfoMap;
    private IReportCallbackListener listener;
    /**
     * Left empty means no page, and crashReport then omits page_id; the same holds for uuid and
     * the id field.
     */
    @NotNull
    private String pageId = "";
    /**
     * May be null; crashReport then looks up the registry with null and labels the report "null
     * Crash".
     */
    private CrossPlatform platform;
    /**
     * Copied unchanged into the payload's time field.
     */
    private long time;
    @NotNull
    private String uuid = "";

    @Nullable
    final public Throwable getError() {
        return this.error;
    }

    @NotNull
    final public String getErrorType() {
        return this.errorType;
    }

    final public Map<String, Object> getExtraInfoMap() {
        return (Map<String, Object>) this.extraInfoMap;
    }

    @Nullable
    final public IReportCallbackListener getListener() {
        return this.listener;
    }

    @NotNull
    final public String getPageId() {
        return this.pageId;
    }

    @Nullable
    final public CrossPlatform getPlatform() {
        return this.platform;
    }

    final public long getTime() {
        return this.time;
    }

    @NotNull
    final public String getUuid() {
        return this.uuid;
    }

    final public void setError(@Nullable Throwable error2) {
        this.error = error2;
    }

    final public void setErrorType(@NotNull String errorType) {
        this.errorType = errorType;
    }

    final public void setExtraInfoMap(@Nullable Map<String, ? extends Object> extraInfoMap) {
        this.extraInfoMap = extraInfoMap;
    }

    final public void setListener(@Nullable IReportCallbackListener iReportCallbackListener) {
        this.listener = iReportCallbackListener;
    }

    final public void setPageId(@NotNull String pageId) {
        this.pageId = pageId;
    }

    final public void setPlatform(@Nullable CrossPlatform crossPlatform) {
        this.platform = crossPlatform;
    }

    final public void setTime(long time2) {
        this.time = time2;
    }

    final public void setUuid(@NotNull String uuid) {
        this.uuid = uuid;
    }


}
