/*
 * Routes each ITabLog level to the matching android.util.Log call, and drops any message whose tag
 * or content is null or empty.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;

final class AndroidTabLog implements ITabLog {

    /**
     * TextUtils.isEmpty treats null and "" alike, so both skip logging; for example d(null, "x")
     * and d("T", "") write nothing.
     */
    private boolean isAnyEmpty(String tag, String content) {
        return TextUtils.isEmpty(tag) || TextUtils.isEmpty(content);
    }

    /**
     * Every level method applies the same empty check before it logs.
     */
    @Override
    public void d(String tag, String content) {
        if (isAnyEmpty(tag, content)) {
            return;
        }
        Log.d(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        if (isAnyEmpty(tag, content)) {
            return;
        }
        Log.e(tag, content);
    }

    @Override
    public void i(String tag, String content) {
        if (isAnyEmpty(tag, content)) {
            return;
        }
        Log.i(tag, content);
    }

    @Override
    public void v(String tag, String content) {
        if (isAnyEmpty(tag, content)) {
            return;
        }
        Log.v(tag, content);
    }

    @Override
    public void w(String tag, String content) {
        if (isAnyEmpty(tag, content)) {
            return;
        }
        Log.w(tag, content);
    }
}
