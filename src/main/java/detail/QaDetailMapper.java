/*
 * Turns a map of request fields into a LiveData for switchMap. The map is serialized to JSON,
 * wrapped as a request body and sent through the view model's service. Mode 0 makes the QA detail
 * call and any other mode makes the QA session call.
 */
package detail;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import okhttp3.RequestBody;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

import function.DialogPresenter;

public final class QaDetailMapper implements DialogPresenter {
    public final int mode;
    public final QaDetailViewModel viewModel;

    public QaDetailMapper(QaDetailViewModel qaDetailViewModel, int mode) {
        this.mode = mode;
        this.viewModel = qaDetailViewModel;
    }

    @Override
    public final Object invoke(Object query) {
        int mode = this.mode;
        Map map = (Map) query;
        QaDetailViewModel qaDetailViewModel = this.viewModel;
        switch (mode) {
            case 0:
                RequestBody qaBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                // A null body yields a new MutableLiveData that holds no value, so the result
                // LiveData gets nothing from this request.
                return qaBody != null ? qaDetailViewModel.service.detailQa(qaBody) : new MutableLiveData();
            default:
                RequestBody sessionBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                return sessionBody != null ? qaDetailViewModel.service.detailQaSession(sessionBody) : new MutableLiveData();
        }
    }
}
