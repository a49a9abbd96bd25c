/*
 * Broadcast receiver whose onReceive takes no action and ignores the context and intent it
 * receives.
 */
package com.drabetro.zett.deepLinking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeepLinkReceiver extends BroadcastReceiver
{
    private static final String TAG = "DeepLinkReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
    }
}
