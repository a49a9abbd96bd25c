/*
 * Holds two request pipelines over one QuizDetailService. Posting a field map to quizIdInput runs
 * the detail call, and posting one to quizSessionIdInput runs the session call. Each result
 * appears on its paired LiveData, and switchMap drops the previous request's LiveData when a new
 * map arrives.
 */
package detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.QuizDetailService;

public final class QuizDetailViewModel extends ViewModel {
    public final QuizDetailService service = ServiceCreator.getInstance().create(QuizDetailService.class);
    /**
     * Each input is declared above its result because field initializers run in order and
     * switchMap needs its source to exist.
     */
    public final MutableLiveData quizIdInput = new MutableLiveData();
    public final LiveData<Resp<ResBean>> quizDetailResult = Transformations.switchMap(this.quizIdInput, (kotlin.jvm.functions.Function1) new QuizDetailMapper(this, 0));
    public final MutableLiveData quizSessionIdInput = new MutableLiveData();
    public final LiveData<Resp<ResBean>> quizSessionResult = Transformations.switchMap(this.quizSessionIdInput, (kotlin.jvm.functions.Function1) new QuizDetailMapper(this, 1));
}
