package app.message;

import android.view.View;

import com.drabetro.zett.mine.ui.func.MyRecordActivity;

import app.dialog.CommonDialogBuilder;
import app.mine.LazyProviderFactory;

public final class MyRecordClickListener implements View.OnClickListener {
    public final int index;
    public final MyRecordActivity activity;

    public MyRecordClickListener(MyRecordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Index 0 closes the screen. Index 1 asks for confirmation in a dialog, and only the confirm
     * button clears the whole history. Index 2 deletes the selected records, or with none selected
     * goes on as index 1. Any other index switches the selection mode.
     */
    @Override
    public final void onClick(View view) {
        MyRecordActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                activity.finish();
                return;
            }
            case 2:
                if (MyRecordActivity.deleteSelected(activity)) {
                    return;
                }
            case 1: {
                CommonDialogBuilder builder = new CommonDialogBuilder(activity);
                String content = activity.getString(2131820746);
                builder.content = content;
                String confirmText = activity.getString(2131821532);
                LazyProviderFactory confirmAction = new LazyProviderFactory(activity, 5);
                builder.endText = confirmText;
                builder.endListener = confirmAction;
                builder.show();
                return;
            }
            default:
                MyRecordActivity.toggleEdit(activity);
                return;
        }
    }
}
