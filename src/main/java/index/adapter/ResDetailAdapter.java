/*
 * Binds each ResDetail item by loading its image into the row's image view through loadWithPlace,
 * passing ResType.ARTICLE. It also attaches a CardItemClickListener to the row.
 */
package index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.index.bean.ResDetail;

import com.drabetro.zett.app.ResType;
import com.drabetro.zett.ktx.TTKTXKt;

import java.util.List;

public final class ResDetailAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder holder, Object payload) {
        ResDetail info = (ResDetail)payload;
        ImageView image = (ImageView)holder.getView(2131297338);

        TTKTXKt.loadWithPlace(image, info.getImage(), ResType.ARTICLE);

        // The listener is built with kind 3, this adapter and the bound item, and it replaces any
        // listener a recycled row still had.
        holder.itemView.setOnClickListener(new com.youth.banner.adapter.CardItemClickListener(3, this, info));
    }

    public ResDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
