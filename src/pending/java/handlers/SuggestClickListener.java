package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.SuggestActivity;

import mediatype.ImageType;
import picker.PickRequest;
import picker.PickerLauncher;

/**
 * Each instance serves one control, picked by kind: 0 closes, 1 picks the type, 2 picks an image,
 * and any other value submits.
 */
public final class SuggestClickListener implements View.OnClickListener {

    public final SuggestActivity activity;

    public final int kind;

    public SuggestClickListener(SuggestActivity suggestActivity, int kind) {
        this.kind = kind;
        this.activity = suggestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                SuggestActivity.onSuggestTypeClick(this.activity);
                break;
            case 2: {
                // Pick an image only
                PickerLauncher launcher = this.activity.imagePicker;
                // A fresh request is built on every click, so no settings carry over from an
                // earlier pick.
                PickRequest request = new PickRequest();
                request.mediaType = ImageType.INSTANCE;
                launcher.launch(request);
                break;
            }
            // Any kind above 2 submits.
            default:
                SuggestActivity.onSubmitClick(this.activity);
                break;
        }
    }
}
