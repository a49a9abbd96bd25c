/*
 * Handles a click on one of a CommonDialog's two buttons. Type 0 runs the builder's start action
 * and any other type runs its end action; in both cases the dialog is dismissed afterwards.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements View.OnClickListener {
    public final CommonDialogBuilder builder;
    public final CommonDialog dialog;
    public final int type;

    public DialogButtonListener(CommonDialogBuilder commonDialogBuilder, CommonDialog commonDialog, int type) {
        this.type = type;
        this.builder = commonDialogBuilder;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CommonDialog commonDialog = this.dialog;
        CommonDialogBuilder commonDialogBuilder = this.builder;
        switch (type) {
            case 0:
                // The action is read from the builder at click time, so one set after the dialog
                // was built still runs.
                Function0<?> startAction = commonDialogBuilder.startListener;
                if (startAction != null) {
                    // An action that returns a non-null value other than Unit fails this cast, and
                    // the dismiss below is then not reached.
                    Unit result = (Unit) startAction.invoke();
                }
                commonDialog.dismiss();
                return;
            default:
                Function0<?> endAction = commonDialogBuilder.endListener;
                if (endAction != null) {
                    Unit result = (Unit) endAction.invoke();
                }
                commonDialog.dismiss();
                return;
        }
    }
}
