package com.drabetro.zett.mine.ui.system;

import android.content.Intent;
import android.os.Bundle;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivityUpdatePhoneBinding;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;

import handlers.UpdatePhoneClickListener;

/**
 * The first step of changing the bound phone: the user types the current number, then binds a
 * new one on UpdatePhoneAgainActivity.
 */
public final class UpdatePhoneActivity extends BaseBindingActivity<ActivityUpdatePhoneBinding> {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.update_phone));
        binding.include.ivBack.setOnClickListener(new UpdatePhoneClickListener(this, 0));
        binding.tvSubmit.setOnClickListener(new UpdatePhoneClickListener(this, 1));
    }

    /**
     * The number typed must be the bound one as a whole: as stored and shown, with its area prefix
     * ("+8613800000000"), or as typed on the login screen, behind the prefix it shows by default.
     */
    public static void onNextClick(UpdatePhoneActivity activity) {
        String typed = activity.binding.etOriginPhone.getText().toString().trim();
        LoginBean loginBean = CacheStore.getUserInfo();
        String phone = loginBean != null ? loginBean.getUser().getPhone() : null;
        // The area prefix follows the app language: +86 for Chinese, +7 for everything else.
        String area = LanguageUtils.CHINESE_TAG.equals(LanguageUtils.getCurrentLanguage()) ? "+86" : "+7";
        // Input under 7 characters is refused outright, and a logged-out user always gets the
        // error toast.
        if (typed.length() >= 7 && phone != null && (phone.equals(typed) || phone.equals(area + typed))) {
            activity.startActivity(new Intent(activity, UpdatePhoneAgainActivity.class));
            // This screen is finished so that going back from the next step does not return here.
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getString(R.string.origin_phone_wrong));
        }
    }
}
