/*
 * Receives a Resp for the subject details screen. Type 0 passes it to the activity's response
 * handler. Any other type sends its code and message to the coral view model's error handling.
 * Each branch returns Unit, so the handler fits a Kotlin function type.
 */
package app.subject;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

import function.DialogPresenter;

import kotlin.Unit;

import app.content.viewmodel.ViewCoralViewModel;

public final class ResponseHandler implements DialogPresenter {
    public final int type;
    public final SubjectDetailsActivity activity;

    public ResponseHandler(SubjectDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                SubjectDetailsActivity.handleResponse(activity, (Resp) result);
                return unit;
            default:
                // A result that is not a Resp throws ClassCastException here.
                Resp resp = (Resp) result;
                int code = SubjectDetailsActivity.subjectId;
                ((ViewCoralViewModel) activity.viewCoralModel.getValue()).handleError(activity, resp.getCode(), resp.getMessage());
                return unit;
        }
    }

}
