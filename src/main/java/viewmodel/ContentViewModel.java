package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.RecommendService;
import com.drabetro.zett.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the stream list and of the subject list. Each load posts a page request; only the
 * answer to the latest request reaches the observers.
 */
public final class ContentViewModel extends ViewModel {
    public final RecommendService recommendService = ServiceCreator.getInstance().create(RecommendService.class);

    public final MutableLiveData<Map<String, Object>> streamListTrigger = new MutableLiveData<>();
    /**
     * switchMap follows only the request made for the latest trigger value, so an older page's
     * answer that arrives late never reaches observers.
     */
    public final LiveData streamListData = Transformations.switchMap(streamListTrigger,
            params -> recommendService.getRecommendStream(TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromBean(params))));

    public final MutableLiveData<Map<String, Object>> subjectListTrigger = new MutableLiveData<>();
    public final LiveData subjectListData = Transformations.switchMap(subjectListTrigger,
            params -> recommendService.getRecommendSubject(TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromBean(params))));

    /**
     * setValue must run on the main thread; each call issues a fresh request, even for the page
     * already shown.
     */
    public final void loadStreamList(int page, int size) {
        streamListTrigger.setValue(pageParams(page, size));
    }

    public final void loadSubjectList(int page, int size) {
        subjectListTrigger.setValue(pageParams(page, size));
    }

    /**
     * Example: page 2, size 20 gives a body with page 2, size 20 and an empty sort.
     */
    private static Map<String, Object> pageParams(int page, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("sort", "");
        return params;
    }
}
