/*
 * Fetches version information each time a value is set on versionQuery. The value itself is
 * ignored, and versionResult emits the LiveData returned by getVersionInfo.
 */
package app.content.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.VersionInfoService;


public final class VersionViewModel extends ViewModel {
    public final VersionInfoService versionInfoService = ServiceCreator.getInstance().create(VersionInfoService.class);
    public final MutableLiveData versionQuery = new MutableLiveData();
    public final LiveData versionResult = Transformations.switchMap(versionQuery, query -> versionInfoService.getVersionInfo());
}
