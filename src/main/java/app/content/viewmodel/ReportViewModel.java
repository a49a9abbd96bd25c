/*
 * Sends a report by turning submitReport's arguments into a Map on reportQuery. switchMap
 * serializes that Map to JSON and passes it to SystemService.reportAdd, and reportResult emits the
 * LiveData of that call.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SystemService;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

public final class ReportViewModel extends ViewModel {
    public final SystemService systemService = ServiceCreator.getInstance().create(SystemService.class);
    public final MutableLiveData reportQuery = new MutableLiveData();
    public final LiveData reportResult = Transformations.switchMap(reportQuery, query -> systemService.reportAdd(TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap((java.util.Map<String, ?>) query))));

    public final void submitReport(int resId, String resType, String reason) {
        // A null reason throws NullPointerException here, before the map is built. resType has no
        // such check and can enter the map as null.
        reason.getClass();
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = new kotlin.Pair("resId", Integer.valueOf(resId));
        pairs[1] = new kotlin.Pair("resType", resType);
        pairs[2] = new kotlin.Pair("reason", reason);
        Map<String, Object> map = MapsKt.mapOf(pairs);
        this.reportQuery.setValue(map);
    }
}
