/*
 * Holds the three version strings a cross-platform runtime reports about itself; CrossApi
 * registers one per platform and later copies the SDK, cross and cross-library versions into crash
 * payloads.
 */
package com.tencent.qapmsdk.cross;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
final public class CrossInfo {
    @NotNull
    private String crossLibraryVersion = "";
    @NotNull
    private String crossVersion = "";
    @NotNull
    private String sdkVersion = "";

    @NotNull
    final public String getCrossLibraryVersion() {
        return this.crossLibraryVersion;
    }

    @NotNull
    final public String getCrossVersion() {
        return this.crossVersion;
    }

    @NotNull
    final public String getSdkVersion() {
        return this.sdkVersion;
    }

    final public void setCrossLibraryVersion(@NotNull String crossLibraryVersion) {
        this.crossLibraryVersion = crossLibraryVersion;
    }

    final public void setCrossVersion(@NotNull String crossVersion) {
        this.crossVersion = crossVersion;
    }

    final public void setSdkVersion(@NotNull String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
