/*
 * Binds each Icon item to a row: its title, a circle-cropped image loaded with Glide, and
 * horizontal margins that depend on the row's position. The position-based margins give the strip
 * of icons wider padding at both ends.
 */
package index.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.Icon;
import com.drabetro.zett.utils.DisplayUtils;

import java.util.List;

public final class IconAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object payload) {
        final Icon info = (Icon) payload;

        int position = holder.getLayoutPosition();
        // The first item gets 15dp start and 10dp end, the last gets 0 and 15dp, and the others
        // get 0 and 10dp. This gives 10dp gaps between icons and 15dp at the edges. Every branch
        // sets both margins because recycled views keep the margins of their previous position.
        // With a single item, position 0 matches the first branch, so its end margin is 10dp, not
        // 15dp.
        if (holder.getLayoutPosition() == 0) {
            /* 调整第一个View和最后一个View的左右边距 */
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(DisplayUtils.dp2px(15f));
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(DisplayUtils.dp2px(10f));
        } else if (position == getData().size() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(DisplayUtils.dp2px(0f));
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(DisplayUtils.dp2px(15f));
        } else {

            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(DisplayUtils.dp2px(0f));
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(DisplayUtils.dp2px(10f));
        }

        holder.setText(R.id.title, info.getTitle());

        /** 加载圆形图片 */
        RequestOptions options = new RequestOptions().circleCrop();
        // Glide's circleCrop option produces the round image, and the request is tied to the
        // adapter's context.
        Glide.with(getContext())
                .load(info.getImage())
                .apply(options)
                .into((ImageView) holder.getView(R.id.img));
    }

    public IconAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}
