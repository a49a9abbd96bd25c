package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.entities.ExchangeRecordGood;
import java.util.List;

/**
 * The exchanged goods of the points mall.
 */
public class ExchangeRecordAdapter extends CommonListAdapter<ExchangeRecordGood> {

    /**
     * Empty until setData, which also supplies the context that rows are built with.
     */
    public ExchangeRecordAdapter() {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ExchangeRecordGood item = list.get(position);
        return textRow(convertView, item.getGoods_name());
    }
}
