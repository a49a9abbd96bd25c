/*
 * Holds the nested list of an icon page, looked up once by id so that each bind reuses it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHolder extends RecyclerView.ViewHolder {

	public final RecyclerView recyclerView;


	public RecyclerViewHolder(View view) {
		super(view);
		View found = view.findViewById(2131297173);
		// A missing view throws here, at creation, rather than later during binding.
		found.getClass();
		recyclerView = (RecyclerView) found;
	}
}
