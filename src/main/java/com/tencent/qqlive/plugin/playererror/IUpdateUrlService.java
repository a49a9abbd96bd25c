/*
 * Fetches a URL for a video through the listener; the plugin treats a true return as a fetch under
 * way.
 */
package com.tencent.qqlive.plugin.playererror;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;

import support.ComponentApi;

public interface IUpdateUrlService {
    boolean getValidUrl(VMTVideoInfo vidInfo, ComponentApi listener);
}
