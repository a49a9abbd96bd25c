/*
 * Contract for remuxing: start takes a source and a target asset and returns an asset, and stop
 * ends the work.
 */
package com.tencent.thumbplayer.core.mediaplayer;

import com.tencent.thumbplayer.api.asset.ITPMediaAsset;

public interface ITPPlayRemuxer {
    public ITPMediaAsset startRemuxing(ITPMediaAsset itpMediaAsset, ITPMediaAsset itpMediaAsset2);

    public void stopRemuxing();
}
