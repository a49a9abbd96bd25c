/*
 * Converts each query Map set on an IndexPageViewModel query into the LiveData of an IndexService
 * call, with the target chosen by the type given at construction. Every branch serializes the Map
 * to JSON and wraps it as a request body. When that body is non-null it calls the service;
 * otherwise it returns an empty MutableLiveData, so the result emits nothing.
 */
package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import okhttp3.RequestBody;

import function.DialogPresenter;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

public final class IndexSwitchFunction implements DialogPresenter {
    public final IndexPageViewModel viewModel;
    public final int type;

    public IndexSwitchFunction(IndexPageViewModel indexPageViewModel, int type) {
        this.type = type;
        this.viewModel = indexPageViewModel;
    }

    @Override
    public final Object invoke(Object query) {
        // The cast runs before the switch, so every type needs a Map query. Any other value throws
        // ClassCastException before a request is built.
        Map<String, ? extends Object> map = (Map<String, ? extends Object>) query;
        switch (type) {
            case 0:

                RequestBody bannerBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                if (bannerBody != null) {
                    return viewModel.indexService.indexBanner(bannerBody);
                }
                return new MutableLiveData();
            case 1:

                RequestBody topBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                if (topBody != null) {
                    return viewModel.indexService.indexTop(topBody);
                }
                return new MutableLiveData();
            case 2:

                RequestBody columnContentBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                if (columnContentBody != null) {
                    return viewModel.indexService.columnContent(columnContentBody);
                }
                return new MutableLiveData();
            // Type 3 from IndexPageViewModel reaches the icon request here, as does any type above
            // 2 or below 0.
            default:

                RequestBody iconBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));

                if (iconBody != null) {
                    return viewModel.indexService.indexIcon(iconBody);
                }
                return new MutableLiveData();
        }
    }
}
