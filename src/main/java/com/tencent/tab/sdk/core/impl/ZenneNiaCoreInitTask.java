package com.tencent.tab.sdk.core.impl;

import android.app.Application;

import androidx.annotation.NonNull;

public final class ZenneNiaCoreInitTask {

    /**
     * Stores the application for later context lookups. This runs after the other init steps in
     * ZenneNiaInitTask.
     */
    public static void init(@NonNull Application application) {
        AppContextHolder.setApplication(application);
    }

}
