/*
 * Click handler that expands a nested list that shows only its first four entries. It appends the
 * remaining entries to the IndexMultiAdapter, hides the more view and reattaches the adapter.
 */
package index.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.IndexMultiAdapter;

import java.util.List;

public final class ExpandListClickListener implements View.OnClickListener {
    public ExpandListClickListener(RecyclerView recyclerView, IndexMultiAdapter adapter, List list, TextView moreView) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.list = list;
        this.moreView = moreView;
    }

    @Override
    public void onClick(View view) {
        // Detaching the adapter and attaching it again around the update makes the RecyclerView
        // bind every row afresh instead of keeping its old views.
        recyclerView.setAdapter(null);
        // Assumes the first four items are already shown. The list must hold at least four
        // entries, or subList throws IndexOutOfBoundsException.
        adapter.addData(list.subList(4, list.size()));
        adapter.notifyDataSetChanged();
        // Hiding the view prevents a second click from appending the same items again.
        moreView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    public final RecyclerView recyclerView;
    public final IndexMultiAdapter adapter;
    public final List list;
    public final TextView moreView;
}
