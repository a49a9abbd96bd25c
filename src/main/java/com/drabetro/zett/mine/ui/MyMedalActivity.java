/*
 * Shows earned and unearned medals in two three-column grids fed by UserViewModel.medalList. Each
 * time medalListTrigger is written with its own value, in onCreate and again in onResume, a
 * refresh is requested, and updateMedals applies the response to both adapters and to the count
 * label. The screen also shows the cached user's name and round avatar. A score explanation dialog
 * appears until an MMKV flag is set by pressing the dialog's end button.
 */
package com.drabetro.zett.mine.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drabetro.zett.mine.adapter.MedalAdapter;
import com.drabetro.zett.mine.adapter.MyMedalAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.click.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityMyMedalBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.mine.bean.MedalRespBean;
import com.drabetro.zett.mine.bean.MyMedalItem;
import com.drabetro.zett.utils.CircleBorderTransformation;
import com.drabetro.zett.utils.DisplayUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.tencent.mmkv.MMKV;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.dialog.CommonDialogBuilder;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.mine.ItemSpacingDecoration;
import app.mine.LazyProviderFactory;
import app.mine.MedalItemClickListener;

import app.home.FunctionObserver;

import viewmodel.UserViewModel;

@QAPMInstrumented
public final class MyMedalActivity extends BaseBindingActivity<ActivityMyMedalBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Adapter for the earned list; ungotAdapter below holds the unearned one.
     */
    public final MyMedalAdapter gotAdapter = new MyMedalAdapter();
    public final MedalAdapter ungotAdapter = new MedalAdapter();
    public final Lazy viewModel = LazyKt.lazy(new LazyProviderFactory(this, 1));

    @Override
    public final boolean setPadding() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(MyMedalActivity.class.getName());
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.my_medal));
        binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 24));
        binding.include.getRoot().setBackground(null);
        binding.rvMedalGot.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvMedalGot.addItemDecoration(new ItemSpacingDecoration(this, 0));
        binding.rvMedalGot.setAdapter(gotAdapter);
        binding.rvMedalUnGot.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvMedalUnGot.addItemDecoration(new ItemSpacingDecoration(this, 1));
        binding.rvMedalUnGot.setAdapter(ungotAdapter);
        LiveData medalList = ((UserViewModel) viewModel.getValue()).medalList;
        // The observer is registered before the trigger is written, so the result of that first
        // request reaches updateMedals.
        medalList.observe(this, new FunctionObserver(11, resp -> {
            updateMedals(this, (Resp<MedalRespBean>) resp);
            return null;
        }));
        MutableLiveData medalListTrigger = ((UserViewModel) viewModel.getValue()).medalListTrigger;
        // LiveData dispatches every setValue, even when the value is equal, so writing back the
        // current value is how a reload is asked for without new input. On first launch onResume
        // writes it again, giving two requests.
        medalListTrigger.setValue(medalListTrigger.getValue());
        gotAdapter.setOnItemClickListener(new MedalItemClickListener(this, 0));
        ungotAdapter.setOnItemClickListener(new MedalItemClickListener(this, 1));
        // Without a cached user, the name and avatar keep their layout defaults.
        LoginBean loginBean = CacheStore.getUserInfo();
        UserBean user = loginBean != null ? loginBean.getUser() : null;
        if (user != null) {
            binding.tvUserName.setText(user.getName());
            // Loads the avatar inside a 3 dp circular border; if loading fails, the default medal
            // image is shown with the same border.
            Glide.with(this).load(user.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleBorderTransformation(DisplayUtils.dpToPx(this, 3.0f))))
                    .error(Glide.with(this).load(Integer.valueOf(R.mipmap.img_medal_default))
                    .apply(RequestOptions.bitmapTransform(new CircleBorderTransformation(DisplayUtils.dpToPx(this, 3.0f)))))
                    .into(binding.ivAvatar);
        }

        CacheStore.getInstance();
        // The dialog keeps appearing on each create until the end button stores true. Because it
        // is cancelable, dismissing it any other way leaves the flag false, so it shows again next
        // time.
        if (!MMKV.mmkvWithID("cache_id_common").decodeBool("cache_key_app_scorechange", false)) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.desc_point_detail));
            // requireNonNull throws NullPointerException if mContext has not been set by this
            // point.
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(Objects.requireNonNull(mContext));
            dialogBuilder.cancelable = true;
            String titleText = getString(R.string.score_explain);
            dialogBuilder.title = titleText;
            dialogBuilder.hideStart = true;
            String endText = getString(R.string.desc_got);
            Function0<Unit> endEvent = () -> {
                // The flag is written only from the end button, so it records that the user
                // acknowledged the explanation.
                MMKV.mmkvWithID("cache_id_common").encode("cache_key_app_scorechange", true);
                return Unit.INSTANCE;
            };
            dialogBuilder.endText = endText;
            dialogBuilder.endListener = endEvent;
            dialogBuilder.content = spannableString;
            dialogBuilder.show();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyMedalActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyMedalActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyMedalActivity.class.getName());
        super.onResume();
        MutableLiveData medalListTrigger = ((UserViewModel) viewModel.getValue()).medalListTrigger;
        // Reloads each time the screen comes back to the foreground, so the grids follow the
        // latest server state after another screen was on top.
        medalListTrigger.setValue(medalListTrigger.getValue());
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyMedalActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyMedalActivity.class.getName());
        super.onStop();
    }

    /**
     * Applies a medal response to the screen. On a non-zero code only a toast is shown, and only
     * when the message is non-empty; the grids and label keep their previous content.
     */
    public static void updateMedals(MyMedalActivity myMedalActivity, Resp<MedalRespBean> resp) {
        if (resp.getCode() == 0) {
            MedalRespBean data = resp.getData();
            // The earned header, row and grid are shown only when data exists and its earned list
            // is non-null and non-empty.
            if ((data != null ? data.getGetList() : null) != null
                    && !resp.getData().getGetList().isEmpty()) {
                myMedalActivity.binding.tvUserMedal.setVisibility(View.VISIBLE);
                myMedalActivity.binding.llGot.setVisibility(View.VISIBLE);
                myMedalActivity.binding.rvMedalGot.setVisibility(View.VISIBLE);
            } else {
                myMedalActivity.binding.tvUserMedal.setVisibility(View.GONE);
                myMedalActivity.binding.llGot.setVisibility(View.GONE);
                myMedalActivity.binding.rvMedalGot.setVisibility(View.GONE);
            }
            MyMedalAdapter adapterGot = myMedalActivity.gotAdapter;
            MedalRespBean gotData = resp.getData();
            adapterGot.setList(gotData != null ? gotData.getGetList() : null);
            MedalAdapter adapterUngot = myMedalActivity.ungotAdapter;
            MedalRespBean notGotData = resp.getData();
            // The unearned grid is filled whatever the earned list contains.
            adapterUngot.setList(notGotData != null ? notGotData.getNotGetList() : null);
            String alreadyGotText = myMedalActivity.getString(R.string.already_got_medal);
            StringBuilder builder = new StringBuilder();
            builder.append(alreadyGotText);
            builder.append(" ");
            MedalRespBean countData = resp.getData();
            List<MyMedalItem> gotList;
            Integer gotCount;
            if (countData == null || (gotList = countData.getGetList()) == null) {
                gotCount = null;
            } else {
                // The label's number is the size of the earned list.
                gotCount = gotList.size();
            }
            builder.append(gotCount);
            builder.append(" ");
            builder.append(myMedalActivity.getString(R.string.get_medal));
            String text = builder.toString();
            SpannableString spannableString = new SpannableString(text);
            // The span starts right after the prefix text.
            int start = alreadyGotText.length();
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(" ");
            MedalRespBean spanData = resp.getData();
            Integer spanCount = null;
            if (spanData != null) {
                List<MyMedalItem> spanList = spanData.getGetList();
                if (spanList != null) {
                    spanCount = spanList.size();
                }
            }
            countBuilder.append(spanCount);
            countBuilder.append(" ");
            // The span covers the space, the count and the trailing space. For example, with the
            // prefix "Got" and 5 medals, the text is "Got 5 …", start is 3 and end is 3 + " 5
            // ".length() = 6. If the label's layout changes, this calculation must change with it.
            int end = countBuilder.toString().length() + start;
            // -16777216 is opaque black (0xFF000000).
            spannableString.setSpan(new ForegroundColorSpan(-16777216), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            myMedalActivity.binding.tvUserMedal.setText(spannableString);
        } else {
            // An error with an empty or null message is silently ignored.
            if (!TextUtils.isEmpty(resp.getMessage())) {
                ToastUtils.showToast(resp.getMessage());
            }
        }
    }
}
