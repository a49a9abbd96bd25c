/*
 * Keeps the view binding for one index banner page, created once so each bind can reach the
 * banner's image and text views directly.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.databinding.AdapterBannerIndexLayoutBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

	public final AdapterBannerIndexLayoutBinding binding;


	public BannerViewHolder(View view) {
		super(view);
		AdapterBannerIndexLayoutBinding bind = AdapterBannerIndexLayoutBinding.bind(view);
		// Dereferencing here makes a null binding fail at construction.
		bind.getClass();
		binding = bind;
	}
}
