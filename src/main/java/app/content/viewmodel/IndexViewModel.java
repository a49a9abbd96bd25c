/*
 * Drives column requests through two query and result LiveData pairs, both handled by
 * ColumnSwitchFunction. Any value set on columnQuery fetches all columns, with the value itself
 * ignored, while a Map set on detailQuery is sent as JSON to columnDetail.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.IndexService;

public final class IndexViewModel extends ViewModel {
    public final IndexService indexService = ServiceCreator.getInstance().create(IndexService.class);
    public final MutableLiveData columnQuery = new MutableLiveData();
    public final LiveData columnResult = Transformations.switchMap(columnQuery, (kotlin.jvm.functions.Function1) new ColumnSwitchFunction(this, 0));
    public final MutableLiveData detailQuery = new MutableLiveData();
    public final LiveData detailResult = Transformations.switchMap(detailQuery, (kotlin.jvm.functions.Function1) new ColumnSwitchFunction(this, 1));
}
