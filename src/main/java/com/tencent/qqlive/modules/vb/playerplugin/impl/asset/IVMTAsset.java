/*
 * Gives this module's player assets the ITVKAsset type and exposes one shared CompanionObject
 * through the interface constant Companion.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.asset;

import androidx.annotation.Keep;

import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;

/**
 * VMTAsset
 */
@Keep
public interface IVMTAsset extends ITVKAsset {

    final class CompanionObject {
        static final CompanionObject instance = new CompanionObject();

        /**
         * Private, so instance is the only CompanionObject that exists.
         */
        private CompanionObject() {
        }
    }

    CompanionObject Companion = CompanionObject.instance;

}
