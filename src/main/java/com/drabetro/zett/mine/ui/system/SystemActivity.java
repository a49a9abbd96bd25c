package com.drabetro.zett.mine.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivitySystemBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheManager;
import com.drabetro.zett.utils.cache.CacheStore;

import java.io.File;

import app.click.IndexedObserver;
import app.dialog.CommonDialogBuilder;
import handlers.ActivityResponseHandler;
import handlers.SystemClickListener;
import handlers.SystemViewModelSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import viewmodel.UserViewModel;

/**
 * Settings: the bound phone, push, the cache, about, the user agreement and privacy pages, logout
 * and closing the account.
 */
public final class SystemActivity extends BaseBindingActivity<ActivitySystemBinding> {
    /**
     * SystemViewModelSupplier with 0 yields the UserViewModel cast below.
     */
    public final Lazy userViewModelLazy = LazyKt.lazy(new SystemViewModelSupplier(this, 0));
    public boolean pushEnabled;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.setting));
        binding.include.ivBack.setOnClickListener(new SystemClickListener(this, 0));
        binding.clPhoneNumber.setOnClickListener(new SystemClickListener(this, 1));
        binding.clPush.setOnClickListener(new SystemClickListener(this, 2));
        binding.clClearCache.setOnClickListener(new SystemClickListener(this, 3));
        binding.clAbout.setOnClickListener(new SystemClickListener(this, 4));
        binding.clUserContract.setOnClickListener(new SystemClickListener(this, 5));
        binding.clSecrecy.setOnClickListener(new SystemClickListener(this, 6));
        binding.clLogout.setOnClickListener(new SystemClickListener(this, 7));
        binding.clAccountDestroy.setOnClickListener(new SystemClickListener(this, 8));
        UserViewModel viewModel = (UserViewModel) userViewModelLazy.getValue();
        viewModel.userLogoff.observe(this, new IndexedObserver(0, new ActivityResponseHandler(this, 1)));
        viewModel.logout.observe(this, new IndexedObserver(0, resp -> {
            // The local session ends whatever the server answers: a stale token is logged out too.
            BaseViewModel.clearLocalLoginState();
            finish();
            return Unit.INSTANCE;
        }));
        // updatePushSwitch stores the value again as it draws the switch, so the stored value is
        // only written back.
        updatePushSwitch(CacheManager.get().getSystemPush());
        // Counts every file under the cache directory, recursively.
        binding.tvClearCache.setText(formatSize(sizeOf(getCacheDir())));
        LoginBean loginBean = CacheStore.getUserInfo();
        // Rows that need an account are hidden when nobody is logged in. The phone then shows
        // empty.
        binding.tvPhoneNumber.setText(loginBean != null ? loginBean.getUser().getPhone() : "");
        binding.clLogout.setVisibility(loginBean != null ? View.VISIBLE : View.GONE);
        binding.clAccountDestroy.setVisibility(loginBean != null ? View.VISIBLE : View.GONE);
    }

    public final void updatePushSwitch(boolean enabled) {
        // pushEnabled, the stored setting and the icon stay equal, since every change goes through
        // here.
        pushEnabled = enabled;
        CacheManager.get().setSystemPush(enabled);
        binding.ivPushImage.setImageResource(enabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    /** The bound phone: the first step of changing it. */
    public static void onAccountSecurityClick(SystemActivity activity) {
        activity.startActivity(new Intent(activity, UpdatePhoneActivity.class));
    }

    public static void onClearCacheClick(SystemActivity activity) {
        // Glide's clearMemory must run on the main thread.
        Glide.get(activity).clearMemory();
        // Empties the cache directory but keeps the directory itself.
        deleteContents(activity.getCacheDir());
        // Measured again after deleting, so files that could not be deleted still count.
        activity.binding.tvClearCache.setText(formatSize(sizeOf(activity.getCacheDir())));
        ToastUtils.showToast(activity.getString(R.string.clear_cache_done));
    }

    public static void onAboutUsClick(SystemActivity activity) {
        SimpleWebViewActivity.open(activity, page("about"));
    }

    /** The user agreement row. */
    public static void onHelpClick(SystemActivity activity) {
        SimpleWebViewActivity.open(activity, page("user/agreement"));
    }

    /** The privacy policy row. */
    public static void onSuggestClick(SystemActivity activity) {
        SimpleWebViewActivity.open(activity, page("privacy/policy"));
    }

    public static void onLogoutClick(SystemActivity activity) {
        CommonDialogBuilder builder = new CommonDialogBuilder(activity);
        builder.content = activity.getString(R.string.logout_confirm);
        builder.startText = activity.getString(R.string.cancel);
        builder.endText = activity.getString(R.string.confirm);
        // Only the confirm button logs out.
        builder.endListener = new SystemViewModelSupplier(activity, 2);
        builder.show();
    }

    public static void onCancelAccountClick(SystemActivity activity) {
        CommonDialogBuilder builder = new CommonDialogBuilder(activity);
        builder.content = activity.getString(R.string.logoff_confirm);
        builder.startText = activity.getString(R.string.cancel);
        builder.endText = activity.getString(R.string.confirm);
        // Only the confirm button closes the account.
        builder.endListener = new SystemViewModelSupplier(activity, 3);
        builder.show();
    }

    public static void confirmLogout(SystemActivity activity) {
        UserViewModel viewModel = (UserViewModel) activity.userViewModelLazy.getValue();
        // Setting the trigger to its own value makes it emit, which sends the logout. The answer
        // reaches the logout observer in onCreate.
        viewModel.logoutTrigger.setValue(viewModel.logoutTrigger.getValue());
    }

    public static void confirmCancelAccount(SystemActivity activity) {
        UserViewModel viewModel = (UserViewModel) activity.userViewModelLazy.getValue();
        // Same re-emit as confirmLogout. The answer reaches the userLogoff observer.
        viewModel.userLogoffTrigger.setValue(viewModel.userLogoffTrigger.getValue());
    }

    /** A page of the app host (the stand-in's when its setting points there). */
    private static String page(String path) {
        // Plain concatenation, so appHost() must end with "/" for "about" to become <host>/about.
        return RequestHeaderInterceptor.appHost() + path;
    }

    /**
     * A missing path counts 0. isFile is false for it, and listFiles gives null for it and for an
     * unreadable directory.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children go first because File.delete only removes an empty directory. A failed delete is
     * ignored, and the rest continues.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 512 gives "512B", 1536 gives "1.5KB" and 3145728 gives "3.0MB". The default locale may print
     * a comma as the decimal separator.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format("%.1fKB", bytes / 1024f);
        }
        return String.format("%.1fMB", bytes / 1024f / 1024f);
    }
}
