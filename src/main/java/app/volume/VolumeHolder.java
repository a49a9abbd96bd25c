package app.volume;

import com.lanvenex.projection.common.entity.Volume;

import app.playdata.VolumeController;

/**
 * Holds the one VolumeController of the casting SDK, made with an empty volume on first use.
 */
public final class VolumeHolder {
    /**
     * Built once when the class loads, so every caller shares this one controller.
     */
    public static final VolumeController controller = create();

    private static VolumeController create() {
        VolumeController controller = new VolumeController();
        // Setting the volume here means it is non-null from the start.
        controller.volume = new Volume();
        return controller;
    }
}
