package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.MyBuDingEntity;
import java.util.List;

/**
 * The rules of earning points.
 */
public class RuleAdapter extends CommonListAdapter<MyBuDingEntity.Rule> {

    public RuleAdapter() {
    }

    public void setRules(Activity activity, List<MyBuDingEntity.Rule> rules) {
        setData(activity, rules);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        MyBuDingEntity.Rule item = list.get(position);
        // The name, two spaces, then the points, e.g. name "Sign in" with num 5 gives "Sign in
        // +5".
        return textRow(convertView, item.getName() + "  +" + item.getNum());
    }
}
