/*
 * Runnable base that holds its target only weakly; getReferent returns null once the target has
 * been collected.
 */
package com.tencent.tab.sdk.core.impl;

import java.lang.ref.WeakReference;

/**
 * 弱引用Runnable
 */
abstract class WeakRefRunnable<T> implements Runnable {

    private final WeakReference<T> ref;

    public WeakRefRunnable(T referent) {
        ref = new WeakReference<>(referent);
    }

    public T getReferent() {
        return ref.get();
    }
}
