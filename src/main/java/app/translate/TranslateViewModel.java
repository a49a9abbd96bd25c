/*
 * Holds two request pipelines, one for text and one for images; each is a MutableLiveData input
 * mapped through switchMap to a service call.
 */
package app.translate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.TranslateService;

public final class TranslateViewModel extends BaseViewModel {
    public final LiveData imageResult;
    public final MutableLiveData imageInputData;
    public final MutableLiveData inputData;
    public final TranslateService service;
    public final LiveData translateResult;

    public TranslateViewModel() {
        // Created once per view model and shared by both pipelines through
        // TranslateRequestFunction.
        this.service = ServiceCreator.getInstance().create(TranslateService.class);
        MutableLiveData textInput = new MutableLiveData<>();
        this.inputData = textInput;
        // Each new input value starts a new request, and switchMap stops forwarding the previous
        // one, so observers get only the result of the latest input.
        this.translateResult = Transformations.switchMap(textInput, (kotlin.jvm.functions.Function1) new TranslateRequestFunction(this, 0));
        MutableLiveData imageInput = new MutableLiveData<>();
        this.imageInputData = imageInput;
        this.imageResult = Transformations.switchMap(imageInput, (kotlin.jvm.functions.Function1) new TranslateRequestFunction(this, 1));
    }
}
