/*
 * Sends a resource id and type to ViewCoralService.viewCoral. requestViewCount builds the map,
 * setting viewQuery triggers the switchMap, and viewResult emits the service's LiveData.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.ViewCoralService;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

public final class ViewCoralViewModel extends BaseViewModel {
    public static final int DEFAULT_OFFSET = 0;
    public final ViewCoralService viewCoralService = ServiceCreator.getInstance().create(ViewCoralService.class);
    public final MutableLiveData viewQuery = new MutableLiveData();
    public final LiveData viewResult = Transformations.switchMap(viewQuery, query -> viewCoralService.viewCoral(TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap((java.util.Map<String, ?>) query))));

    public final void requestViewCount(int id, String type) {
        // A null type fails here with NullPointerException. For requestViewCount(7, "ARTICLE") the
        // query becomes resId 7 and resType ARTICLE, which GsonUtils serializes into the request
        // body.
        type.getClass();
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        pairs[0] = new kotlin.Pair("resId", Integer.valueOf(id));
        pairs[1] = new kotlin.Pair("resType", type);
        Map<String, Object> map = MapsKt.mapOf(pairs);
        this.viewQuery.setValue(map);
    }
}
