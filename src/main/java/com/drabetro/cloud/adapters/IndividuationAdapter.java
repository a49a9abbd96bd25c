package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.drabetro.cloud.entities.IndividuationListEntity;
import java.util.List;

/**
 * The blocks of the personalised page (news, services, platform accounts).
 */
public class IndividuationAdapter extends CommonListAdapter<IndividuationListEntity> {

    public IndividuationAdapter(Context context, List<IndividuationListEntity> list, ListView listView) {
        setData(context, list);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int intType, View v, int position, int childPosition, boolean isFollow);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<IndividuationListEntity> getDataList() {
        // Returns the live list, not a copy. Changes made through it show after the next
        // notifyDataSetChanged.
        return list;
    }

    /**
     * An Activity is a Context, so this just forwards to the shared setData.
     */
    public void setData(Activity activity, List<IndividuationListEntity> items) {
        super.setData(activity, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        IndividuationListEntity item = list.get(position);
        // Each block is drawn as one text row holding its title.
        return textRow(convertView, item.getTitle());
    }
}
