/*
 * Renders banner pages in one of two forms, fixed by the type given at construction. Type 0 treats
 * each page's data as a list of icons and shows them in a four-column grid. Any other type treats
 * the data as one BannerBean with an image, title, optional hot tag and a tap that opens its deep
 * link. onCreateHolder and onBindView switch on the same type, so holder and data classes must
 * match; a mismatch throws ClassCastException.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.databinding.AdapterBannerIndexLayoutBinding;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class IndexBannerAdapter extends BannerAdapter {
	/**
	 * Set once, it decides both the holder that is created and how each page is bound.
	 */
	public final int type;

	public ArrayList banners;

	public IndexBannerAdapter(int type, List list) {
		super(list);
		this.type = type;
	}

	@Override
	public final void onBindView(Object holder, Object data, int position, int size) {
		switch (type) {
			case 0:
				RecyclerViewHolder iconHolder = (RecyclerViewHolder) holder;
				List icons = (List) data;
				iconHolder.getClass();
				icons.getClass();
				// Every bind builds a new IconAdapter and grid manager, replacing whatever the
				// recycled holder showed before.
				BaseQuickAdapter iconAdapter = new IconAdapter();
				RecyclerView iconList = iconHolder.recyclerView;
				iconList.setLayoutManager(new GridLayoutManager(iconList.getContext(), 4));
				iconList.setAdapter(iconAdapter);
				iconAdapter.setList(icons);
				return;
			case 1:
			default:
				BannerViewHolder bannerHolder = (BannerViewHolder) holder;
				BannerBean banner = (BannerBean) data;
				bannerHolder.getClass();
				banner.getClass();
				AdapterBannerIndexLayoutBinding binding = bannerHolder.binding;
				binding.ivBanner.getClass();
				String image = banner.getImage();
				// Coil loads asynchronously: the same drawable is shown as placeholder while
				// loading and kept if the load fails.
				coil.ImageLoader imageLoader = coil.Coil.imageLoader(binding.ivBanner.getContext());
				coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(binding.ivBanner.getContext());
				request.data(image);
				request.target(binding.ivBanner);
				request.placeholder(2131231147);
				request.error(2131231147);
				imageLoader.enqueue(request.build());
				binding.tvBannerTitle.setText(banner.getTitle());
				binding.tvBannerHotTag.setText(banner.getSubscript());
				// The tag is hidden when the subscript is null or empty; for example "" gives GONE
				// and "HOT" gives VISIBLE.
				binding.tvBannerHotTag.setVisibility(TextUtils.isEmpty(banner.getSubscript()) ? View.GONE : View.VISIBLE);
				// The link is read from the banner captured at bind time, so a recycled holder
				// opens the link of its latest bind.
				bannerHolder.itemView.setOnClickListener(v -> DeepLinkingUtils.showDeepLinking(bannerHolder.itemView.getContext(), banner.getLink()));
				return;
		}
	}

	@Override
	public final Object onCreateHolder(ViewGroup group, int viewType) {
		switch (type) {
			case 0:
				group.getClass();
				View itemView = LayoutInflater.from(group.getContext()).inflate(2131492926, group, false);
				itemView.getClass();
				return new RecyclerViewHolder(itemView);
			default:
				group.getClass();
				View banner = LayoutInflater.from(group.getContext()).inflate(2131492927, group, false);
				banner.getClass();
				return new BannerViewHolder(banner);
		}
	}
}
