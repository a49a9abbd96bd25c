/*
 * Exposes the system service through LiveData pairs: setting a value on a trigger runs a
 * SystemServiceCall through Transformations.switchMap, and the matching result follows whatever
 * LiveData that call returns. Only feedback and help keep both their trigger and result as fields.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.SystemService;

public final class SystemViewModel extends ViewModel {

    public final SystemService systemService;

    public final MutableLiveData feedbackTrigger;
    public final LiveData feedbackResult;

    public final MutableLiveData helpTrigger;
    public final LiveData helpResult;

    public SystemViewModel() {
        // The service must exist before any trigger fires because each SystemServiceCall reads it
        // from this object at invoke time.
        this.systemService = ServiceCreator.getInstance().create(SystemService.class);

        this.feedbackTrigger = new MutableLiveData();
        // switchMap only calls invoke while feedbackResult has an active observer, and a new
        // trigger value drops the previous request's LiveData; the value must be a Map.
        this.feedbackResult = Transformations.switchMap(feedbackTrigger, (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 0));

        this.helpTrigger = new MutableLiveData();
        this.helpResult = Transformations.switchMap(helpTrigger, (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 1));

        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 2));

        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 3));

        // The about and setting requests share one trigger
        MutableLiveData sharedTrigger = new MutableLiveData();
        Transformations.switchMap(sharedTrigger, (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 4));

        new MutableLiveData();
        Transformations.switchMap(sharedTrigger, (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 5));

        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new SystemServiceCall(this, 6));

    }

}
