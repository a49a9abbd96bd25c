/*
 * Wraps an XML string as a TVK online VOD XML asset that also has the IVMTAsset type.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.asset;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodXmlAsset;

@Keep
public final class VMTXMLAsset extends TVKOnlineVodXmlAsset implements IVMTAsset {
    public VMTXMLAsset(@NonNull String xml) {
        // Only the XML comes from the caller; both other parent arguments are empty strings.
        super(xml,"","");
    }
}
