/*
 * Binds live-event cards, sizing the first card larger and choosing a status label, colour,
 * background and time text from the item's state. Live items also play an animation loaded from
 * assets, and each card gets a click listener tied to this adapter and its item.
 */
package app.home.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.utils.DisplayUtils;

import java.util.Collection;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import com.drabetro.zett.app.ResType;
import com.drabetro.zett.ktx.TTKTXKt;

public final class LiveCardAdapter extends BaseQuickAdapter {
    

    /**
     * Starts with no data; items must be supplied later through the base adapter.
     */
    public LiveCardAdapter() {
        super(2131492948, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        ResDetail item = (ResDetail) data;
        holder.getClass();
        item.getClass();
        // Position 0 gets a 193dp cover with bold 13sp time text, others 93dp with 12sp; both
        // branches set all three so recycled views don't keep stale styling.
        if (holder.getLayoutPosition() == 0) {
            ViewGroup.LayoutParams layoutParams = ((RelativeLayout) holder.getView(R.id.cover)).getLayoutParams();
            layoutParams.getClass();
            ((RelativeLayout.LayoutParams) layoutParams).height = DisplayUtils.dp2px(193.0f);
            ((TextView) holder.getView(R.id.time)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) holder.getView(R.id.time)).setTextSize(13.0f);
        } else {
            ViewGroup.LayoutParams layoutParams = ((RelativeLayout) holder.getView(R.id.cover)).getLayoutParams();
            layoutParams.getClass();
            ((RelativeLayout.LayoutParams) layoutParams).height = DisplayUtils.dp2px(93.0f);
            ((TextView) holder.getView(R.id.time)).setTypeface(Typeface.DEFAULT);
            ((TextView) holder.getView(R.id.time)).setTextSize(12.0f);
        }
        // These defaults matter: only state 0 fills the time text, and a state other than 0, 1 or
        // 2 leaves the status blank too.
        String status = "";
        String andMsg = "";
        switch (item.getState()) {
            case 0:
                status = getContext().getResources().getString(2131821187);
                status.getClass();
                andMsg = item.getStartTime();
                break;
            // State 1 loads and plays the animation on every bind; the animation view is hidden
            // for other states further down.
            case 1:
                status = getContext().getResources().getString(2131821184);
                status.getClass();
                ((PAGView) holder.getView(R.id.livePag)).setComposition(PAGFile.Load(getContext().getAssets(), "live.pag"));
                ((PAGView) holder.getView(R.id.livePag)).setRepeatCount(0);
                ((PAGView) holder.getView(R.id.livePag)).play();
                break;
            case 2:
                // State 2 picks between two labels depending on whether any replay URL exists; a
                // null and an empty collection give the same label.
                Collection replayUrl = (Collection) item.getReplayUrl();
                if (replayUrl == null || replayUrl.isEmpty()) {
                    status = getContext().getResources().getString(2131821185);
                    status.getClass();
                } else {
                    status = getContext().getResources().getString(2131821186);
                    status.getClass();
                }
                break;
        }
        // State 2 alone uses the alternate status colour and background, and the animation view is
        // visible only when the state is 1.
        holder.setText(R.id.tag, item.getSubTitle()).setText(R.id.status, status).setTextColor(R.id.status, item.getState() == 2 ? getContext().getColor(2131099749) : getContext().getColor(2131099729)).setText(R.id.time, andMsg).setGone(R.id.livePag, !(item.getState() == 1)).setBackgroundResource(R.id.statusBg, item.getState() == 2 ? 2131231341 : 2131231342);
        TTKTXKt.loadWithPlace((ImageView) holder.getView(R.id.image), item.getCover(), ResType.ARTICLE);
        holder.itemView.setOnClickListener(new com.youth.banner.adapter.CardItemClickListener(1, this, item));
    }
}
