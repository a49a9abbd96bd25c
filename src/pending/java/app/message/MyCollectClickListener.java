/*
 * Shared click listener for MyCollectActivity's buttons, keyed by index: 0 finishes the activity,
 * 1 toggles edit mode, and every other value goes to prepareDelete.
 */
package app.message;

import android.view.View;

import com.drabetro.zett.mine.ui.func.MyCollectActivity;

public final class MyCollectClickListener implements View.OnClickListener {
    public final int index;
    public final MyCollectActivity activity;

    public MyCollectClickListener(MyCollectActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MyCollectActivity activity = this.activity;
        switch (i) {
            case 0: {
                int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            case 1:
                MyCollectActivity.toggleEdit(activity);
                return;
            default:
                // Any index other than 0 and 1 reaches here, so a new button needs its own case
                // above default.
                MyCollectActivity.prepareDelete(activity);
                return;
        }
    }
}
