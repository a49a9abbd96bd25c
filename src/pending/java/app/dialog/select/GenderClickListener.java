/*
 * Click handler for a GenderDialog where type picks the option. Types 0, 1 and 2 pass the
 * on-screen text of the man, woman or secret label to the dialog's callback, if one is set, and
 * then dismiss. Any other type only dismisses. The callback is cast to PersonalActionHandler, so
 * the dialog must hold that type or null.
 */
package app.dialog.select;

import android.view.View;

import app.gender.GenderDialog;
import app.mine.PersonalActionHandler;

public final class GenderClickListener implements View.OnClickListener {

    public final int type;

    public final GenderDialog dialog;

    public GenderClickListener(GenderDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GenderDialog genderDialog;
        switch (this.type) {
            case 0:
                genderDialog = dialog;
                // A null callback skips only the invoke; the dialog is still dismissed.
                if ((PersonalActionHandler) this.dialog
                        .callback != null) {
                    ((PersonalActionHandler) genderDialog.callback).invoke(
                            genderDialog.getBinding().tvGenderMan.getText().toString()
                    );
                }

                this.dialog.dismiss();
                break;
            case 1:
                genderDialog = this.dialog;
                if ((PersonalActionHandler) this.dialog
                        .callback != null) {
                    ((PersonalActionHandler) genderDialog.callback).invoke(
                            genderDialog.getBinding().tvGenderWoman.getText().toString()
                    );
                }

                this.dialog.dismiss();
                break;
            case 2:
                genderDialog = this.dialog;
                if ((PersonalActionHandler) this.dialog
                        .callback != null) {
                    ((PersonalActionHandler) genderDialog.callback).invoke(
                            genderDialog.getBinding().tvGenderSecret.getText().toString()
                    );
                }

                this.dialog.dismiss();
                break;
            // Types other than 0, 1 and 2 close the dialog without calling back.
            default:
                this.dialog.dismiss();
        }
    }
}
