/*
 * A colour-blindness correction video effect that keeps the chosen mode and pushes it to the live
 * Monet module when one exists. A mode change is also reported as JSON to a parameter listener. A
 * module built later by createModule receives the stored mode and the tritan LUT path, so settings
 * made before the module exists are still applied.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import core.MonetContext;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKColorBlindnessFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pipeline.MonetModule;

/**
 * 色盲矫正效果
 */
public class TVKColorBlindnessFx extends BaseVideoFx implements
        ITVKColorBlindnessFx {

    /**
     * Starts as the red correction name to match the default PROTANOPIA mode below, and changes
     * only when setColorBlindMode gets one of the three deficiency modes.
     */
    private String correctionName = "RedColorBlindnessCorrection";

    private logging.Logger logger = new logging.TagLogger(null,
            "TVKColorBlindnessFx");

    /**
     * Always holds the last mode passed in, including any value that has no entry in modeMap.
     */
    private String colorBlindMode = "PROTANOPIA";

    private ParamListener listener;


    /**
     * The keys are the accepted mode strings and each value is the same string; a mode not in the
     * map yields null from get, and that null is passed on to setMode.
     */
    private HashMap<String, String> modeMap = new HashMap<String, String>() {
        {
            put("DEFAULT", "DEFAULT");
            put("DEUTERANOPIA", "DEUTERANOPIA");
            put("PROTANOPIA", "PROTANOPIA");
            put("TRITANOPIA", "TRITANOPIA");
        }
    };

    @Override
    public void setColorBlindMode(String mode) {
        // A null mode throws NullPointerException at the first equals call below, after
        // colorBlindMode has already been set to null.
        colorBlindMode = mode;
        // The three checks are independent, so "DEFAULT" or an unknown mode leaves correctionName
        // at its previous value. For example, TRITANOPIA followed by DEFAULT keeps
        // "BlueYellowColorBlindnessCorrect".
        if (mode.equals("PROTANOPIA")) {
            correctionName = "RedColorBlindnessCorrection";
        }
        if (mode.equals("DEUTERANOPIA")) {
            correctionName = "GreenColorBlindnessCorrection";
        }
        if (mode.equals("TRITANOPIA")) {
            correctionName = "BlueYellowColorBlindnessCorrect";
        }
        JSONObject colorBlindModeJson = new JSONObject();
        try {
            colorBlindModeJson.put("color_blindness_mode", mode);
            // Only TRITANOPIA adds a LUT path, which is the asset cache directory joined with
            // dichromat_lut_tritan.png.
            if (mode.equals("TRITANOPIA")) {
                colorBlindModeJson.put(
                        "color_blindness_path",
                        TVKCommParams.getAssetCacheFilePath() + File.separator
                                + "dichromat_lut_tritan.png");
            }

            if (this.listener != null) {
                this.listener.onFxParam(TVKVideoFxType.EFFECT_COLOR_BLINDNESS, "", colorBlindModeJson.toString());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged; the live module below is still updated.
            logger.debug("generate json error" + e.toString());
        }
        if (module != null && module instanceof modules.ColorBlindnessModule) {
            ((modules.ColorBlindnessModule) module).setMode(modeMap.get(
                    colorBlindMode));
        }
    }

    @Override
    public MonetModule createModule(MonetContext monetContext) {
        MonetModule result = super.createModule(monetContext);
        // The stored mode and LUT path are copied onto the new module so that calls made before it
        // existed are not lost; the LUT path is set whatever the mode.
        if (result instanceof modules.ColorBlindnessModule) {
            modules.ColorBlindnessModule colorBlindness =
                    (modules.ColorBlindnessModule) result;
            colorBlindness.setMode(modeMap.get(colorBlindMode));
            colorBlindness.setLutPath(TVKCommParams.getAssetCacheFilePath() + File.separator
                    + "dichromat_lut_tritan.png");
        }
        return result;
    }


    @Override
    public String getModuleName() {
        return "MonetColorBlindnessModule";
    }

}
