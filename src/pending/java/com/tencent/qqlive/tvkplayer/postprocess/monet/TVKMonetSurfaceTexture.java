/*
 * Adapts a decoder's frame output to a Monet texture. When the wrapped SurfaceTexture is also
 * TextureParams, frame size, codec parameters, flush signals and video packets are set on it as
 * parameters. Otherwise every callback does nothing. Packets and codec parameters are rebuilt into
 * Monet's own types before they are handed on.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.graphics.SurfaceTexture;

import texture.ColorInfo;
import texture.CodecParams;
import texture.TextureParams;

import videofx.FrameSink;

public class TVKMonetSurfaceTexture implements FrameSink {
    private TextureParams monetTexture = null;
    /**
     * Static, so it is shared by all instances: each constructor overwrites it, and the flag from
     * the most recently built instance governs configure on every instance.
     */
    private static boolean SKIP_PARAMS = false;
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public TVKMonetSurfaceTexture(SurfaceTexture surfaceTexture, boolean skipParams) {
        if (surfaceTexture instanceof TextureParams) {
            monetTexture = (TextureParams) surfaceTexture;
        }
        // This assignment changes SKIP_PARAMS for instances that already exist as well as for this
        // one.
        SKIP_PARAMS = skipParams;
    }

    /**
     * Returns null for a null packet; otherwise it copies the buffer, size, timestamp, flags and
     * the primaries, transfer and matrix of the colour info into a new Monet packet.
     */
    private static texture.VideoPacket buildVideoPacket(videofx.FrameSink.VideoPacket videoPacket) {
        if (videoPacket == null) {
            return null;
        }

        ColorInfo colorInfo = new ColorInfo.Builder()
                .setPrimaries(videoPacket.colorInfo.primaries)
                .setTransfer(videoPacket.colorInfo.transfer)
                .setMatrix(videoPacket.colorInfo.matrix).build();

        return new texture.VideoPacket.Builder().setBuffer(videoPacket.buffer)
                .setSize(videoPacket.size)
                .setTimestamp(videoPacket.timestamp)
                .setColorInfo(colorInfo)
                .setFlags(videoPacket.flags)
                .build();
    }

    @Override
    public void configure(int width, int height, FrameParams frameParams) {
        // Without a TextureParams surface texture, configure does nothing. onFlush and sendPacket
        // likewise do nothing then.
        if (monetTexture != null) {
            monetTexture.setWidth(width);
            monetTexture.setHeight(height);
            // With skipping on, codec params are cleared to null instead of being built; a null
            // frameParams also leads to null through buildParams.
            if (!SKIP_PARAMS) {
                monetTexture.setCodecParams(buildParams(frameParams));
            } else {
                monetTexture.setCodecParams((CodecParams)null);
            }
        }
    }

    @Override
    public void onFlush() {
        if (monetTexture != null) {
            // Signals a codec flush to the texture by setting a Boolean parameter, not by calling
            // a method.
            monetTexture.setParam("ParamKeyCodecFlush", Boolean.TRUE);
        }

    }

    @Override
    public void sendPacket(videofx.FrameSink.VideoPacket videoPacket) {
        if (monetTexture == null) {
            return;
        }
        texture.VideoPacket packet = TVKMonetSurfaceTexture.buildVideoPacket(videoPacket);
        // A null incoming packet is passed on as a null parameter value.
        monetTexture.setParam("ParamKeyVideoPacket", packet);
    }

    private static CodecParams buildParams(FrameParams frameParams) {
        if (frameParams == null) {
            return null;
        }

        // Copies the codec data, extra data, width and height from the frame parameters into the
        // constructor's arguments.
        CodecParams params = new CodecParams(frameParams.codecData,
                frameParams.extraData, frameParams.width,frameParams.height);
        return params;
    }
}
