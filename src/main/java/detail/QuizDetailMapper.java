/*
 * Turns a map of request fields into a LiveData for switchMap. The map is serialized to JSON,
 * wrapped as a request body and sent through the view model's service. Mode 0 makes the quiz
 * detail call and any other mode makes the quiz session call.
 */
package detail;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import okhttp3.RequestBody;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

import function.DialogPresenter;

public final class QuizDetailMapper implements DialogPresenter {
    public final int mode;
    public final QuizDetailViewModel viewModel;

    public QuizDetailMapper(QuizDetailViewModel quizDetailViewModel, int mode) {
        this.mode = mode;
        this.viewModel = quizDetailViewModel;
    }

    @Override
    public final Object invoke(Object query) {
        int mode = this.mode;
        Map map = (Map) query;
        QuizDetailViewModel quizDetailViewModel = this.viewModel;
        switch (mode) {
            case 0:
                RequestBody quizBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                // A null body yields a new MutableLiveData that holds no value, so the result
                // LiveData gets nothing from this request.
                return quizBody != null ? quizDetailViewModel.service.detailQuiz(quizBody) : new MutableLiveData();
            default:
                RequestBody sessionBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map));
                return sessionBody != null ? quizDetailViewModel.service.detailQuizSession(sessionBody) : new MutableLiveData();
        }
    }
}
