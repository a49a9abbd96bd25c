/*
 * Turns a request map into a call on the view model's TranslateService and serves as the switchMap
 * function in TranslateViewModel.
 */
package app.translate;

import com.drabetro.zett.ktx.TTKTXKt;

import function.DialogPresenter;

import com.drabetro.zett.service.TranslateService;
import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

public final class TranslateRequestFunction implements DialogPresenter {
    public final int action;

    public final TranslateViewModel viewModel;

    public TranslateRequestFunction(TranslateViewModel translateViewModel, int action) {
        this.action = action;
        this.viewModel = translateViewModel;
    }

    @Override // function.DialogPresenter
    public final Object invoke(Object query) {
        // The map is serialized to JSON and wrapped as a JSON request body; action 0 calls
        // translateText and every other code calls translateImage. The returned object becomes the
        // source whose values switchMap forwards.
        Map map = (Map) query;
        switch (this.action) {
            case 0: {
                // The service is read at call time, which is after the view model constructor has
                // assigned it.
                TranslateService service = this.viewModel.service;
                String json = CommonUtils.toJson(map);
                return service.translateText(TTKTXKt.toRequestBodyJSON(json));
            }
            default: {
                TranslateService service = this.viewModel.service;
                String json = CommonUtils.toJson(map);
                return service.translateImage(TTKTXKt.toRequestBodyJSON(json));
            }
        }
    }
}
