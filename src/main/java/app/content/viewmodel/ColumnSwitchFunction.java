/*
 * Maps each new value of one of IndexViewModel's query LiveData to the LiveData of an IndexService
 * request, chosen by the type fixed at construction. Transformations.switchMap calls invoke every
 * time the query changes.
 */
package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import okhttp3.RequestBody;

import function.DialogPresenter;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

public final class ColumnSwitchFunction implements DialogPresenter {
    public final IndexViewModel viewModel;
    public final int type;

    public ColumnSwitchFunction(IndexViewModel indexViewModel, int type) {
        this.type = type;
        this.viewModel = indexViewModel;
    }

    @Override
    public final Object invoke(Object query) {
        // Type 0 ignores the query and calls columnAll. Any other type, which is 1 from
        // IndexViewModel, sends the Map query as a JSON body to columnDetail.
        switch (type) {
            case 0:

                return viewModel.indexService.columnAll();
            default:

                Map<String, ? extends Object> params = (Map<String, ? extends Object>) query;

                RequestBody requestBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(params));
                if (requestBody != null) {
                    return viewModel.indexService.columnDetail(requestBody);
                }
                return new MutableLiveData();
        }
    }
}
