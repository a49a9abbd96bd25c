/*
 * Binds hot-list rows, ranking each item by its position and setting text, colour, badges and an
 * image from the item's bean. The first row is styled differently and the last row gets extra
 * bottom spacing.
 */
package app.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.bean.HotListBean;
import com.drabetro.zett.utils.DisplayUtils;

import java.util.List;

import com.drabetro.zett.app.ResType;
import com.drabetro.zett.ktx.TTKTXKt;

public final class HotListAdapter extends BaseQuickAdapter {
    

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        HotListBean item = (HotListBean) data;
        holder.getClass();
        item.getClass();
        // Rows are recycled, so both branches must set the margin; otherwise a former last row
        // would keep its 20dp gap after moving up.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.getClass();
            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = DisplayUtils.dp2px(20.0f);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.getClass();
            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = DisplayUtils.dp2px(0.0f);
        }
        // The rank shown is position plus one, so position 2 shows "3"; on position 0 the
        // background badge is shown and the number hidden, while other rows do the reverse.
        holder.setText(R.id.title, item.getSubTitle()).setText(R.id.number, String.valueOf(holder.getLayoutPosition() + 1)).setText(R.id.num, getContext().getResources().getString(2131821180) + item.getHotScore()).setTextColor(R.id.num, holder.getLayoutPosition() == 0 ? getContext().getColor(2131099753) : getContext().getColor(2131099742)).setGone(R.id.jz_bg, holder.getLayoutPosition() != 0).setGone(R.id.number, holder.getLayoutPosition() != 0 ? false : true);
        // The image comes from the item's nested resource data; a null anywhere in that chain
        // throws.
        TTKTXKt.loadWithPlace((ImageView) holder.getView(R.id.img), item.getResInfo().getData().getImage(), ResType.ARTICLE);
    }

    public HotListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
