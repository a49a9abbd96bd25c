package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.RequestRestModeChangeEvent;

/**
 * Maps the rest-mode choices of the panel (0 off, 1 after this video, 2 in 30 minutes, 3 in 60
 * minutes) to rest modes and durations (in seconds), and back.
 */
public final class RestModeChoiceHelper {
    private static final int HALF_HOUR_SECONDS = 30 * 60;
    private static final int HOUR_SECONDS = 60 * 60;

    private RestModeChoiceHelper() {
    }

    /**
     * Anything above 30 minutes shows as choice 3: 2700 s shows 3, exactly 1800 s shows 2.
     * MODE_RESTING maps like MODE_EXACTLY.
     */
    public static int mapRestModeToIconIndex(int restMode, int durationSeconds) {
        switch (restMode) {
            case RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE:
                return 1;
            case RestModeChangeMonitor.MODE_EXACTLY:
            case RestModeChangeMonitor.MODE_RESTING:
                return durationSeconds > HALF_HOUR_SECONDS ? 3 : 2;
            default:
                return 0;
        }
    }

    /**
     * An unknown index turns rest mode off. Duration is set only for choices 2 and 3.
     */
    public static RequestRestModeChangeEvent mapUiToEvent(int index) {
        RequestRestModeChangeEvent event = new RequestRestModeChangeEvent();
        switch (index) {
            case 1:
                event.restMode = RestModeChangeMonitor.MODE_ON_PLAY_COMPLETE;
                break;
            case 2:
                event.restMode = RestModeChangeMonitor.MODE_EXACTLY;
                event.duration = HALF_HOUR_SECONDS;
                break;
            case 3:
                event.restMode = RestModeChangeMonitor.MODE_EXACTLY;
                event.duration = HOUR_SECONDS;
                break;
            default:
                event.restMode = RestModeChangeMonitor.MODE_UN_REST;
                break;
        }
        // Set for every choice, so each change made from the panel shows a tip.
        event.needShowTips = true;
        return event;
    }
}
