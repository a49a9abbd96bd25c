/*
 * One-shot 30-second countdown for the subject details screen. When it finishes, it asks the coral
 * view model to record a view of the activity's current subject under the "SUBJECT" type. onTick
 * does nothing, so only the finish matters.
 */
package app.subject;

import android.os.CountDownTimer;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

import app.content.viewmodel.ViewCoralViewModel;

public final class ResubscribeTimer extends CountDownTimer {
    public final SubjectDetailsActivity activity;

    public ResubscribeTimer(SubjectDetailsActivity activity) {
        // Total time and tick interval are both 30000 ms, i.e. 30 seconds.
        super(30000L, 30000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int code = SubjectDetailsActivity.subjectId;
        ((ViewCoralViewModel) activity.viewCoralModel.getValue()).requestViewCount(activity.currentSubjectId, "SUBJECT");
        cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

}
