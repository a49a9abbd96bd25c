/*
 * Contract for a view that can be hidden or made visible, enabled, resized and reset, and given a
 * state, a duration and a DeviceDiscoveryManager, with queries for its visible and enabled flags.
 */
package app.view;

import util.DeviceDiscoveryManager;

public interface ViewController {
    void hide();

    void onViewSizeChange(int width, int height);

    void reset();

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setInfo(DeviceDiscoveryManager deviceInfo);

    void setViewSize(int width, int height);

    void setViewState(int state);

    void setVisible(boolean visible);

    boolean isEnabled();

    boolean isVisible();

}
