/*
 * Callback contract for a pull-to-refresh header or footer. The refresh layout reports header
 * movement, header and footer layout with heights and extend heights, layout changes, header
 * finish and RefreshState transitions. The implementor supplies its view, its spinner style as a
 * Category and its primary colors.
 */
package refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import flags.Category;

public interface RefreshListener {
    void onHeaderMoved(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterLayout(RefreshKernel source, int height, int extendHeight);

    int onHeaderFinish(LayoutHolder h, boolean success);

    void onHeaderLayout(LayoutHolder h, int height, int extendHeight);

    void onLayoutChanged(SmartRefreshLayout l, int height, int extendHeight);

    void onStateChanged(SmartRefreshLayout l, RefreshState oldState, RefreshState newState);

    Category getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... colors);
}
