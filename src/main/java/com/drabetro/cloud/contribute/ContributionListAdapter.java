package com.drabetro.cloud.contribute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.drabetro.cloud.adapters.CommonListAdapter;
import com.drabetro.cloud.entities.ContributeItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's contributions of one state; a long press asks to delete one.
 */
public class ContributionListAdapter extends CommonListAdapter<ContributeItemEntity> {

    public ContributionListAdapter(Context context, int contributionType, ArrayList<ContributeItemEntity> list, ListView listView) {
        setData(context, list);
    }

    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void confirmDelete(int position);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public void clearData() {
        clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // The listener is set on each bind, so a reused row reports the position it now shows.
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.confirmDelete(position);
                }
                // True consumes the long press, so no click follows it.
                return true;
            }
        });
        return row;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ContributeItemEntity item = list.get(position);
        return textRow(convertView, item.getTitle());
    }
}
