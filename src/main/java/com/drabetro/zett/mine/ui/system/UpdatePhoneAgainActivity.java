/*
 * Takes a phone number and a six-digit code, requests the code and submits both as a phone bind
 * request; the submit button stays disabled until an agreement checkbox, whose text carries
 * clickable links, is accepted. sendCode puts the number into one view model and starts a handler
 * countdown. submit puts a phone/validCode map into another view model, and onCreate observes both
 * view models' results. Static helpers take the activity as a parameter and expose its binding,
 * context and state to code outside the class. Pending handler messages are cleared in onDestroy.
 */
package com.drabetro.zett.mine.ui.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.click.IndexedObserver;

import handler.CountdownHandler;

import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityUpdatePhoneAgainBinding;
import com.drabetro.zett.login.vm.LoginViewModel;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.drabetro.zett.R;

import listener.CheckedChangeListener;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import handlers.AgreementSpan;
import handlers.PhoneInputWatcher;
import handlers.UpdatePhoneAgainClickListener;
import handlers.UpdatePhoneAgainResponseHandler;
import handlers.UpdatePhoneAgainViewModelSupplier;

import viewmodel.UserViewModel;

@QAPMInstrumented
public final class UpdatePhoneAgainActivity extends BaseBindingActivity<ActivityUpdatePhoneAgainBinding> {
    /**
     * Static, so every instance shares one value; sendCode resets it to 60 on each request, also
     * for a countdown another instance has running.
     */
    public static int countdownSeconds = 60;
    /**
     * Set only by onContractChecked, from the current field lengths and the flag passed to it.
     */
    public boolean submitEnabled;
    /**
     * Each lazy returns one instance on every getValue(); this one is cast to UserViewModel and
     * phoneCodeViewModel$delegate to LoginViewModel at each use.
     */
    public final Lazy updatePhoneViewModel$delegate = LazyKt.lazy(new UpdatePhoneAgainViewModelSupplier(this, 0));
    public final Lazy phoneCodeViewModel$delegate = LazyKt.lazy(new UpdatePhoneAgainViewModelSupplier(this, 1));
    public final CountdownHandler countdownHandler;

    public UpdatePhoneAgainActivity() {
        // Looper.myLooper() is the creating thread's looper, the main thread for an activity, so
        // countdown messages are handled where views may be changed.
        this.countdownHandler = new CountdownHandler(this, Looper.myLooper(), 4);
    }

    /**
     * Sends the raw, untrimmed edit text as a two-entry map keyed phone and validCode; setting
     * phoneBindTrigger is what hands the request to the view model.
     */
    public static void submit(UpdatePhoneAgainActivity activity) {
        UserViewModel viewModel = (UserViewModel) activity.updatePhoneViewModel$delegate.getValue();
        Pair[] pairs = new Pair[2];
        String phone = activity.binding.etPhoneNumber.getText().toString();
        String code = activity.binding.etPhoneCode.getText().toString();
        MutableLiveData phoneBindParams = viewModel.phoneBindTrigger;
        pairs[0] = new Pair<>("phone", phone);
        pairs[1] = new Pair<>("validCode", code);
        phoneBindParams.setValue(MapsKt.mapOf(pairs));
    }

    /**
     * Posts the number to phoneInput, then disables and restyles the send button before the
     * countdown starts, so taps are ignored while it stays disabled.
     */
    public static void sendCode(UpdatePhoneAgainActivity activity) {
        String phone = activity.binding.etPhoneNumber.getText().toString();
        LoginViewModel viewModel = (LoginViewModel) activity.phoneCodeViewModel$delegate.getValue();
        viewModel.phoneInput.setValue(phone);
        activity.binding.tvSendCode.setEnabled(false);
        activity.binding.tvSendCode.setBackgroundResource(2131231358);
        activity.binding.tvSendCode.setTextColor(activity.getColor(2131100720));
        // Start the resend countdown.
        countdownSeconds = 60;
        activity.countdownHandler.sendEmptyMessage(100);
    }

    /**
     * The checked flag comes from the caller, not from cbContract.
     */
    public static void onContractChecked(UpdatePhoneAgainActivity activity, CompoundButton compoundButton, boolean checked) {
        // Submitting needs a full phone number, a 6-digit code and the accepted contract.
        activity.submitEnabled = activity.binding.etPhoneNumber.length() >= 7
                && activity.binding.etPhoneCode.length() == 6 && checked;
        // Example: a 7-character number, a 6-character code and checked true give true, so the
        // button gets the enabled background, white text and clicks; with a 5-character code it
        // gives false and all three revert.
        activity.binding.tvSubmit.setBackgroundResource(activity.submitEnabled ? 2131231356 : 2131231355);
        activity.binding.tvSubmit.setTextColor(activity.getColor(activity.submitEnabled ? R.color.white : 2131100720));
        activity.binding.tvSubmit.setEnabled(activity.submitEnabled);
    }

    /**
     * Typed as plain ViewBinding, so callers must cast to ActivityUpdatePhoneAgainBinding to reach
     * this screen's views.
     */
    public static final ViewBinding bindingOf(UpdatePhoneAgainActivity activity) {
        return activity.binding;
    }

    public static final Context contextOf(UpdatePhoneAgainActivity activity) {
        return activity.mContext;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(UpdatePhoneAgainActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        // The shared title bar's text is hidden, while its back button is still wired below.
        this.binding.include.tvTitle.setVisibility(View.GONE);
        this.binding.include.ivBack.setOnClickListener(new UpdatePhoneAgainClickListener(this, 0));
        String agreementText = getResources().getString(2131820932);
        String protocolText = getString(2131820929);
        String privacyText = getString(2131820937);
        // indexOf gives -1 when a link text is missing, and setSpan then throws, so the agreement
        // string must contain the protocol text, and the privacy text too in Chinese; e.g. "Agree
        // to Terms" with "Terms" gives start 9 and end 14.
        int protocolStart = agreementText.indexOf(protocolText, 0);
        int privacyStart = agreementText.indexOf(privacyText, 0);
        SpannableString spannableString = new SpannableString(agreementText);
        // The span covers [start, start + length) of the agreement text, so the link stops at
        // the link text's end.
        spannableString.setSpan(new AgreementSpan(this, 0), protocolStart, protocolText.length() + protocolStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The privacy link is attached only for the Chinese language tag; elsewhere that text
        // stays plain.
        if (LanguageUtils.getCurrentLanguage().equals(LanguageUtils.CHINESE_TAG)) {
            spannableString.setSpan(new AgreementSpan(this, 1), privacyStart, privacyText.length() + privacyStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the span clicks are not delivered; highlight color 0 is fully
        // transparent, so a tapped link shows no highlight.
        this.binding.tvContract.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.tvContract.setHighlightColor(0);
        TextView textView = this.binding.tvContract;
        // 5 dp is converted to pixels and applied to the top and bottom only.
        int dp2px = DisplayUtils.dp2px(5.0f);
        textView.setPadding(0, dp2px, 0, dp2px);
        this.binding.tvContract.setText(spannableString);
        this.binding.etPhoneNumber.addTextChangedListener(new PhoneInputWatcher(this, 0));
        this.binding.etPhoneCode.addTextChangedListener(new PhoneInputWatcher(this, 1));
        this.binding.cbContract.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        // Both results are observed with this activity as lifecycle owner, so delivery stops once
        // it is destroyed.
        LiveData phoneCodeResult = ((LoginViewModel) this.phoneCodeViewModel$delegate.getValue()).phoneCodeResult;
        phoneCodeResult.observe(this, new IndexedObserver(13, new UpdatePhoneAgainResponseHandler(this, 0)));
        LiveData phoneBindResult = ((UserViewModel) this.updatePhoneViewModel$delegate.getValue()).phoneBind;
        phoneBindResult.observe(this, new IndexedObserver(13, new UpdatePhoneAgainResponseHandler(this, 1)));
        this.binding.tvSendCode.setOnClickListener(new UpdatePhoneAgainClickListener(this, 1));
        this.binding.tvSubmit.setOnClickListener(new UpdatePhoneAgainClickListener(this, 2));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending message and callback, so the countdown cannot touch
        // the activity after destruction.
        this.countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key with QAPM and returns the base result unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, UpdatePhoneAgainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(UpdatePhoneAgainActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(UpdatePhoneAgainActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(UpdatePhoneAgainActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Only the stop event is reported, before super, with no end call.
        QAPMApplicationStateMonitor.getInstance().activityStopped(UpdatePhoneAgainActivity.class.getName());
        super.onStop();
    }
}
