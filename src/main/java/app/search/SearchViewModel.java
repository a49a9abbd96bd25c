/*
 * Keeps the search state: the current request parameters, the page number and the fixed page size.
 * It turns each new parameter map into a search request. search starts again from page 1, while
 * SearchFragmentCallbacks.onLoadMore raises page and sets a new map itself.
 */
package app.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SearchService;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

public final class SearchViewModel extends BaseViewModel {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created once per view model from the shared ServiceCreator.
     */
    public final SearchService searchService = ServiceCreator.getInstance().create(SearchService.class);
    public final MutableLiveData searchParams = new MutableLiveData<>();
    public final int pageSize = 10;
    public int page = 1;

    /**
     * Each new searchParams value is serialized to a JSON request body and sent through
     * searchContent. The LiveData that call returns becomes the current result, and switchMap
     * stops forwarding any earlier one.
     */
    public final LiveData searchResult;

    public SearchViewModel() {
        LiveData switchMap = Transformations.switchMap(this.searchParams, (kotlin.jvm.functions.Function1) params ->
                searchService.searchContent(TTKTXKt.toRequestBodyJSON(CommonUtils.toJson((Map) params))));
        this.searchResult = switchMap;
    }

    /**
     * For example, search("cat", "") sets {keyword=cat, page=1, size=10}, and a non-empty resType
     * adds a resType entry. Either argument being null throws NullPointerException.
     */
    public final void search(String keyword, String resType) {
        keyword.getClass();
        resType.getClass();
        
        // Resetting here makes handleSearchResult replace the list instead of appending to it.
        this.page = 1;
        
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("keyword", keyword);
        pairs[1] = new Pair<>("page", Integer.valueOf(this.page));
        pairs[2] = new Pair<>("size", Integer.valueOf(this.pageSize));
        
        LinkedHashMap searchParams = new LinkedHashMap(MapsKt.mapCapacity(3));
        MapsKt.putAll(searchParams, pairs);
        
        if (resType.length() > 0) {
            searchParams.put("resType", resType);
        }
        
        this.searchParams.setValue(searchParams);
    }
}
