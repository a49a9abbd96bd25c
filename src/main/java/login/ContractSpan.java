package login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;

/**
 * A link inside the contract text of the login screen: kind 0 opens the user agreement, any other
 * kind the privacy policy.
 */
public final class ContractSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final int kind;

    public ContractSpan(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // appHost() must end with a slash, because the path is appended to it directly. Kind 0
        // gets "user/agreement"; every other kind gets "privacy/policy".
        Intent intent = new Intent(activity, SimpleWebViewActivity.class);
        intent.putExtra("weburl", RequestHeaderInterceptor.appHost() + (this.kind == 0 ? "user/agreement"
                : "privacy/policy"));
        // The cast makes this call use the String overload of putExtra, so the title extra is
        // stored as a null String.
        intent.putExtra("webtitle", (String) null);
        activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super sets the default link colour and underline first, so the two overrides must stay
        // after this call.
        super.updateDrawState(textPaint);
        textPaint.setColor(activity.getColor(R.color.contract_link));
        textPaint.setUnderlineText(false);
    }
}
