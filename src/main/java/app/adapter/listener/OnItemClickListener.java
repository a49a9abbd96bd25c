/*
 * Callback for taps on whole adapter rows, usable wherever the library listener is expected.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
