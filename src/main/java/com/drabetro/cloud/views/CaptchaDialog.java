package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Asks the CMS whether sending an SMS code to the account needs a picture code first. If not, the listener
 * sends the code at once; else the dialog shows the picture (when the answer names one) and an input, and hands
 * the typed code to the listener.
 */
public class CaptchaDialog extends Dialog {
    private final String account;
    private final EditText captchaEdit;
    private final ImageView captchaImage;
    private CaptchaListener captchaListener;

    public interface CaptchaListener {
        void onCaptchaNotRequired();

        void onCaptchaShown();

        void onCancel();

        void onCaptchaEntered(String captcha);
    }

    /**
     * The dialog stays hidden until the check in setCaptchaListener says a picture code is needed.
     */
    public CaptchaDialog(Context context, int theme, String account) {
        super(context, theme);
        this.account = account;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        captchaImage = new ImageView(context);
        layout.addView(captchaImage);
        captchaEdit = new EditText(context);
        captchaEdit.setSingleLine(true);
        layout.addView(captchaEdit);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        // Cancel dismisses first, then reports, so the listener may open another dialog at once.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (captchaListener != null) {
                    captchaListener.onCancel();
                }
            }
        });
        buttons.addView(cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-space entry is ignored and the dialog stays open.
                String captcha = captchaEdit.getText().toString().trim();
                if (captcha.length() == 0) {
                    return;
                }
                dismiss();
                if (captchaListener != null) {
                    captchaListener.onCaptchaEntered(captcha);
                }
            }
        });
        buttons.addView(ok);
        layout.addView(buttons);
        setContentView(layout);
        // A touch outside must not close the dialog, or no outcome would reach the listener.
        setCanceledOnTouchOutside(false);
    }

    /** Starts the check; its outcome goes to the listener. */
    public void setCaptchaListener(final CaptchaListener listener) {
        this.captchaListener = listener;
        // Setting the listener starts the check. Call it once per dialog, since each call sends
        // another request and may show the dialog again.
        CTMediaCloudRequest.getInstance().needCaptcha(account, String.class, new CmsSubscriber<String>(getContext()) {
            @Override
            public void onSuccess(String answer) {
                JSONObject data = JSON.parseObject(answer).getJSONObject("data");
                String need = data == null ? null : data.getString("needcaptcha");
                // A missing "data" object, a missing or empty value, "0" or "false" all mean no
                // picture code is needed; any other value asks for one.
                if (need == null || need.length() == 0 || "0".equals(need) || "false".equals(need)) {
                    listener.onCaptchaNotRequired();
                    return;
                }
                // A value starting with "http" is taken as the picture's address. Any other value
                // still shows the dialog, but without a picture.
                if (need.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(need, captchaImage);
                }
                show();
                listener.onCaptchaShown();
            }

            @Override
            public void onFailure(String message) {
                // A failed check reaches the listener as a cancel, so the caller handles it like
                // the user backing out.
                listener.onCancel();
            }
        });
    }
}
