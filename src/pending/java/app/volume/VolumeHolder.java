package app.volume;

import app.playdata.VolumeController;

public abstract class VolumeHolder {
    /**
     * The one volume/session controller of the casting SDK.
     */
    public static final VolumeController controller = new VolumeController();
}
