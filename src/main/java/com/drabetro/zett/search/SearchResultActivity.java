/*
 * Shows search results in four ViewPager2 tabs. Each tab holds a SearchShowFragment built from the
 * static searchKeyword and one of the types "", "ARTICLE", "VIDEO" or "SUBJECT". A new query typed
 * here updates that field and moves the keyword to the front of the shared MMKV search history. It
 * then hides the keyboard and tells each attached SearchShowFragment to refresh. The fragments are
 * created in the constructor, so searchKeyword must be set before the activity is instantiated.
 */
package com.drabetro.zett.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.DispatchAction;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivitySearchResultBinding;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.search.SearchEditorActionListener;

import app.click.ClickDispatcher;

import pager.SearchPagerAdapter;
import com.drabetro.zett.R;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;



@QAPMInstrumented
public final class SearchResultActivity extends BaseBindingActivity<ActivitySearchResultBinding> {
    /**
     * Starts empty. Being static, it keeps the last query across instances of this activity and is
     * written by SearchActivity before it starts this screen.
     */
    public static String searchKeyword = "";
    public final kotlin.Lazy lazyState = kotlin.LazyKt.lazy(new DispatchAction(this, 9));
    public final List searchTabs;
    public final SearchPagerAdapter pagerAdapter;

    public SearchResultActivity() {
        // Order matters: the fragment at each position must match titles at the same index in
        // onCreate, so all, article, video and topic line up. The list from Arrays.asList has a
        // fixed size.
        List searchTabs = java.util.Arrays.asList(new SearchShowFragment[]{SearchShowFragment.Companion.getInstance(searchKeyword, ""), SearchShowFragment.Companion.getInstance(searchKeyword, "ARTICLE"), SearchShowFragment.Companion.getInstance(searchKeyword, "VIDEO"), SearchShowFragment.Companion.getInstance(searchKeyword, "SUBJECT")});
        this.searchTabs = searchTabs;
        this.pagerAdapter = new SearchPagerAdapter(this, searchTabs);
    }

    /**
     * The static field is overwritten even when the new text is empty. The empty case still
     * returns before saving, hiding the keyboard or refreshing.
     */
    public static void onSearchEditorAction(SearchResultActivity activity, TextView view) {
        searchKeyword = view.getText().toString();
        if (searchKeyword.length() == 0) {
            return;
        }
        CacheStore.getInstance();
        // History is read back from storage rather than held in memory, then deduplicated the same
        // way as in SearchActivity: [x, y] plus a query for y is saved as [y, x].
        ArrayList searchHistoryList = CommonUtils.fromJsonArray(String.class, MMKV.mmkvWithID("cache_id_common").decodeString("searchHistory"));
        searchHistoryList.remove(searchKeyword);
        searchHistoryList.add(0, searchKeyword);
        CacheStore.getInstance();
        MMKV.mmkvWithID("cache_id_common").encode("searchHistory", CommonUtils.toJson(searchHistoryList));
        Object systemService = activity.getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(activity.binding.etSearch.getWindowToken(), 0);
        // Refreshes each SearchShowFragment the fragment manager currently holds. Fragments of
        // other types are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchShowFragment) {
                ((SearchShowFragment) fragment).refreshSearchKey(searchKeyword);
            }
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(SearchResultActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        this.binding.tvCancelSearch.setOnClickListener(new ClickDispatcher(this, 10));
        // Fills the field with the keyword this screen was opened for.
        this.binding.etSearch.setText(searchKeyword);
        this.binding.vpHolder.setAdapter(this.pagerAdapter);
        // With four pages, a limit of 4 keeps every tab's fragment created. That is why the
        // refresh loop in onSearchEditorAction can reach all of them.
        this.binding.vpHolder.setOffscreenPageLimit(4);
        ActivitySearchResultBinding activitySearchResultBinding = this.binding;
        TabLayout tabLayout = activitySearchResultBinding.tabLayout;
        ViewPager2 vpHolder = activitySearchResultBinding.vpHolder;
        // Links the tabs to the pager and keeps both in sync.
        int[] titles = {R.string.txt_all, R.string.txt_article, R.string.txt_video, R.string.txt_topic};
        // titles[position] assumes the adapter has exactly four pages; a fifth page would index
        // past the array.
        new TabLayoutMediator(tabLayout, vpHolder, (tab, position) -> tab.setText(titles[position])).attach();
        this.binding.etSearch.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SearchResultActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Activity
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(SearchResultActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SearchResultActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SearchResultActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SearchResultActivity.class.getName());
        super.onStop();
    }
}
