/*
 * Click handler for the more view of a style 1 or 2 module row. It appends the remaining entries
 * of the full content list to a RecordListAdapter that already shows the first four, then hides
 * the view.
 */
package index.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import records.RecordListAdapter;

public final class ShowMoreClickListener implements View.OnClickListener {
    public ShowMoreClickListener(RecordListAdapter adapter, List list, TextView moreView, int kind) {
        this.kind = kind;
        // Both branches store the same references; kind is 0 for style 1 and 1 for style 2.
        switch (kind) {
            case 0:
                this.adapter = adapter;
                this.list = list;
                this.moreView = moreView;
                break;
            default:
                this.adapter = adapter;
                this.list = list;
                this.moreView = moreView;
                break;
        }
    }

    @Override
    public void onClick(View it) {
        // Both kinds do the same. With seven entries, subList(4, 7) appends entries 4, 5 and 6,
        // while fewer than four entries would make subList throw IndexOutOfBoundsException. Hiding
        // the view afterwards keeps the tail from being appended twice.
        switch (this.kind) {
            case 0:
                this.adapter.addData(this.list.subList(4, this.list.size()));
                this.adapter.notifyDataSetChanged();
                this.moreView.setVisibility(View.GONE);
                break;
            default:
                adapter.addData(list.subList(4, list.size()));
                adapter.notifyDataSetChanged();
                moreView.setVisibility(View.GONE);
                break;
        }
    }

    public final int kind;
    public final RecordListAdapter adapter;
    public final List list;
    public final TextView moreView;
}
