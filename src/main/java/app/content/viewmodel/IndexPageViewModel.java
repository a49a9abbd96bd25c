/*
 * Exposes four query and result LiveData pairs for an index page. Setting bannerQuery, topQuery,
 * contentQuery or iconQuery runs, through switchMap and an IndexSwitchFunction of type 0 to 3, the
 * banner, top, column content or icon request on one shared IndexService.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.IndexService;

public final class IndexPageViewModel extends ViewModel {
    public final IndexService indexService = ServiceCreator.getInstance().create(IndexService.class);
    public final int pageSize = 10;
    public final MutableLiveData bannerQuery = new MutableLiveData();
    public final LiveData bannerResult = Transformations.switchMap(bannerQuery, (kotlin.jvm.functions.Function1) new IndexSwitchFunction(this, 0));
    public final MutableLiveData topQuery = new MutableLiveData();
    public final LiveData topResult = Transformations.switchMap(topQuery, (kotlin.jvm.functions.Function1) new IndexSwitchFunction(this, 1));
    /**
     * page starts at 1 and can be changed by callers, while pageSize stays at 10.
     * IndexSwitchFunction reads neither field.
     */
    public int page = 1;
    public final MutableLiveData contentQuery = new MutableLiveData();
    public final LiveData contentResult = Transformations.switchMap(contentQuery, (kotlin.jvm.functions.Function1) new IndexSwitchFunction(this, 2));
    public final MutableLiveData iconQuery = new MutableLiveData();
    public final LiveData iconResult = Transformations.switchMap(iconQuery, (kotlin.jvm.functions.Function1) new IndexSwitchFunction(this, 3));
}
