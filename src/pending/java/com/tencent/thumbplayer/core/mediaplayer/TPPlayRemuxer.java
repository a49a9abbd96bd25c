/*
 * Java side of a native remuxer. Both calls reach their native methods only after every library
 * reports loaded, and any Throwable is caught and logged rather than thrown. mTPRemuxerInstance is
 * a long that native code reads or writes; it starts at 0.
 */
package com.tencent.thumbplayer.core.mediaplayer;

import com.tencent.thumbplayer.api.asset.ITPMediaAsset;
import com.tencent.thumbplayer.common.log.TPLogUtil;
import com.tencent.thumbplayer.core.utils.TPFieldCalledByNative;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;

public class TPPlayRemuxer implements ITPPlayRemuxer {
    private static final String TAG = "TPPlayRemuxer";

    @TPFieldCalledByNative
    private long mTPRemuxerInstance = 0;

    @Override
    public ITPMediaAsset startRemuxing(ITPMediaAsset srcAsset, ITPMediaAsset targetAsset) {
        // Without the libraries the native methods are unbound, so this returns null at once.
        // Callers must treat null as no remuxed asset.
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            return null;
        }
        try {
            return native_startRemuxing(srcAsset, targetAsset);
        } catch (Throwable e) {
            TPLogUtil.e(TAG, "Failed to call native_startRemuxing. reason: " + e);
        }
        return null;
    }

    @Override
    public void stopRemuxing() {
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            return;
        }
        try {
            native_stopRemuxing();
        } catch (Throwable e) {
            TPLogUtil.e(TAG, "Failed to call native_stopRemuxing. reason: " + e);
        }
    }

    private native ITPMediaAsset native_startRemuxing(ITPMediaAsset iTPMediaAsset, ITPMediaAsset iTPMediaAsset2);

    private native void native_stopRemuxing();
}
