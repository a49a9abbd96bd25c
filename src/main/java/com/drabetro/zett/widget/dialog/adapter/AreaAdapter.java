/*
 * Binds each Code item to an adapter_area_layout row, putting its name in one text view and its
 * code value in the other.
 */
package com.drabetro.zett.widget.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.login.bean.Code;

public class AreaAdapter extends BaseQuickAdapter<Code, BaseViewHolder> {
    public AreaAdapter() {
        super(R.layout.adapter_area_layout);
    }
    @Override
    protected void convert(BaseViewHolder holder, Code item) {
        holder.setText(R.id.tv_area_name,item.getName()).setText(R.id.tv_area_value,item.getCode());
    }
}
