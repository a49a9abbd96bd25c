/*
 * Callback with one method for updated play capabilities and one for updated feature capabilities.
 */
package app.projection;

import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.bean.PlayCap;

public interface CapabilityListener {
    void onPlayCapUpdate(PlayCap cap);
    void onFeatureUpdate(FeatureCap cap);
}
