/*
 * Click listener for the subject details screen. Its type picks the action: type 0 closes the
 * activity, and any other value passes the click to the activity's action handler.
 */
package app.subject;

import android.view.View;

import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

public final class ActivityClickListener implements android.view.View.OnClickListener {
	public final int type;
	public final SubjectDetailsActivity activity;

	public ActivityClickListener(SubjectDetailsActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				int code = SubjectDetailsActivity.subjectId;
				activity.finish();
				return;
			case 1:
			default:
				SubjectDetailsActivity.onActionClick(activity);
				return;
		}
	}

}
