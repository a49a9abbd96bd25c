/*
 * Runs the search entry screen: a text field, a flow-laid list of past searches, and cancel and
 * delete-history buttons whose handlers are SearchClickListener instances. Submitting a query or
 * tapping a history entry moves that keyword to the front of the history. The list is then saved
 * as JSON in the "cache_id_common" MMKV store under "searchHistory". SearchResultActivity opens
 * next, after the keyword is handed over through its static searchKeyword field.
 */
package com.drabetro.zett.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivitySearchBinding;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.widget.FlowLayoutManager;
import com.tencent.mmkv.MMKV;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.home.adapter.IndexMultiAdapter;

import app.search.SearchClickListener;
import app.search.SearchEditorActionListener;

import java.util.ArrayList;

@QAPMInstrumented
public final class SearchActivity extends BaseBindingActivity<ActivitySearchBinding> {
    public static final int defaultCode = 0;
    public final IndexMultiAdapter historyAdapter = new IndexMultiAdapter(2131492952, 1, null);
    /**
     * Newest first, since addToHistory inserts at index 0. loadHistory replaces the whole list
     * with a freshly decoded one.
     */
    public ArrayList historyList = new ArrayList();
    public String keyword = "";

    public static void open(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Removing before inserting keeps each keyword once: history [b, a] plus a search for a gives
     * [a, b], not [a, b, a]. The adapter and the stored JSON are updated from the same list, and
     * nothing caps its length.
     */
    public final void addToHistory() {
        this.historyList.remove(this.keyword);
        this.historyList.add(0, this.keyword);
        this.historyAdapter.setList(this.historyList);
        CacheStore.getInstance();
        MMKV.mmkvWithID("cache_id_common").encode("searchHistory", CommonUtils.toJson(this.historyList));
    }

    // The search history is kept as a JSON list in MMKV.
    public final void loadHistory() {
        CacheStore.getInstance();
        // The decoded list becomes both the field and the adapter's data. The isEmpty check below
        // needs it to be non-null.
        ArrayList list = this.historyList = CommonUtils.fromJsonArray(String.class, MMKV.mmkvWithID("cache_id_common").decodeString("searchHistory"));
        this.historyAdapter.setList(list);
        // The history panel is hidden when there are no entries.
        binding.clHistory.setVisibility(this.historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The tapped entry becomes the keyword and moves to the front of the history. The keyword then
     * goes through a static field rather than the Intent, so it has to be set before
     * startActivity.
     */
    public static void onHistoryItemClick(SearchActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.keyword = (String) activity.historyAdapter.getData().get(position);
        activity.addToHistory();
        Context context = activity.mContext;
        String keyword = activity.keyword;
        SearchResultActivity.searchKeyword = keyword;
        context.startActivity(new Intent(context, SearchResultActivity.class));
    }

    /**
     * The text is read before the field is cleared. An empty query returns at once, so nothing is
     * saved and no screen opens.
     */
    public static void onSearchEditorAction(SearchActivity activity, TextView view) {
        activity.keyword = view.getText().toString();
        if (activity.keyword.length() == 0) {
            return;
        }
        activity.addToHistory();
        activity.binding.etSearch.setText("");
        // "input_method" is the input method service name, and its result is cast to
        // InputMethodManager to hide the keyboard.
        Object systemService = activity.getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(activity.binding.etSearch.getWindowToken(), 0);
        Context context = activity.mContext;
        String keyword = activity.keyword;
        SearchResultActivity.searchKeyword = keyword;
        context.startActivity(new Intent(context, SearchResultActivity.class));
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        // The QAPM calls here and in the lifecycle methods below surround the super calls so the
        // performance monitor can time each lifecycle step.
        QAPMTraceEngine.startTracing(SearchActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        this.binding.tvCancelSearch.setOnClickListener(new SearchClickListener(this, 0));
        this.binding.rvSearchHistory.setLayoutManager(new FlowLayoutManager());
        this.binding.rvSearchHistory.setAdapter(this.historyAdapter);
        // Focus is requested so the field is ready for typing as soon as the screen shows.
        this.binding.etSearch.setFocusable(true);
        this.binding.etSearch.setFocusableInTouchMode(true);
        this.binding.etSearch.requestFocus();
        loadHistory();
        this.binding.etSearch.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        // The lambda passes this activity to the static handler, which reads the tapped keyword
        // from the adapter's data by position.
        this.historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(this, adapter, view, position));
        this.binding.ivDelHistory.setOnClickListener(new SearchClickListener(this, 1));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SearchActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Activity
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(SearchActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SearchActivity.class.getName());
        super.onResume();
        // Reloading here picks up history that SearchResultActivity saved while this screen was in
        // the background.
        loadHistory();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SearchActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SearchActivity.class.getName());
        super.onStop();
    }
}
