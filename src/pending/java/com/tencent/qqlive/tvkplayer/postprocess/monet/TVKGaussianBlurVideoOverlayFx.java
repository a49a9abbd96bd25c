/*
 * A video effect that blurs a background and overlays the video on it, with a blur rectangle, an
 * overlay rectangle and a background size. Each setter stores its values and, if a live
 * blur-overlay module exists, forwards them at once. createModule replays all stored values onto a
 * newly built module, so the order of setter calls and module creation does not matter.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import core.MonetContext;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKGaussianBlurVideoOverlayFx;

import pipeline.MonetModule;

public class TVKGaussianBlurVideoOverlayFx extends BaseVideoFx implements
        ITVKGaussianBlurVideoOverlayFx {
    /**
     * Edges default to 0 for left and top and 1 for right and bottom; the setters copy values in
     * without checking their range or their order.
     */
    public class FloatRect {
        float left = 0.0f;
        float top = 0.0f;
        float right = 1.0f;
        float bottom = 1.0f;

    }

    private FloatRect blurRect = new FloatRect();
    private FloatRect overlayRect = new FloatRect();
    /**
     * The default background size is 720 wide by 1280 high, used until setBlurBackgroundSize is
     * called.
     */
    private int blurWidth = 720;
    private int blurHeight = 1280;

    @Override
    public void setBlurBackgroundSize(int width, int height) {
        blurWidth = width;
        blurHeight = height;
        // Before any module exists only the stored fields change, and createModule applies them
        // later.
        if (module != null && module instanceof modules.BlurOverlayModule) {
            ((modules.BlurOverlayModule) module).setBlurBackgroundSize(width, height);
        }

    }

    @Override
    public void setBlurRect(float left, float top, float right, float bottom) {
        blurRect.left = left;
        blurRect.top = top;
        blurRect.right = right;
        blurRect.bottom = bottom;
        if (module != null && module instanceof modules.BlurOverlayModule) {
            ((modules.BlurOverlayModule) module).setBlurRect(left, top, right,
                    bottom);
        }
    }

    @Override
    public void setOverlayRect(float left, float top, float right,
                               float bottom) {
        overlayRect.left = left;
        overlayRect.top = top;
        overlayRect.right = right;
        overlayRect.bottom = bottom;
        if (module != null && module instanceof modules.BlurOverlayModule) {
            ((modules.BlurOverlayModule) module).setOverlayRect(left, top, right,
                    bottom);
        }
    }

    @Override
    public MonetModule createModule(MonetContext monetContext) {
        MonetModule result = super.createModule(monetContext);
        if (result instanceof modules.BlurOverlayModule) {
            modules.BlurOverlayModule blurOverlay =
                    (modules.BlurOverlayModule) result;
            // All three settings are replayed, so a module created after the setters ends up in
            // the same state as one that received each call live.
            blurOverlay
                    .setBlurRect(blurRect.left, blurRect.top, blurRect.right,
                            blurRect.bottom);
            blurOverlay.setOverlayRect(overlayRect.left, overlayRect.top,
                    overlayRect.right, overlayRect.bottom);
            blurOverlay.setBlurBackgroundSize(blurWidth, blurHeight);
        }
        return result;
    }

    @Override
    public String getModuleName() {
        return "MonetGaussianBlurVideoOverlayModule";
    }
}
