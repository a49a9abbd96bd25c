package com.drabetro.cloud.invite;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

/**
 * The "my invitation code" tab: the member's own code, to hand to friends (kept on the screen for its other tabs).
 */
public class MyInviteFragment extends BaseFragment {
    private TextView codeView;

    @Override
    protected int getLayoutId() {
        // Not used by the view below: onCreateView builds the view in code and doesn't call super.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        codeView = new TextView(currentActivity);
        codeView.setGravity(Gravity.CENTER);
        codeView.setTextSize(24);
        // Set by hand because super.onCreateView isn't called. For the same reason, afterViewInit
        // runs here, once per view creation.
        currentView = codeView;
        afterViewInit();
        return codeView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void afterViewInit() {
        // Logged-out members see a prompt and no request is made.
        if (!AccountUtils.isLogin(currentActivity)) {
            codeView.setText(R.string.no_invite_login);
            return;
        }
        CTMediaCloudRequest.getInstance().requestMyInvitedCode(AccountUtils.getMemberId(currentActivity), String.class,
                new CmsSubscriber<String>(currentActivity) {
                    @Override
                    public void onSuccess(String answer) {
                        JSONObject data = JSON.parseObject(answer).getJSONObject("data");
                        // A missing data object or mycode shows an empty code.
                        String code = data == null ? null : data.getString("mycode");
                        codeView.setText(code == null ? "" : code);
                        // Only an InviteActivity host receives the code, which may be null, for
                        // its other tabs.
                        if (currentActivity instanceof InviteActivity) {
                            ((InviteActivity) currentActivity).setInviteCode(code);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the message is shown in place of the code.
                        codeView.setText(message);
                    }
                });
    }
}
