/*
 * Handles callbacks for SuggestActivity. Kind 0 takes a Resp, shows one of two messages chosen by
 * its code, and finishes the activity only on code 0. Any other kind takes an Integer and passes
 * it to SuggestActivity.onSuggestTypeSelected.
 */
package handlers;

import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.ui.system.SuggestActivity;
import com.drabetro.zett.utils.ToastUtils;

import function.DialogPresenter;
import kotlin.Unit;

public final class SuggestResponseHandler implements DialogPresenter {

    public final SuggestActivity activity;

    public final int kind;

    public SuggestResponseHandler(SuggestActivity suggestActivity, int kind) {
        this.kind = kind;
        this.activity = suggestActivity;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                Resp resp = (Resp) result;
                // Any nonzero code, not only one specific value, selects the second message.
                int messageId = resp.getCode() == 0 ? 2131821553 : 2131821552;
                ToastUtils.showToast(TitanApp.instance.getResources().getString(messageId));
                if (resp.getCode() == 0) {
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            }
            default:
                SuggestActivity.onSuggestTypeSelected(this.activity, (Integer) result);
                return Unit.INSTANCE;
        }
    }
}
