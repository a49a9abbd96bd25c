/*
 * Collects a feedback message and an email address, then sends them through
 * CTMediaCloudRequest.requestFeedback. initView wires both text fields to this activity's
 * TextWatcher callbacks, so every edit re-checks whether the two submit buttons are enabled.
 * Submitting validates the input, shows the shared progress dialog, and the subscriber then either
 * replaces the input area with the success layout or shows a failure toast. The back key and the
 * title back button both end the activity through closeActivity.
 */
package com.drabetro.cloud.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

@SuppressLint("NewApi")
public class FeedbackActivity extends BaseActivity implements TextWatcher {

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;

    private EditText emailEdit;
    private EditText contentEdit;

    private TextView submitButton;
    private TextView submitTopButton;

    private LinearLayout successLayout;
    private LinearLayout inputLayout;

    /**
     * Created once in initData and reused for every submission; both request callbacks dismiss it.
     */
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        progressDialog = DialogUtils.getInstance(this).createProgressDialog("");
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.feedback);

        submitButton = (TextView) findView(R.id.feedback_submit);
        submitButton.setOnClickListener(this);
        submitTopButton = (TextView) findView(R.id.feedback_submit_top);
        submitTopButton.setOnClickListener(this);

        contentEdit = (EditText) findView(R.id.feedback_content);
        // Both submit buttons start disabled because both fields start empty, and only
        // onTextChanged enables them later.
        submitButton.setEnabled(false);
        // View.setAlpha exists only from API 11, so on older devices the disabled bottom button
        // stays fully opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            submitButton.setAlpha(0.6F);
        }
        submitTopButton.setEnabled(false);
        submitTopButton.setTextColor(getResources().getColor(R.color.color_cccccc));
        // Both EditTexts share this activity as their listener, so a change in either field runs
        // the same enable check.
        contentEdit.addTextChangedListener(this);

        emailEdit = (EditText) findView(R.id.feedback_email);
        emailEdit.addTextChangedListener(this);
        successLayout = (LinearLayout) findView(R.id.feedback_submit_success_layout);
        successLayout.setVisibility(View.GONE);
        inputLayout = (LinearLayout) findView(R.id.feedback_input_layout);
        inputLayout.setOnTouchListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields directly rather than the changed text s. Example: content "hi" with
        // email "  " trims the email to empty, so both buttons stay disabled; typing any non-space
        // character into the email enables them.
        if (!contentEdit.getText().toString().trim().equals("") && !emailEdit.getText().toString().trim().equals("")) {
            submitButton.setEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                submitButton.setAlpha(1.0F);
            }
            submitTopButton.setEnabled(true);
            // The enabled look is white text on the top button and full opacity on the bottom one;
            // the else branch restores 0.6 alpha and grey text.
            submitTopButton.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            submitButton.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                submitButton.setAlpha(0.6F);
            }
            submitTopButton.setEnabled(false);
            submitTopButton.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Back is consumed and closes through closeActivity; other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                closeActivity();
                break;
            case R.id.feedback_submit_top:
            // Both submit buttons share one path.
            case R.id.feedback_submit:
                String content = contentEdit.getText().toString();
                String email = emailEdit.getText().toString();
                // The email format is checked first, then the content, then the email for
                // blankness; a request is sent only when all three pass.
                if (!StringUtils.isEmail(email)) {
                    showToast(R.string.input_valid_email);
                } else if (content == null || content.trim().equals("")) {
                    showToast(R.string.feedback_content_isnotnull);
                } else if (email == null || email.trim().equals("")) {
                    ToastUtils.show(this, getResources().getString(R.string.feedback_email_isnotnull));
                } else {

                    // The isShowing check keeps show from being called on a dialog that is already
                    // visible.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    CTMediaCloudRequest.getInstance().requestFeedback(email, content, new CmsSubscriber(this) {
                        @Override
                        public void onSuccess(Object result) {
                            progressDialog.dismiss();
                            // A null result only dismisses the dialog and leaves the form on
                            // screen; a non-null one hides the keyboard, the top submit button and
                            // the input area and reveals the success layout.
                            if (result != null) {
                                closeKeyboard();
                                submitTopButton.setVisibility(View.GONE);
                                inputLayout.setVisibility(View.GONE);
                                successLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(String errStr) {
                            // On failure the form stays as it was, so the user can submit again.
                            progressDialog.dismiss();
                            showToast(R.string.data_upload_fail);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void closeActivity() {
        finishActi(this, 1);
    }

}
