package app.mine;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.utils.DisplayUtils;

/**
 * Even spacing around the cells of the medal grids; index 0 is the earned grid, 1 the other one.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int index;
    public final int space;

    public ItemSpacingDecoration(Context context, int index) {
        this.index = index;
        // The spacing is converted from 6 dp once per decoration, not once per item.
        this.space = (int) DisplayUtils.dpToPx(context, 6.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side of every cell gets the same space, so two neighbouring cells sit twice that
        // distance apart.
        outRect.set(space, space, space, space);
    }
}
