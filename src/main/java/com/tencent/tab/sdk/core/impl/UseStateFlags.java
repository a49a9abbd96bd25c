/*
 * Records init, start and stop as one-way flags; nothing here clears a flag, so once stop is
 * marked the instance can never be started or active again.
 */
package com.tencent.tab.sdk.core.impl;

import java.util.concurrent.atomic.AtomicBoolean;

final class UseStateFlags {
    private final AtomicBoolean initUsed = new AtomicBoolean(false);
    private final AtomicBoolean startUsed = new AtomicBoolean(false);
    private final AtomicBoolean stopUsed = new AtomicBoolean(false);

    public UseStateFlags() {
    }

    public boolean isInitUsed() {
        return initUsed.get();
    }

    public boolean isStartUsed() {
        return startUsed.get();
    }

    public boolean isStopUsed() {
        return stopUsed.get();
    }

    /**
     * 是否已经初始化
     *
     * @return true 是，false 否
     */
    public boolean isStarted() {
        return isInitUsed() && !isStopUsed();
    }

    /**
     * 是否已激活
     *
     * @return true 是，false 否
     */
    public boolean isActive() {
        // Example: init and start marked, stop not gives true; once stop is marked this stays
        // false even though the other two flags remain set.
        return isInitUsed() && isStartUsed() && !isStopUsed();
    }

    public void markInitUsed() {
        initUsed.set(true);
    }

    public void markStartUsed() {
        startUsed.set(true);
    }

    public void markStopUsed() {
        stopUsed.set(true);
    }

}
