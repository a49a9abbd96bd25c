/*
 * Drives one channel's home page, which has a banner carousel, a carousel of icon pages, a
 * top-news list and a paged news feed. initData reads the channel from the arguments and wires the
 * listeners and adapters. It then fills each section from CacheStore, registers observers on the
 * view model's four result LiveData, and only then calls loadData to post the four queries. The
 * static result handlers refresh their section only on code 0. Each one toggles the section's
 * visibility and writes the data to the "cache_id_network" MMKV store under a key built from a
 * section prefix, the channel id and the current language.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabetro.zett.app.ResType;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentIndexBinding;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.IconBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.pro.a0_2;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.access.AccessGate;
import app.adapter.IndexBannerAdapter;
import app.click.IndexedObserver;
import app.click.ShareEventObserver;
import app.content.viewmodel.IndexPageViewModel;
import app.content.viewmodel.VersionViewModel;
import app.home.adapter.IndexMultiAdapter;
import app.record.RecordListAdapter;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class IndexFragment extends BaseBindingFragment<FragmentIndexBinding> {
    /**
     * Created on the first getValue through IndexFragmentSupplier type 0. getNewsViewModel casts
     * it to IndexPageViewModel, whose page and pageSize drive the feed paging.
     */
    public final Lazy newsViewModelLazy = kotlin.e_2.b(
            new IndexFragmentSupplier(this, 0));

    /**
     * Built by supplier type 1 and cast to VersionViewModel. It is used only when isDefault is
     * true.
     */
    public final Lazy channelViewModelLazy = kotlin.e_2.b(
            new IndexFragmentSupplier(this, 1));

    public final IndexMultiAdapter topNewsAdapter = new IndexMultiAdapter(2131492964, 4, null);

    public final RecordListAdapter newsAdapter = new RecordListAdapter(false);

    /**
     * Set from the "isDefault" argument; only the default channel observes versionResult.
     */
    public boolean isDefault;

    /**
     * Channel id from the "id" argument, with a missing value turned into an empty string. It goes
     * into every query and every cache key.
     */
    public String channelId = "";

    /**
     * True shows the feed as a single column. setListMode keeps the toggle icons, the layout
     * manager and the adapter in step with it.
     */
    public boolean isListMode = true;

    public final IndexBannerAdapter functionAdapter;

    public final IndexBannerAdapter bannerAdapter;

    /**
     * Each banner adapter gets its own list, which is also stored as its dataList. The handlers
     * and initData clear and refill that same list in place and then notify, rather than handing
     * the adapter a new list.
     */
    public IndexFragment() {
        ArrayList functionItems = new ArrayList();
        IndexBannerAdapter functionBannerAdapter = new IndexBannerAdapter(0, functionItems);
        functionBannerAdapter.dataList = functionItems;
        functionAdapter = functionBannerAdapter;
        ArrayList bannerItems = new ArrayList();
        IndexBannerAdapter imageBannerAdapter = new IndexBannerAdapter(1, bannerItems);
        imageBannerAdapter.dataList = bannerItems;
        bannerAdapter = imageBannerAdapter;
    }

    /**
     * Attaches the adapter only if rvTopNews has none yet, since initData may already have
     * attached it from the cache. A null data list leaves the adapter and cache untouched and
     * hides the list, and a non-empty one is shown. A non-zero code changes nothing.
     */
    public static void onTopNewsResult(IndexFragment fragment, Resp resp) {
        if (resp.getCode() == 0) {
            IndexMultiAdapter adapter = fragment.topNewsAdapter;
            if (fragment.binding.rvTopNews.getAdapter() == null) {
                fragment.binding.rvTopNews.setAdapter(adapter);
            }
            List data = (List) resp.getData();
            if (data != null) {
                adapter.r((Collection) data);
                CacheStore cacheStore = CacheStore.getInstance();
                String channelId = fragment.channelId;
                cacheStore.getClass();
                // The key joins the prefix, the channel id and the current language, so each
                // channel and language keeps its own copy.
                MMKV.mmkvWithID("cache_id_network")
                        .encode(a0_2.k("cache_key_channel_topnews", channelId).append(LanguageUtils.getLanguage()).toString(),
                                CommonUtils.serialize(data));
            }
            Collection data1 = (Collection) resp.getData();
            if (data1 != null && !data1.isEmpty()) {
                fragment.binding.rvTopNews.setVisibility(0);
                return;
            }
            fragment.binding.rvTopNews.setVisibility(8);
        }
    }

    /**
     * Null or empty data hides the banner layout but keeps the old items and the cached copy;
     * otherwise the items are replaced and cached. A non-zero code changes nothing.
     */
    public static void onBannerResult(IndexFragment fragment, Resp resp) {
        if (resp.getCode() == 0) {
            Collection data = (Collection) resp.getData();
            if (data != null && !data.isEmpty()) {
                fragment.binding.bannerLayout.setVisibility(0);
                IndexBannerAdapter adapter = fragment.bannerAdapter;
                List banners = (List) resp.getData();
                ArrayList items = adapter.dataList;
                if (items != null) {
                    items.clear();
                }
                if (items != null) {
                    items.addAll((Collection) banners);
                }
                adapter.notifyDataSetChanged();
                CacheStore cacheStore = CacheStore.getInstance();
                List cached = (List) resp.getData();
                String channelId = fragment.channelId;
                cacheStore.getClass();
                MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
                if (cached == null) {
                    mmkv.remove(a0_2.k("cache_key_channel_banner", channelId).append(LanguageUtils.getLanguage()).toString());
                    return;
                }
                mmkv.encode(a0_2.k("cache_key_channel_banner", channelId).append(LanguageUtils.getLanguage()).toString(),
                        CommonUtils.serialize(cached));
                return;
            }
            fragment.binding.bannerLayout.setVisibility(8);
        }
    }

    /**
     * A non-zero code hides the icon carousel and leaves the cache alone. Code 0 caches the data
     * as it came and shows the carousel only if at least one page was built.
     */
    public static void onIconResult(IndexFragment fragment, Resp resp) {
        int code = resp.getCode();
        int hidden = 8;
        if (code == 0) {
            ArrayList rows = new ArrayList();
            List row = new ArrayList();
            List data = (List) resp.getData();
            if (data != null) {
                // group the icons into pages of four
                int index = 0;
                // Worked example: 10 icons give pages of 4, 4 and 2, and the last page is flushed
                // because its index, 9, is the final one. 8 icons give exactly two pages, since
                // the row is reset after each flush and no empty page is added.
                for (Object obj : data) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    row.add((IconBean) obj);
                    if (row.size() == 4 || index == ((List) resp.getData()).size() - 1) {
                        rows.add(row);
                        row = new ArrayList();
                    }
                    index = next;
                }
            }
            CacheStore cacheStore = CacheStore.getInstance();
            List cached = (List) resp.getData();
            String channelId = fragment.channelId;
            cacheStore.getClass();
            MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
            if (cached == null) {
                mmkv.remove(a0_2.k("cache_key_channel_custom_icon", channelId).append(LanguageUtils.getLanguage()).toString());
            } else {
                mmkv.encode(a0_2.k("cache_key_channel_custom_icon", channelId).append(LanguageUtils.getLanguage()).toString(),
                        CommonUtils.serialize(cached));
            }
            IndexBannerAdapter adapter = fragment.functionAdapter;
            ArrayList items = adapter.dataList;
            if (items != null) {
                items.clear();
            }
            if (items != null) {
                items.addAll(rows);
            }
            adapter.notifyDataSetChanged();
            fragment.binding.bannerFunc.setVisibility(!rows.isEmpty() ? 0 : hidden);
            return;
        }
        fragment.binding.bannerFunc.setVisibility(8);
    }

    /**
     * Disables nested scrolling on the feed first, then passes the negated scroll offsets, which
     * are the distances back to the origin. With scrollY 1200, for example, the vertical argument
     * is -1200.
     */
    public static void scrollToTop(IndexFragment fragment) {
        fragment.binding.rvNews.setNestedScrollingEnabled(false);
        NestedScrollView nestedScroll = fragment.binding.nestedScroll;
        nestedScroll.v(0 - nestedScroll.getScrollX(), 0 - nestedScroll.getScrollY(), false);
    }

    /**
     * Only a code-0 response with a non-empty list changes the feed. Page 1 replaces the items,
     * reattaches the adapter and is cached, while later pages are appended through b. The
     * smartRefresh calls below run in every case, failed and empty loads included.
     */
    public static void onNewsResult(IndexFragment fragment, Resp resp) {
        int code = resp.getCode();
        List list = null;
        Collection data;
        if (code == 0 && (data = (Collection) resp.getData()) != null && !data.isEmpty()) {
            list = (List) resp.getData();
            IndexPageViewModel viewModel = fragment.getNewsViewModel();
            RecordListAdapter adapter = fragment.newsAdapter;
            if (viewModel.page == 1) {
                adapter.r((Collection) list);
                // Setting the adapter to null and back makes RecyclerView drop its current item
                // views and lay out the new first page from scratch.
                fragment.binding.rvNews.setAdapter(null);
                fragment.binding.rvNews.setAdapter(adapter);
                // Only the first page is written to the cache; appended pages are not.
                CacheStore cacheStore = CacheStore.getInstance();
                String channelId = fragment.channelId;
                cacheStore.getClass();
                MMKV mmkv = MMKV.mmkvWithID("cache_id_network");
                if (list == null) {
                    mmkv.remove(a0_2.k("cache_key_channel_fall", channelId).append(LanguageUtils.getLanguage()).toString());
                } else {
                    mmkv.encode(a0_2.k("cache_key_channel_fall", channelId).append(LanguageUtils.getLanguage()).toString(),
                            CommonUtils.serialize(list));
                }
                Collection data1 = (Collection) resp.getData();
                if (data1 != null && !data1.isEmpty()) {
                    fragment.binding.tvHotNewsLayout.setVisibility(0);
                } else {
                    fragment.binding.tvHotNewsLayout.setVisibility(8);
                }
            } else {
                adapter.b((Collection) list);
            }
        } else {
            int page = fragment.getNewsViewModel().page;
        }
        fragment.binding.smartRefresh.q();
        fragment.binding.smartRefresh.n();
        // a page shorter than the page size means there is nothing more to load
        if (list != null && list.size() < fragment.getNewsViewModel().pageSize) {
            // With pageSize 20 and a page of 7 items, p is called. A null list, left by a failed
            // or empty response, never reaches it.
            fragment.binding.smartRefresh.p();
        }
    }

    @Override
    public final void initData() {
        // Arguments are optional; without them the channel id stays empty and isDefault stays
        // false.
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            String d10 = bundle2.getString("id");
            if (d10 == null) {
                d10 = "";
            }
            this.channelId = d10;
            bundle2.getString("name");
            this.isDefault = bundle2.getBoolean("isDefault");
        }
        // Sets versionQuery to its current value so its observers see it again, with the
        // versionResult observer already in place.
        if (this.isDefault) {
            LiveData versionResult =
                    ((VersionViewModel) channelViewModelLazy.getValue()).versionResult;
            versionResult.observe(this, new IndexedObserver(3, new RespCallback(this, 3)));
            MutableLiveData mutableLiveData =
                    ((VersionViewModel) channelViewModelLazy.getValue()).versionQuery;
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
        binding.rvTopNews.setLayoutManager(new LinearLayoutManager(1));
        binding.rvNews.setLayoutManager(new StaggeredGridLayoutManager(1));
        binding.rvNews.setAdapter(newsAdapter);
        // Tap handlers for the two view toggles, IndexClickListener codes 0 and 1.
        binding.ivShowList.setOnClickListener(
                new IndexClickListener(this, 0));
        binding.ivShowFall.setOnClickListener(
                new IndexClickListener(this, 1));
        // observeSticky also delivers a "back_to_top" event that was posted before this fragment
        // subscribed.
        LiveEventBus.get("back_to_top")
                .observeSticky(this, new ShareEventObserver(this, 4));
        // The same IndexEventListener class serves both adapters and the refresh layout; codes 0
        // to 3 tell them apart.
        topNewsAdapter.f =
                new IndexEventListener(this, 0);
        newsAdapter.f =
                new IndexEventListener(this, 1);
        binding.smartRefresh.c0 =
                new IndexEventListener(this, 2);
        binding.smartRefresh.z(
                new IndexEventListener(this, 3));
        binding.xbBanner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mActivity));
        binding.bannerFunc.setAdapter(functionAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mActivity));
        // Cached sections are shown first so the page has content before any network answer
        // arrives. Each getter is called once to test for content and again to load it.
        CacheStore cacheStore = CacheStore.getInstance();
        String str = channelId;
        cacheStore.getClass();
        List collection = CacheStore.getChannelBanners(str);
        if (collection != null && !collection.isEmpty()) {
            binding.bannerLayout.setVisibility(0);
            CacheStore cacheStore2 = CacheStore.getInstance();
            String str2 = channelId;
            cacheStore2.getClass();
            List list = CacheStore.getChannelBanners(str2);
            ArrayList bannerItems = bannerAdapter.dataList;
            if (bannerItems != null) {
                bannerItems.clear();
            }
            if (bannerItems != null) {
                bannerItems.addAll(list);
            }
            bannerAdapter.notifyDataSetChanged();
        }
        CacheStore cacheStore3 = CacheStore.getInstance();
        String str3 = channelId;
        cacheStore3.getClass();
        List collection2 =
                CacheStore.getTopNews(str3);
        // Unlike onTopNewsResult, the cached path attaches topNewsAdapter unconditionally and does
        // not touch the list's visibility.
        if (collection2 != null && !collection2.isEmpty()) {
            CacheStore cacheStore4 = CacheStore.getInstance();
            String str4 = channelId;
            cacheStore4.getClass();
            List list2 =
                    CacheStore.getTopNews(str4);
            IndexMultiAdapter indexMultiAdapter = topNewsAdapter;
            indexMultiAdapter.r(list2);
            binding.rvTopNews.setAdapter(indexMultiAdapter);
        }
        CacheStore cacheStore5 = CacheStore.getInstance();
        String str5 = channelId;
        cacheStore5.getClass();
        List collection3 =
                CacheStore.getFallRes(str5);
        // Cached feed items replace the adapter contents, and the adapter is detached and
        // reattached just as onNewsResult does for page 1.
        if (collection3 != null && !collection3.isEmpty()) {
            CacheStore cacheStore6 = CacheStore.getInstance();
            String str6 = channelId;
            cacheStore6.getClass();
            List list3 = CacheStore.getFallRes(str6);
            RecordListAdapter recordListAdapter = newsAdapter;
            recordListAdapter.r(list3);
            binding.rvNews.setAdapter(null);
            binding.rvNews.setAdapter(recordListAdapter);
        }
        CacheStore cacheStore7 = CacheStore.getInstance();
        String str7 = channelId;
        cacheStore7.getClass();
        List collection4 =
                CacheStore.getCustomIcons(str7);
        if (collection4 != null && !collection4.isEmpty()) {
            List rows = new ArrayList();
            List data = new ArrayList();
            CacheStore cacheStore8 = CacheStore.getInstance();
            String str8 = channelId;
            cacheStore8.getClass();
            List dataResult = CacheStore.getCustomIcons(str8);
            if (dataResult != null) {
                // group the icons into pages of four
                for (int i10 = 0; i10 < dataResult.size(); i10++) {
                    Object obj = dataResult.get(i10);
                    if (i10 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    data.add((IconBean) obj);
                    if (data.size() == 4 || i10 == dataResult.size() - 1) {
                        rows.add(data);
                        data = new ArrayList();
                    }
                }
            }
            ArrayList functionItems = functionAdapter.dataList;
            if (functionItems != null) {
                functionItems.clear();
            }
            if (functionItems != null) {
                functionItems.addAll(rows);
            }
            functionAdapter.notifyDataSetChanged();
            binding.bannerFunc.setVisibility(rows.isEmpty() ? 8 : 0);
        }
        // The four result observers are attached before loadData posts the queries, so they are in
        // place for whatever those queries produce.
        LiveData liveData = getNewsViewModel().bannerResult;
        RespCallback respCallback =
                new RespCallback(this, 4);
        liveData.observe(this, new IndexedObserver(3, respCallback));
        LiveData liveData2 = getNewsViewModel().topResult;
        RespCallback respCallback2 =
                new RespCallback(this, 0);
        liveData2.observe(this, new IndexedObserver(3, respCallback2));
        LiveData liveData3 = getNewsViewModel().contentResult;
        RespCallback respCallback3 =
                new RespCallback(this, 1);
        liveData3.observe(this, new IndexedObserver(3, respCallback3));
        LiveData liveData4 = getNewsViewModel().iconResult;
        RespCallback respCallback4 =
                new RespCallback(this, 2);
        liveData4.observe(this, new IndexedObserver(3, respCallback4));
        loadData();
    }

    /**
     * Creates the view model on the first call through newsViewModelLazy and returns that same
     * instance afterwards.
     */
    public final IndexPageViewModel getNewsViewModel() {
        return (IndexPageViewModel) newsViewModelLazy.getValue();
    }

    /**
     * ResType.valueOf throws for a type name it does not know. That, like any other exception
     * inside the try, ends in a toast of a string resource followed by the raw type. Enum
     * constants without a case do nothing.
     */
    public final void openResource(ResBean resBean) {
        try {
            switch (ResType.valueOf(resBean.getType())) {
                case H5:
                    DeepLinkingUtils.showDeepLinkingForH5(this.mActivity, resBean.getData().getLink(), resBean);
                    break;
                case STREAM:
                case VIDEO: {
                    Context context = this.mActivity;
                    Intent intent = new Intent(context, VideoDetailsActivity.class);
                    // The target activities get their ids through static fields set just before
                    // startActivity, not through intent extras.
                    VideoDetailsActivity.resId = resBean.getId();
                    VideoDetailsActivity.resType = resBean.getType();
                    context.startActivity(intent);
                    break;
                }
                case ARTICLE: {
                    Context context = this.mActivity;
                    NewsDetailActivity.articleId = resBean.getId();
                    context.startActivity(new Intent(context, NewsDetailActivity.class));
                    break;
                }
                case SUBJECT: {
                    Context context = this.mActivity;
                    SubjectDetailsActivity.subjectId = resBean.getId();
                    context.startActivity(new Intent(context, SubjectDetailsActivity.class));
                    break;
                }
                case QUIZ: {
                    AppCompatActivity mActivity = this.mActivity;
                    mActivity.getClass();
                    // QUIZ and QA go through AccessGate.runWithCheck with a ResourceOpenAction,
                    // codes 1 and 0, instead of starting an activity directly.
                    AccessGate.runWithCheck(mActivity, true, new ResourceOpenAction(this, resBean, 1));
                    break;
                }
                case QA: {
                    AppCompatActivity mActivity2 = this.mActivity;
                    mActivity2.getClass();
                    AccessGate.runWithCheck(mActivity2, true, new ResourceOpenAction(this, resBean, 0));
                    break;
                }
                default:
                    break;
            }
        } catch (Exception unused) {
            ToastUtils.showToast(getString(2131820897) + resBean.getType());
        }
    }

    /**
     * Posts the banner, top-news, feed and icon queries for the current channel, each a map keyed
     * by "id".
     */
    public final void loadData() {
        IndexPageViewModel newsViewModel = getNewsViewModel();
        String channelId = this.channelId;
        newsViewModel.getClass();
        channelId.getClass();
        newsViewModel.bannerQuery.setValue(MapsKt.D(new Pair("id", channelId)));
        IndexPageViewModel newsViewModel2 = getNewsViewModel();
        String channelId2 = this.channelId;
        newsViewModel2.getClass();
        channelId2.getClass();
        newsViewModel2.topQuery.setValue(MapsKt.D(new Pair("id", channelId2)));
        IndexPageViewModel newsViewModel3 = getNewsViewModel();
        String channelId3 = this.channelId;
        newsViewModel3.getClass();
        channelId3.getClass();
        // Resetting page to 1 before the map is built puts page 1 in the request. It also makes
        // onNewsResult treat the answer as a fresh first page, which replaces the feed and is
        // cached.
        newsViewModel3.page = 1;
        newsViewModel3.contentQuery.setValue(MapsKt.E(new Pair[]{
                new Pair("id", channelId3),
                new Pair("page", newsViewModel3.page),
                new Pair("size", newsViewModel3.pageSize),
                new Pair("sort", "")
        }));
        IndexPageViewModel newsViewModel4 = getNewsViewModel();
        String channelId4 = this.channelId;
        newsViewModel4.getClass();
        channelId4.getClass();
        newsViewModel4.iconQuery.setValue(MapsKt.D(
                new Pair("id", channelId4)));
    }

    /**
     * Swaps both toggle icons and passes 1 in list mode, or 2 otherwise, to the layout manager's
     * z. This requires rvNews to keep the StaggeredGridLayoutManager set in initData. The adapter
     * is then told the mode and redrawn in full.
     */
    public final void setListMode(boolean z10) {
        isListMode = z10;
        binding.ivShowList
                .setImageResource(z10 ? 2131231007 : 2131231008);
        binding.ivShowFall
                .setImageResource(isListMode ? 2131230985 : 2131230984);
        RecyclerView.LayoutManager layoutManager = binding.rvNews.getLayoutManager();
        layoutManager.getClass();
        ((StaggeredGridLayoutManager) layoutManager).z(this.isListMode ? 1 : 2);
        boolean isListMode = this.isListMode;
        newsAdapter.setListMode(isListMode);
        newsAdapter.notifyDataSetChanged();
    }
}
