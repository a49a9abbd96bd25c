/*
 * A Kotlin two-argument callback for TranslateImgActivity whose meaning depends on the action
 * code.
 */
package app.translate;

import android.net.Uri;

import kotlin.jvm.functions.Function2;

import com.drabetro.zett.translate.TranslateImgActivity;

import kotlin.Unit;

public final class TranslateImgCallback implements Function2 {
    public final int action;

    public final TranslateImgActivity activity;

    public TranslateImgCallback(TranslateImgActivity translateImgActivity, int action) {
        this.action = action;
        this.activity = translateImgActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.action) {
            case 0:
                // Action 0 handles a photo picker result: the second argument is the Uri, stored
                // on the activity's companion before initImage reloads the image.
                TranslateImgActivity.Companion.setImageUri((Uri) second);
                this.activity.initImage();
                return Unit.INSTANCE;
            default:
                // Any other code expects a Boolean and a String and passes them to
                // showTranslateResult.
                TranslateImgActivity.showTranslateResult(this.activity, (Boolean) first, (String) second);
                return Unit.INSTANCE;
        }
    }
}
