/*
 * Shows the outcome of a request for UpdatePhoneAgainActivity as a toast. Each kind has its own
 * pair of string resources: the first for a zero result and the second otherwise. Nothing else on
 * the screen changes.
 */
package handlers;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;
import com.drabetro.zett.utils.ToastUtils;

import function.DialogPresenter;
import kotlin.Unit;

public final class UpdatePhoneAgainResponseHandler implements DialogPresenter {

    public final UpdatePhoneAgainActivity activity;

    public final int kind;

    public UpdatePhoneAgainResponseHandler(UpdatePhoneAgainActivity updatePhoneAgainActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneAgainActivity;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast happens before the switch, so both kinds need a Resp result; anything else
        // throws ClassCastException.
        Resp resp = (Resp) result;
        switch (this.kind) {
            case 0:
                // Kind 0 tests component1() rather than getCode(); both kinds compare with zero.
                if (resp.component1() == 0) {
                    ToastUtils.showToast(this.activity.getResources().getString(2131821244));
                } else {
                    ToastUtils.showToast(this.activity.getResources().getString(2131821243));
                }
                return Unit.INSTANCE;
            default:
                if (resp.getCode() == 0) {
                    ToastUtils.showToast(this.activity.getResources().getString(2131821591));
                } else {
                    ToastUtils.showToast(this.activity.getResources().getString(2131821590));
                }
                return Unit.INSTANCE;
        }
    }
}
