/*
 * Clickable text span that opens one of two pages in SimpleWebViewActivity, both built on the host
 * from RequestHeaderInterceptor.appHost(). Kind 0 appends the user agreement path, and any other
 * kind appends the privacy policy path. Both kinds draw the span the same way, with one fixed
 * color and no underline. Each click is wrapped in instrumentation enter and exit calls.
 */
package handlers;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;

public final class AgreementSpan extends ClickableSpan {

    public final Activity activity;

    /**
     * Chooses the page: 0 for the agreement path, and anything else for the policy path.
     */
    public final int kind;

    public AgreementSpan(Activity updatePhoneAgainActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneAgainActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        switch (this.kind) {
            case 0: {
                SimpleWebViewActivity.open(this.activity, RequestHeaderInterceptor.appHost() + "user/agreement");
                QAPMActionInstrumentation.onClickEventExit();
                break;
            }
            default: {
                SimpleWebViewActivity.open(this.activity, RequestHeaderInterceptor.appHost() + "privacy/policy");
                QAPMActionInstrumentation.onClickEventExit();
                break;
            }
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                // super runs first so the ClickableSpan defaults are in place before the color and
                // underline are overridden.
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getColor(2131100719));
                textPaint.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getColor(2131100719));
                textPaint.setUnderlineText(false);
                break;
        }
    }
}
