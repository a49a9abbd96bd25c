package com.drabetro.zett.app;

import android.content.Context;
import android.util.Log;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * The app's QAPM (performance monitoring) start-up, an androidx.startup component that the SDK
 * initialisation thread (androidx.activity.PostedTask case 20) initialises. The QAPM SDK in this build is a
 * stand-in that monitors nothing, so starting it sets nothing up.
 */
public final class QAMInitializer implements Initializer<Boolean> {

    @Override
    public Boolean create(Context context) {
        // Logs only, so starting this component sets nothing else up.
        Log.i("QAMInitializer", "QAPM monitoring started");
        return Boolean.TRUE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies, so androidx.startup can run this without first starting any other
        // initializer.
        return Collections.emptyList();
    }
}
