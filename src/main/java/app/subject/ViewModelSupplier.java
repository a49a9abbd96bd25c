/*
 * Lazy factory used by the subject details screen. Type 0 gives the activity-scoped
 * SubjectDetailsViewModel, type 1 gives the ViewCoralViewModel, and any other type gives a new
 * ResubscribeTimer. ViewModelProvider returns the same model per activity for a given class, so
 * repeated calls for types 0 and 1 share one instance, while each call of the default branch makes
 * a new timer.
 */
package app.subject;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

import function.Action;

import com.drabetro.zett.subject.vm.SubjectDetailsViewModel;

import app.content.viewmodel.ViewCoralViewModel;

public final class ViewModelSupplier implements Action {
    public final int type;

    public final SubjectDetailsActivity activity;

    public ViewModelSupplier(SubjectDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                int code = SubjectDetailsActivity.subjectId;
                return new ViewModelProvider(activity).get(SubjectDetailsViewModel.class);
            }
            case 1: {
                int code = SubjectDetailsActivity.subjectId;
                return new ViewModelProvider(activity).get(ViewCoralViewModel.class);
            }
            default: {
                int code = SubjectDetailsActivity.subjectId;
                return new ResubscribeTimer(activity);
            }
        }
    }

}
