/*
 * Callback for clicks on child views inside adapter rows, compatible with the library listener
 * type.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
