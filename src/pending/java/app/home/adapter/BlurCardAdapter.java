/*
 * Binds each ResDetail card in a list: it sets margins based on the card's position, a title, a
 * rounded cover image loaded with Glide, a click listener, a nested list of up to two modules, and
 * a blurred backdrop. BaseQuickAdapter calls convert for each bound position, and convert redoes
 * all of this setup on every bind. Because a recycled holder keeps whatever state it was given
 * last, margins, the nested adapter and the blur setup are replaced each time rather than added
 * to.
 */
package app.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.Module;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.RoundedCornersTransformation;

import eightbitlab.com.blurview.BlurView;

import java.util.Collection;
import java.util.List;

/**
 * This is a raw adapter, so items arrive as Object and convert casts each one to ResDetail; the
 * list must hold only ResDetail or binding throws ClassCastException.
 */
public final class BlurCardAdapter extends BaseQuickAdapter {
    

    /**
     * The layout must contain the blurTitle, coverImg, modeRV and blurView ids that convert looks
     * up, and blurView must be a BlurView.
     */
    public BlurCardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        ResDetail item = (ResDetail) data;
        // Calling getClass fails fast with a NullPointerException when the holder or the item is
        // null.
        holder.getClass();
        item.getClass();
        // Outer items get 15dp on the screen edge and 6dp elsewhere, so neighbours sit 12dp apart;
        // with a single item only the first branch applies.
        if (holder.getLayoutPosition() == 0) {
            // The cast to RecyclerView.LayoutParams holds only while the item view is a
            // RecyclerView child. Margins are rewritten on every bind because a recycled holder
            // keeps those of its previous position.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.getClass();
            ((RecyclerView.LayoutParams) layoutParams).setMarginStart(DisplayUtils.dp2px(15.0f));
            ViewGroup.LayoutParams layoutParams2 = holder.itemView.getLayoutParams();
            layoutParams2.getClass();
            ((RecyclerView.LayoutParams) layoutParams2).setMarginEnd(DisplayUtils.dp2px(6.0f));
        } else if (holder.getLayoutPosition() == getData().size() - 1) {
            // With five items, only position 4 reaches this branch, since getData().size() - 1 is
            // 4.
            ViewGroup.LayoutParams layoutParams3 = holder.itemView.getLayoutParams();
            layoutParams3.getClass();
            ((RecyclerView.LayoutParams) layoutParams3).setMarginStart(DisplayUtils.dp2px(6.0f));
            ViewGroup.LayoutParams layoutParams4 = holder.itemView.getLayoutParams();
            layoutParams4.getClass();
            ((RecyclerView.LayoutParams) layoutParams4).setMarginEnd(DisplayUtils.dp2px(15.0f));
        } else {
            ViewGroup.LayoutParams layoutParams5 = holder.itemView.getLayoutParams();
            layoutParams5.getClass();
            ((RecyclerView.LayoutParams) layoutParams5).setMarginStart(DisplayUtils.dp2px(6.0f));
            ViewGroup.LayoutParams layoutParams6 = holder.itemView.getLayoutParams();
            layoutParams6.getClass();
            ((RecyclerView.LayoutParams) layoutParams6).setMarginEnd(DisplayUtils.dp2px(6.0f));
        }
        // Falls back to the title when the subtitle is null or empty.
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            holder.setText(R.id.blurTitle, item.getSubTitle());
        } else {
            holder.setText(R.id.blurTitle, item.getTitle());
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(item.getImage()).placeholder(2131231148))
                .error(2131231148))
                .apply(new RequestOptions()
                .transform(new Transformation[]{new CenterCrop(),
                new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(6.0f))}))
                .into((ImageView) holder.getView(R.id.coverImg));
        // Above this, Glide loads the cover using one drawable as both placeholder and error
        // image. It applies CenterCrop before the 6dp corner rounding, so the corners are cut from
        // the already cropped bitmap.
        holder.itemView.setOnClickListener(new com.youth.banner.adapter.CardItemClickListener(2, this, item));
        RecyclerView modeRV = (RecyclerView) holder.getView(R.id.modeRV);
        // LinearLayoutManager defaults to vertical orientation. A new manager is set on each bind
        // alongside the new adapter.
        modeRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh inner adapter is made on every bind, so no module list carries over from a
        // recycled holder.
        BaseQuickAdapter itemAdapter = new IndexMultiAdapter(2131492949, 0, null);
        List<Module> moduleList = item.getModuleList();
        // A null module list leaves the inner list empty.
        if (moduleList != null) {
            // show at most the first two modules
            itemAdapter.r((Collection) (moduleList.size() > 2 ? moduleList.subList(0, 2) : moduleList));
        }
        // The adapter is attached only after its list is filled.
        modeRV.setAdapter(itemAdapter);
        View blurView = holder.getView(R.id.blurView);
        blurView.getClass();
        BlurView blurView2 = (BlurView) blurView;
        // The item's root view is cast to ViewGroup and handed to the new controller. The item
        // layout's root must therefore be a ViewGroup.
        View decorView = holder.itemView;
        decorView.getClass();
        ViewGroup decorView2 = (ViewGroup) decorView;
        rb.h_2 blurAlgorithm = new rb.h_2(getContext());
        // The old blur controller is destroyed before it is replaced, so each rebind keeps only
        // one controller.
        blurView2.b.destroy();
        rb.e_2 blurController = new rb.e_2(blurView2, decorView2, blurView2.c, blurAlgorithm);
        blurView2.b = blurController;
        // blur radius
        blurController.b = 25.0f;
        // The outline is taken from the background drawable, and clipping is switched on below.
        // Together these trim the blurred content to the background's shape, such as rounded
        // corners; the outline alone would not clip it.
        View outlineView = holder.getView(R.id.blurView);
        outlineView.getClass();
        ((BlurView) outlineView).setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        View clipView = holder.getView(R.id.blurView);
        clipView.getClass();
        ((BlurView) clipView).setClipToOutline(true);
    }
}
