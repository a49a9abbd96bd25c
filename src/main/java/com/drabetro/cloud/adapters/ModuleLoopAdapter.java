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

    /**
     * Empty until setData, which also supplies the context for rows.
     */
    public ModuleLoopAdapter() {
    }

    private String statement;

    /** The mall's statement (its rules text), as the goods pages show it. */
    public void setStatement(String statement) {
        this.statement = statement;
        // Redraws the modules after the statement changes.
        notifyDataSetChanged();
    }

    public void setData(Activity activity, List<ModuleLoopEntity> modules) {
        // An Activity is a Context, so this just forwards to the shared setData.
        super.setData(activity, modules);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ModuleLoopEntity item = list.get(position);
        return textRow(convertView, item.getModule_name());
    }
}
