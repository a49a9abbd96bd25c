package com.drabetro.cloud.fragments;

import com.drabetro.cloud.base.AccountUtils;

/**
 * The member's own questions to a platform account (with their answers); empty until the member logs in.
 */
public class PlatformQaAnswerFragment extends PlatformHomeQaFragment {

    @Override
    protected String memberId() {
        return AccountUtils.isLogin(currentActivity) ? AccountUtils.getMemberId(currentActivity) : null;
    }

    @Override
    protected void load(int page) {
        // When logged out, the list is emptied and no request is sent.
        if (memberId() != null) {
            super.load(page);
        } else {
            adapter.clear();
            refreshListView.onPullDownRefreshComplete();
        }
    }
}
