/*
 * Holds two request pipelines over one QaDetailService. Posting a field map to qaIdInput runs the
 * detail call, and posting one to qaSessionIdInput runs the session call. Each result appears on
 * its paired LiveData, and switchMap drops the previous request's LiveData when a new map arrives.
 */
package detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.QaDetailService;

public final class QaDetailViewModel extends ViewModel {
    public final QaDetailService service = ServiceCreator.getInstance().create(QaDetailService.class);
    /**
     * Each input is declared above its result because field initializers run in order and
     * switchMap needs its source to exist.
     */
    public final MutableLiveData qaIdInput = new MutableLiveData();
    public final LiveData<Resp<ResBean>> qaDetailResult = Transformations.switchMap(this.qaIdInput, (kotlin.jvm.functions.Function1) new QaDetailMapper(this, 0));
    public final MutableLiveData qaSessionIdInput = new MutableLiveData();
    public final LiveData<Resp<ResBean>> qaSessionResult = Transformations.switchMap(this.qaSessionIdInput, (kotlin.jvm.functions.Function1) new QaDetailMapper(this, 1));
}
