package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.ModuleLoopEntity;
import java.util.List;

/**
 * The modules of the points mall home.
 */
public class ModuleLoopAdapter extends CommonListAdapter<ModuleLoopEntity> {

    public ModuleLoopAdapter() {
    }

    private boolean statement;

    /** Whether the list is the statement (rules) part. */
    public void setStatement(boolean statement) {
        this.statement = statement;
        notifyDataSetChanged();
    }

    public void setData(Activity activity, List<ModuleLoopEntity> modules) {
        super.setData(activity, modules);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ModuleLoopEntity item = list.get(position);
        return textRow(convertView, item.getModule_name());
    }
}
