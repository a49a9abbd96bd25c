/*
 * Shows one medal's name, description and picture, and drives a single button whose text and click
 * action follow the medal's state. All data comes from the static medalItem, which onCreate reads,
 * so it has to be assigned before the activity starts. An unearned medal gets the unattained
 * picture and a fixed button. An earned one gets a default-toggle button and an observer on
 * UserViewModel.medalDefault; onDefaultResult handles each result by flipping the item's default
 * flag and swapping the button's text and listener.
 */
package com.drabetro.zett.mine.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import coil.Coil;
import coil.request.ImageRequest;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityMyMedalDetailBinding;
import com.drabetro.zett.mine.bean.MyMedalItem;
import com.drabetro.zett.utils.ToastUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.home.FunctionObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mine.LazyProviderFactory;
import app.mine.MedalDetailClickListener;

import viewmodel.UserViewModel;

@QAPMInstrumented
public final class MyMedalDetailActivity extends BaseBindingActivity<ActivityMyMedalDetailBinding> {

    /**
     * Created on the first getValue call. Only the earned-medal branch of onCreate calls it, so an
     * unearned medal never builds the view model.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new LazyProviderFactory(this, 2));
    /**
     * Static, so every instance shares it; this class reads and updates it but never resets it, so
     * the last assigned medal outlives the screen.
     */
    public static MyMedalItem medalItem;

    /**
     * Runs for each medalDefault result. Code 0 toggles the flag: a medal that was not default
     * (isDefault other than 1, or no item) becomes 1 and gets the set_fail text with listener 5,
     * and one that was 1 becomes 0 and gets set_default with listener 4. Any other code leaves the
     * item and button as they were and toasts the response message.
     */
    public static void onDefaultResult(MyMedalDetailActivity myMedalDetailActivity, Resp resp) {
        if (resp.getCode() == 0) {
            MyMedalItem myMedalItem = medalItem;
            if (myMedalItem == null || myMedalItem.isDefault() != 1) {
                MyMedalItem item = medalItem;
                if (item != null) {
                    item.setDefault(1);
                }
                myMedalDetailActivity.binding.btnMedal.setText(myMedalDetailActivity.getString(R.string.set_fail));
                myMedalDetailActivity.binding.btnMedal.setOnClickListener(new MedalDetailClickListener(myMedalDetailActivity, 5));
            } else {
                MyMedalItem item = medalItem;
                if (item != null) {
                    item.setDefault(0);
                }
                myMedalDetailActivity.binding.btnMedal.setText(myMedalDetailActivity.getString(R.string.set_default));
                myMedalDetailActivity.binding.btnMedal.setOnClickListener(new MedalDetailClickListener(myMedalDetailActivity, 4));
            }
        } else {
            ToastUtils.showToast(resp.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup falls inside the traced
        // span; activityCreateEndIns at the end of the method closes it.
        QAPMTraceEngine.startTracing(MyMedalDetailActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        View root = this.binding.include.getRoot();
        root.setBackground(null);
        this.binding.include.tvTitle.setText("");
        this.binding.include.ivBack.setImageResource(R.drawable.icon_back);
        this.binding.include.ivBack.setOnClickListener(new MedalDetailClickListener(this, 0));
        // A null item leaves both text views empty, because TextView treats setText(null) as an
        // empty string.
        this.binding.medalNameText.setText(medalItem != null ? medalItem.getName() : null);
        this.binding.medalDescText.setText(medalItem != null ? medalItem.getDesc() : null);
        ImageView imageView = this.binding.ivAvatar;
        // getClass() serves as a null check: it throws NullPointerException before the Coil
        // request is built if the view is missing.
        imageView.getClass();
        MyMedalItem myMedalItem = medalItem;
        String image = myMedalItem != null ? myMedalItem.getImage() : null;
        // load the medal image into the avatar view
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(image).target(imageView).build());
        MyMedalItem myMedalItem2 = medalItem;
        // A null item also takes this branch, so the not_get button and the unattained picture are
        // the fallback. The second Coil request targets the same view as the first, so it replaces
        // that earlier request.
        if (myMedalItem2 == null || !myMedalItem2.isGet()) {
            // medal not obtained yet: show the unattained image
            this.binding.btnMedal.setText(getString(R.string.not_get));
            ImageView avatarView = this.binding.ivAvatar;
            avatarView.getClass();
            MyMedalItem item = medalItem;
            String imageUnattained = item != null ? item.getImageUnattained() : null;
            Coil.imageLoader(avatarView.getContext()).enqueue(new ImageRequest.Builder(avatarView.getContext()).data(imageUnattained).target(avatarView).build());
            this.binding.btnMedal.setOnClickListener(new MedalDetailClickListener(this, 3));
        } else {
            MyMedalItem obtainedItem = medalItem;
            // medalItem is non-null here because isGet() returned true, so this check cannot fail.
            obtainedItem.getClass();
            // This follows the same rule as onDefaultResult: only isDefault() == 1 counts as
            // default and shows set_fail with listener 1; any other value shows set_default with
            // listener 2.
            if (obtainedItem.isDefault() == 1) {
                this.binding.btnMedal.setText(getString(R.string.set_fail));
                this.binding.btnMedal.setOnClickListener(new MedalDetailClickListener(this, 1));
            } else {
                this.binding.btnMedal.setText(getString(R.string.set_default));
                this.binding.btnMedal.setOnClickListener(new MedalDetailClickListener(this, 2));
            }
            ImageView avatarView = this.binding.ivAvatar;
            avatarView.getClass();
            MyMedalItem item = medalItem;
            String image2 = item != null ? item.getImage() : null;
            Coil.imageLoader(avatarView.getContext()).enqueue(new ImageRequest.Builder(avatarView.getContext()).data(image2).target(avatarView).build());
            // The activity is the lifecycle owner, so results are delivered only while it is at
            // least started, and the observer is removed on destroy.
            LiveData liveData = ((UserViewModel) viewModel$delegate.getValue()).medalDefault;
            FunctionObserver functionObserver = new FunctionObserver(12, resp -> {
                onDefaultResult(this, (Resp) resp);
                return null;
            });
            liveData.observe(this, functionObserver);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Reports the key code to QAPM and then returns whatever the base class decides.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyMedalDetailActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyMedalDetailActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyMedalDetailActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyMedalDetailActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyMedalDetailActivity.class.getName());
        super.onStop();
    }

    /**
     * Both hooks answer false to the base class; what false turns off is decided in
     * BaseBindingActivity.
     */
    @Override
    public final boolean setPadding() {
        return false;
    }

    @Override
    public final boolean setStatusBarDark() {
        return false;
    }
}
