package com.drabetro.cloud.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.adapters.CommonListAdapter;
import com.drabetro.cloud.entities.MyFeedbackItemEntity;
import java.util.List;

/**
 * The member's feedback and its answers.
 */
public class MyFeedbackAdapter extends CommonListAdapter<MyFeedbackItemEntity> {

    /**
     * Sets the context field inherited from CommonListAdapter.
     */
    public MyFeedbackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only forwards to the base class.
     */
    public void setData(Activity activity, List<MyFeedbackItemEntity> items) {
        super.setData(activity, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MyFeedbackItemEntity item = list.get(position);
        // Each row is built from the item's content alone.
        return textRow(convertView, item.getContent());
    }
}
