/*
 * Hook that receives a DeviceWrapper and returns a DeviceWrapper in its place.
 */
package app.transport;

import com.lanvenex.projection.common.entity.DeviceWrapper;

public interface DeviceInterceptor {
    DeviceWrapper filterDevice(DeviceWrapper deviceWrapper);
}
