/*
 * Provides the load-more footer for a quick adapter. One root layout is inflated from a fixed
 * resource, and the complete, end, fail and loading states each return a different child of it.
 * emptyText lets the end state show caller-chosen text.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;

public final class EmptyStateAdapter extends BaseLoadMoreView {

	/**
	 * An empty value leaves the layout's own end text in place.
	 */
	public String emptyText = "";

	@Override
	public final View getLoadComplete(BaseViewHolder holder) {
		holder.getClass();
		return holder.getView(2131296861);
	}

	@Override
	public final View getLoadEndView(BaseViewHolder holder) {
		holder.getClass();
		View emptyView = holder.getView(2131296862);
		TextView emptyTextView = (TextView) emptyView.findViewById(2131297499);
		// Only non-empty text overrides the view, so setting an empty string later does not clear
		// an earlier override.
		if (this.emptyText.length() > 0) {
			emptyTextView.setText(emptyText);
		}
		return emptyView;
	}

	@Override
	public final View getLoadFailView(BaseViewHolder holder) {
		holder.getClass();
		return holder.getView(2131296863);
	}

	@Override
	public final View getLoadingView(BaseViewHolder holder) {
		holder.getClass();
		View errorView = holder.getView(2131296864);
		return errorView;
	}

	@Override
	public final View getRootView(ViewGroup group) {
		return AdapterUtilsKt.getItemView(group, 2131492939);
	}
}
