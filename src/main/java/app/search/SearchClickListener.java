/*
 * Click handler shared by the search screen's close control and its clear-history control, with
 * kind choosing which action runs.
 */
package app.search;

import android.view.View;

import com.drabetro.zett.search.SearchActivity;
import com.drabetro.zett.utils.cache.CacheStore;
import com.tencent.mmkv.MMKV;

public final class SearchClickListener implements View.OnClickListener {

    // 0 closes the screen, any other value clears the search history
    public final int kind;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                // The result is discarded, so this only throws if getInstance() returns null.
                CacheStore.getInstance().getClass();
                // Removes the stored history from the "cache_id_common" store, and loadHistory
                // then redraws the now-empty list.
                MMKV.mmkvWithID("cache_id_common").remove("searchHistory");
                activity.loadHistory();
                return;
        }
    }
}
