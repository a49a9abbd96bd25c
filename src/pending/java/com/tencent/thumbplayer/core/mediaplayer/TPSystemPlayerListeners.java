/*
 * Forwards player events to native code. Each overridden callback passes its arguments unchanged
 * to a native method of the same shape and does no work on the Java side. Native code also stores
 * and fetches a long in mTPSystemPlayerListenersInstance through a private getter and setter.
 * These guard the field with a read-write lock, so a reader on one thread sees the whole value
 * written on another.
 */
package com.tencent.thumbplayer.core.mediaplayer;

import com.tencent.thumbplayer.api.common.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.player.ITPPlayer;
import com.tencent.thumbplayer.core.utils.TPFieldCalledByNative;
import com.tencent.thumbplayer.core.utils.TPMethodCalledByNative;
import com.tencent.thumbplayer.tpplayer.TPPlayerListeners;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TPSystemPlayerListeners extends TPPlayerListeners {

    /**
     * The default is 0 until native code calls the setter, and it stays so if the setter is never
     * called.
     */
    @TPFieldCalledByNative
    private long mTPSystemPlayerListenersInstance;
    /**
     * This is final, so every thread locks the same object. Because it is reentrant, a thread
     * holding the write lock may also take the read lock.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    public TPSystemPlayerListeners(String playerTag) {
        super(playerTag);
    }


    @TPMethodCalledByNative
    private long getTPSystemPlayerListenersInstance() {
        // The read lock lets concurrent getters run together and blocks only while a set is in
        // progress.
        mReadWriteLock.readLock().lock();
        long result = mTPSystemPlayerListenersInstance;
        mReadWriteLock.readLock().unlock();
        return result;
    }

    @TPMethodCalledByNative
    private void setTPSystemPlayerListenersInstance(long instance) {
        // The write lock shuts out all readers and other writers, so no reader sees a 64-bit store
        // half done.
        mReadWriteLock.writeLock().lock();
        mTPSystemPlayerListenersInstance = instance;
        mReadWriteLock.writeLock().unlock();
    }




    /**
     * Each callback runs on the thread that delivers the event and returns only after the native
     * method returns.
     */
    @Override
    public void onError(ITPPlayer mp, TPError error) {
        native_onError(mp, error);
    }

    @Override
    public void onVideoFrameOut(ITPPlayer mp, TPVideoFrameBuffer videoFrame) {
        native_onVideoFrameOut(mp, videoFrame);
    }

    @Override
    public void onSubtitleDataOut(ITPPlayer mp, TPSubtitleData subtitleData) {
        native_onSubtitleDataOut(mp, subtitleData);
    }

    @Override
    public void onVideoSizeChanged(ITPPlayer mp, int width, int height) {
        native_onVideoSizeChanged(mp, width, height);
    }

    @Override
    public void onPrepared(ITPPlayer mp) {
        native_onPrepared(mp);
    }

    @Override
    public void onCompletion(ITPPlayer mp) {
        native_onCompletion(mp);
    }

    @Override
    public void onAudioFrameOut(ITPPlayer mp, TPAudioFrameBuffer audioFrame) {
        native_onAudioFrameOut(mp, audioFrame);
    }

    @Override
    public void onInfo(ITPPlayer mp, int infoID, TPOnInfoParam infoParam) {
        native_onInfo(mp, infoID, infoParam);
    }

    @Override
    public void onSeekComplete(ITPPlayer mp, long positionMS) {
        native_onSeekComplete(mp, positionMS);
    }

    /**
     * On success the native side gets the position, the capture time and the frame. Failure below
     * carries the position and the error instead.
     */
    @Override
    public void onSnapshotSuccess(ITPPlayer mp, long positionMs, long timeMs, TPVideoFrameBuffer videoFrame) {
        native_onSnapshotSuccess(mp, positionMs, timeMs,videoFrame);
    }

    @Override
    public void onSnapshotFailed(ITPPlayer mp, long positionMs, TPError error) {
        native_onSnapshotFailed(mp, positionMs, error);
    }

    /**
     * This only defers to the parent, and the native instance value is left as it was.
     */
    @Override
    public void clear() {
        super.clear();
    }

    /**
     * Each native takes the same arguments in the same order as its Java callback, so the order
     * and types here must match what the native library binds.
     */
    private native void native_onError(ITPPlayer mp, TPError error);

    private native void native_onVideoFrameOut(ITPPlayer mp, TPVideoFrameBuffer videoFrame);

    private native void native_onSubtitleDataOut(ITPPlayer mp, TPSubtitleData subtitleData);

    private native void native_onVideoSizeChanged(ITPPlayer mp, int width, int height);

    private native void native_onPrepared(ITPPlayer mp);

    private native void native_onCompletion(ITPPlayer mp);

    private native void native_onAudioFrameOut(ITPPlayer mp, TPAudioFrameBuffer audioFrame);

    private native void native_onInfo(ITPPlayer mp, int infoID, TPOnInfoParam infoParam);

    private native void native_onSeekComplete(ITPPlayer mp, long positionMS);

    private native void native_onSnapshotSuccess(ITPPlayer mp, long position, long timeMs, TPVideoFrameBuffer videoFrameBuffer);

    private native void native_onSnapshotFailed(ITPPlayer mp, long positionMs, TPError error);
}
