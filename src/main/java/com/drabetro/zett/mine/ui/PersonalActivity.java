package com.drabetro.zett.mine.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityPersonalBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.mine.bean.AvatarBean;
import com.drabetro.zett.mine.dialog.SelectAvatarDialog;
import com.drabetro.zett.mine.dialog.SelectGenderDialog;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.click.IndexedObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import viewmodel.UserViewModel;

/**
 * The profile: avatar (from the server's list), nickname (EditNickActivity), gender and birthday;
 * every change goes to user/update and the answer is kept as the cached user.
 */
public final class PersonalActivity extends BaseBindingActivity<ActivityPersonalBinding> {
    /**
     * Created on first use and scoped to this activity, so it survives configuration changes.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(UserViewModel.class));

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.personal_info));
        binding.include.ivBack.setOnClickListener(v -> finish());
        // Setting the trigger to its own value makes it emit again. The view model then asks
        // again, and the list arrives through avatar.
        binding.ivAvatar.setOnClickListener(v -> getViewModel().avatarTrigger.setValue(getViewModel().avatarTrigger.getValue()));
        binding.tvNickName.setOnClickListener(v -> startActivity(new Intent(this, EditNickActivity.class)));
        binding.tvGender.setOnClickListener(v -> new SelectGenderDialog(this).callback(gender -> {
            // Every update sends all four fields, taking the unchanged ones from the cached user.
            // A cached login is needed, since getUserInfo() is dereferenced unchecked.
            UserBean user = CacheStore.getUserInfo().getUser();
            showLoadingDialog();
            getViewModel().requestUserInfoUpdate(user.getAvatar(), user.getBirthday(), gender, user.getName());
            return Unit.INSTANCE;
        }).show());
        binding.tvBirthday.setOnClickListener(v -> {
            // The picker opens on today's date, not the stored birthday.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                // month is 0-based in both DatePickerDialog and Calendar, so it passes through
                // unchanged.
                calendar.set(year, month, day);
                UserBean user = CacheStore.getUserInfo().getUser();
                showLoadingDialog();
                getViewModel().requestUserInfoUpdate(user.getAvatar(),
                        new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime()),
                        user.getGender(), user.getName());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Only a successful answer with data opens the picker. A failed answer shows nothing.
        getViewModel().avatar.observe(this, new IndexedObserver(0, result -> {
            Resp resp = (Resp) result;
            if (resp.getCode() == 0 && resp.getData() != null) {
                UserBean user = CacheStore.getUserInfo().getUser();
                // The current avatar is passed along with the list. The user is read when the list
                // arrives.
                new SelectAvatarDialog(this).setData((List<AvatarBean>) resp.getData(), user.getAvatar()).callback((position, avatar) -> {
                    showLoadingDialog();
                    getViewModel().requestUserInfoUpdate(avatar.getAvatar(), user.getBirthday(), user.getGender(), user.getName());
                    return Unit.INSTANCE;
                }).show();
            }
            return Unit.INSTANCE;
        }));
        getViewModel().userInfoUpdate.observe(this, new IndexedObserver(0, result -> {
            // The loading dialog goes away whatever the answer.
            dismissLoadingDialog();
            Resp resp = (Resp) result;
            if (resp.getCode() == 0 && resp.getData() != null) {
                LoginBean loginBean = CacheStore.getUserInfo();
                // The token is kept. Only the user part is replaced by the server's answer.
                CacheStore.saveUserInfo(new LoginBean(loginBean.getToken(), (UserBean) resp.getData()));
                showUser((UserBean) resp.getData());
            } else {
                ToastUtils.showToast(resp.getMessage());
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so a nickname changed in EditNickActivity shows on return.
        LoginBean loginBean = CacheStore.getUserInfo();
        if (loginBean != null) {
            showUser(loginBean.getUser());
        }
    }

    public final void showUser(UserBean user) {
        binding.tvNickName.setText(user.getName());
        binding.tvGender.setText(user.getGender());
        binding.tvBirthday.setText(user.getBirthday());
        // A missing or failing avatar falls back to the app logo.
        Glide.with(this).load(user.getAvatar()).error(R.drawable.ic_logo).into(binding.ivAvatar);
    }
}
