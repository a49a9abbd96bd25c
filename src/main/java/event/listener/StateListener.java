/*
 * Single-method callback that is handed a RefreshLayout through onStateChanged.
 */
package event.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface StateListener {
    void onStateChanged(RefreshLayout changeEvent);
}
