/*
 * Gson bean for playback capability: a speed flag, a list of decoder capabilities and HDR
 * capability names, starting as empty lists, serialized by toString.
 */
package com.lanvenex.projection.synctv.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

import jsonutil.JsonHelper;

import playcap.DecoderCap;

@Keep
public class PlayCap {
    public boolean isSpeedSupport;
    public ArrayList<DecoderCap> decCaps = new ArrayList();
    public ArrayList<String> hdrCaps = new ArrayList();

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
