/*
 * Routes clicks on TranslateImgActivity views by action code: 0 closes the screen, 1 picks a
 * replacement photo, 2 toggles marking, and any other code uploads the image.
 */
package app.translate;

import android.view.View;

import com.drabetro.zett.widget.dialog.SelectPhotoDialog;

import com.drabetro.zett.translate.TranslateImgActivity;

public final class TranslateImgClickListener implements View.OnClickListener {
    public final int action;

    public final TranslateImgActivity activity;

    public TranslateImgClickListener(TranslateImgActivity translateImgActivity, int action) {
        this.action = action;
        this.activity = translateImgActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                SelectPhotoDialog selectPhotoDialog = this.activity.getSelectPhotoDialog();
                // The shared dialog gets a fresh TranslateImgCallback with action 0 on each click,
                // so the picked Uri replaces the current image on this screen instead of opening a
                // new one.
                selectPhotoDialog.callback(new TranslateImgCallback(this.activity, 0));
                selectPhotoDialog.show(this.activity.getSupportFragmentManager(), "SelectPhotoDialog");
                return;
            case 2:
                this.activity.toggleMark();
                return;
            default:
                TranslateImgActivity.uploadImage(this.activity);
                return;
        }
    }
}
