/*
 * Base fragment that keeps its host as an AppCompatActivity, runs the subclass's initData once the
 * host activity is created, and shows or hides a status view inflated from a ViewStub in its own
 * view. The status view is tied to the fragment's view: onDestroyView drops it so that a recreated
 * view inflates its own stub. It also keeps its own copy of the user-visible hint and records
 * start and end times in seconds.
 */
package com.drabetro.zett.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabetro.zett.R;
import com.drabetro.zett.utils.cache.CacheManager;
import com.drabetro.zett.widget.StatusLayout;

public abstract class BaseFragment extends Fragment implements IBaseStatus {
    public AppCompatActivity mActivity;

    private StatusLayout mStatusLayout;

    protected String TAG = this.getClass().getSimpleName();

    protected long starTime = 0L;

    protected long endTime = 0L;

    private boolean mUserVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity or this cast throws ClassCastException; both
        // onAttach overloads set the field.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here, after this fragment's view has been created and the host activity's
        // onCreate has finished.
        initData();
        starTime = System.currentTimeMillis() / 1000;
    }

    public boolean isLogin() {
        return CacheManager.get().isLogIn();
    }

    protected abstract void initData();

    @Override
    public void showStatusView(boolean isShow) {
        showStatusView(isShow, 0);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id) {
        showStatusView(isShow, res_id, 0);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id, int click_res_id) {
        showStatusView(isShow, res_id, click_res_id, null);
    }

    @Override
    public void showStatusView(boolean isShow, int res_id, int click_res_id, String click_string) {
        // Returns early when the fragment is detached, and also when it has no view, because the
        // stub is looked up in that view.
        if (isDetached()) {
            return;
        }
        if (!isShow && mStatusLayout == null) {
            return;
        }
        if (mStatusLayout == null) {
            if (getView() == null) {
                return;
            }
            ViewStub viewStub = getView().findViewById(R.id.view_stub);
            if (viewStub == null) {
                return;
            } else {
                mStatusLayout = viewStub.inflate().findViewById(R.id.status_layout);
            }
        }
        if (mStatusLayout == null) {
            return;
        }
        if (isShow) {
            mStatusLayout.setVisibility(View.VISIBLE);
            mStatusLayout.setImage(res_id, click_res_id,click_string);
        } else {
            mStatusLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
    }

    @Override
    public boolean getUserVisibleHint() {
        // Returns the flag stored by setUserVisibleHint, so it reads false until that method has
        // been called.
        return mUserVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes the next shown status view inflate from the new view's
        // stub.
        mStatusLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        endTime = System.currentTimeMillis()/1000;
    }
}
