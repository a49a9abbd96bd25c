/*
 * Builds the fixed stack of player layers over one VMTPlayerLayout and routes view operations to
 * the layer named by a VMTLayerEnum. The layers form one chain from the video background up to the
 * floating layer, each parented to the one below. So views of a higher layer always sit after
 * those of lower layers in the layout's child list.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;

public class LayerManager {

    private final VMTPlayerLayout playerLayout;

    private final LayerChildren[] layers;


    public LayerManager(VMTPlayerLayout playerLayout) {
        this.playerLayout = playerLayout;
        // Each layer is stored at the slot given by its value(), so those values must lie in 0 to
        // 5.
        layers = new LayerChildren[6];

        // 这里是建树的过程
        layers[VMTLayerEnum.VIDEO_BACKGROUND_LAYER.value()] = new LayerChildren(playerLayout, null, VMTLayerEnum.VIDEO_BACKGROUND_LAYER);
        layers[VMTLayerEnum.VIDEO_LAYER.value()] = new LayerChildren(playerLayout, layers[VMTLayerEnum.VIDEO_BACKGROUND_LAYER.value()], VMTLayerEnum.VIDEO_LAYER);
        layers[VMTLayerEnum.UPPER_VIDEO_LAYER.value()] = new LayerChildren(playerLayout, layers[VMTLayerEnum.VIDEO_LAYER.value()], VMTLayerEnum.UPPER_VIDEO_LAYER);
        layers[VMTLayerEnum.BELOW_CONTROL_BAR_LAYER.value()] = new LayerChildren(playerLayout, layers[VMTLayerEnum.UPPER_VIDEO_LAYER.value()], VMTLayerEnum.BELOW_CONTROL_BAR_LAYER);
        layers[VMTLayerEnum.CONTROL_BAR_LAYER.value()] = new LayerChildren(playerLayout, layers[VMTLayerEnum.BELOW_CONTROL_BAR_LAYER.value()], VMTLayerEnum.CONTROL_BAR_LAYER);
        layers[VMTLayerEnum.FLOATING_LAYER.value()] = new LayerChildren(playerLayout, layers[VMTLayerEnum.CONTROL_BAR_LAYER.value()], VMTLayerEnum.FLOATING_LAYER);
    }


    /**
     * Swaps a view in place at the same child index, which keeps every layer's count valid.
     * Nothing happens if view is not a child.
     */
    public void replaceView(View view, View newVew) {
        final int index = playerLayout.indexOfChild(view);
        if (index > -1) {
            playerLayout.removeViewAtInner(index);
            playerLayout.addViewInner(newVew, index);
        }
    }

    public void removeView(View view, VMTLayerEnum layer) {
        layers[layer.value()].removeView(view);
    }

    /**
     * Delegates to moveView, so it only repositions a view already inside that layer's range and
     * does not insert a new one.
     */
    public void addView(View view, int index, VMTLayerEnum layer) {
        layers[layer.value()].moveView(view, index);
    }

    public void addView(View view, VMTLayerEnum layer) {
        layers[layer.value()].appendView(view);
    }

    /**
     * Counts are reset after the layout is emptied so every layer's start index falls back to 0.
     */
    public void clearAll() {
        playerLayout.removeAllViewsInner();

        for (LayerChildren layer : layers) {
            layer.resetCount();
        }
    }
}
