package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the player SDK's licence bootstrap, whose code is not in the tree. It takes the
 * licence the app hands over and never authorises: no licence, key or setting makes
 * isAuthorized() true, so every player install ends in the app's not-authorised handling.
 */
public final class ZenneNiaBootstrap {

    private ZenneNiaBootstrap() {
    }

    public static void install(Context context, InputStream license, String key) {
        if (license != null) {
            try {
                license.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean isAuthorized() {
        return false;
    }
}
