/*
 * Click listener for SuggestActivity, with kind picking the action. 0 finishes the activity, and 1
 * calls SuggestActivity.onSuggestTypeClick. 2 launches the activity's imagePicker, and any other
 * value calls onSubmitClick.
 */
package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.SuggestActivity;


public final class SuggestClickListener implements View.OnClickListener {

    public final SuggestActivity activity;

    /**
     * Values above 2 all fall through to onSubmitClick.
     */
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
            case 2:
                // Pick an image only
                this.activity.imagePicker.launch("image/*");
                break;
            default:
                SuggestActivity.onSubmitClick(this.activity);
                break;
        }
    }
}
