/*
 * Item listener for the RecordListAdapter of a style 1 or 2 module row. It reads the ResBean at
 * the given position and hands it to ModuleAdapter.openResource.
 */
package index.adapter;

import android.view.View;

import app.adapter.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.index.bean.ResBean;
import records.RecordListAdapter;

public final class ResItemClickListener implements OnItemLongClickListener {
    public ResItemClickListener(ModuleAdapter module, RecordListAdapter adapter, int kind) {
        this.kind = kind;
        // Both branches store the same references; kind only records which style created the
        // listener, 0 for style 1 and 1 for style 2.
        switch (kind) {
            case 0:
                this.module = module;
                this.adapter = adapter;
                break;
            default:
                this.module = module;
                this.adapter = adapter;
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Both kinds behave alike. The item is read from the stored RecordListAdapter, not the
        // baseQuickAdapter argument, so the position is resolved against that adapter's current
        // data, including entries the more view appended. The position must be within that data,
        // and the item must be a ResBean, or the cast throws.
        switch (this.kind) {
            case 0: {
                ResBean resBean = (ResBean) this.adapter.getData().get(i);
                this.module.openResource(resBean);
                break;
            }
            default: {
                ResBean resBean = (ResBean) this.adapter.getData().get(i);
                this.module.openResource(resBean);
                break;
            }
        }
    }

    public final int kind;
    public final ModuleAdapter module;
    public final RecordListAdapter adapter;
}
