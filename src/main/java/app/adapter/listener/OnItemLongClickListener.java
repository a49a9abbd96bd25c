/*
 * Callback for long presses on adapter rows, unlike its siblings not tied to a library type.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    void onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
