/*
 * Lets the user edit their nickname. onCreate fills the input from the cached user and shows the
 * clear icon only while the text is non-empty. On submit, the edited name is sent together with
 * the cached avatar, birthday and gender through UserViewModel.requestUserInfoUpdate. The answer
 * arrives on userInfoUpdate: on success the cached user is replaced, keeping the existing token,
 * and the screen closes; otherwise the server message is toasted. The remaining lifecycle
 * overrides only report to QAPM around their super calls.
 */
package com.drabetro.zett.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityEditNickBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.mine.NickEditClickListener;

import app.click.IndexedObserver;


import viewmodel.UserViewModel;

@QAPMInstrumented
public final class EditNickActivity extends BaseBindingActivity<ActivityEditNickBinding> {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Built on the first getValue and scoped to this activity, so the submit path and the observer
     * share one UserViewModel.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(UserViewModel.class));

    /**
     * Emptying the text also fires afterTextChanged, which hides the clear icon.
     */
    public static void clearNickName(EditNickActivity activity) {
        activity.binding.etNickName.setText("");
    }

    /**
     * Only the nickname comes from the input; the other fields come from the user captured in
     * onCreate. An empty name is sent as is, with no check here.
     */
    public static void submitNickName(EditNickActivity activity, UserBean user) {
        String nickName = activity.binding.etNickName.getText().toString();
        ((UserViewModel) activity.viewModel.getValue()).requestUserInfoUpdate(user.getAvatar(), user.getBirthday(), user.getGender(), nickName);
    }

    /**
     * Gives helpers outside this class access to the binding.
     */
    public static final ViewBinding bindingOf(EditNickActivity activity) {
        return activity.binding;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(EditNickActivity.class.getName());
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.nick));
        binding.include.ivBack.setOnClickListener(new NickEditClickListener(this, 0));
        binding.etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing one character into an empty field makes the icon VISIBLE,
                // and deleting it makes it GONE again.
                binding.ivEditClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        LoginBean loginBean = CacheStore.getInstance().getUserInfo();
        // The screen expects a cached login with a user: the name is read from userInfo directly
        // on the next line.
        UserBean userInfo = loginBean != null ? loginBean.getUser() : null;
        // Setting the initial text fires the watcher, so the clear icon already matches the
        // prefilled name.
        binding.etNickName.setText(userInfo.getName());
        binding.ivEditClear.setOnClickListener(new NickEditClickListener(this, 1));
        // The lambda captures the user read above, so every submit reuses that snapshot for the
        // fields it does not edit.
        binding.btnSubmit.setOnClickListener(v -> submitNickName(this, userInfo));
        LiveData userInfoUpdate = ((UserViewModel) viewModel.getValue()).userInfoUpdate;
        userInfoUpdate.observe(this, new IndexedObserver(10, result -> {
            // The saved user becomes the cached one, so the mine tab and the profile show it.
            Resp resp = (Resp) result;
            // Both conditions are needed: code 0 with null data takes the toast branch, and the
            // screen stays open.
            if (resp.getCode() == 0 && resp.getData() != null) {
                CacheStore.saveUserInfo(new LoginBean(CacheStore.getUserInfo().getToken(), (UserBean) resp.getData()));
                // Closing only on success leaves the input in place so the user can retry after an
                // error.
                finish();
            } else {
                ToastUtils.showToast(resp.getMessage());
            }
            return Unit.INSTANCE;
        }));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Reports the key to QAPM before the default handling runs.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, EditNickActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        // Each lifecycle override below brackets its super call with QAPM begin and end reports
        // for this activity.
        QAPMAppInstrumentation.activityRestartBeginIns(EditNickActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(EditNickActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(EditNickActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(EditNickActivity.class.getName());
        super.onStop();
    }
}
