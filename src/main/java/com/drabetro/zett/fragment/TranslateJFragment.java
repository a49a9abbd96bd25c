/*
 * Shows translation entry points and opens one of four activities depending on which view is
 * tapped; initView and initData have nothing to set up.
 */
package com.drabetro.zett.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.drabetro.zett.R;
import com.drabetro.zett.activity.TranslateCompoundActivity;
import com.drabetro.zett.activity.TranslateImgActivity;
import com.drabetro.zett.activity.TranslateTxtActivity;
import com.drabetro.zett.activity.TranslateVoiceActivity;
import com.drabetro.zett.base.BaseJavaFragment;

public class TranslateJFragment extends BaseJavaFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transtionj;
    }

    /**
     * Clicks on these five ids reach this method through the ButterKnife binding, each through a
     * debouncing listener.
     */
    @OnClick({R.id.riv_img1, R.id.riv_text, R.id.riv_voice1, R.id.riv_voice2, R.id.riv_img2})
    public void onClick(View view) {
        // An id outside the five cases matches no branch and does nothing.
        switch (view.getId()) {
            case R.id.riv_img1:
                // riv_img1 and riv_img2 open the same activity and differ only in the "type"
                // extra, "1" or "2".
                Intent pickerIntent = new Intent(mContext, TranslateImgActivity.class);
                pickerIntent.putExtra("type", "1");
                startActivity(pickerIntent);
                break;
            case R.id.riv_img2:
                Intent cameraIntent = new Intent(mContext, TranslateImgActivity.class);
                cameraIntent.putExtra("type", "2");
                startActivity(cameraIntent);
                break;
            case R.id.riv_text:
                startActivity(new Intent(mContext, TranslateTxtActivity.class));
                break;
            // Both voice ids open an activity without extras, each a different one.
            case R.id.riv_voice1:
                startActivity(new Intent(mContext, TranslateVoiceActivity.class));
                break;
            case R.id.riv_voice2:
                startActivity(new Intent(mContext, TranslateCompoundActivity.class));
                break;
        }
    }
}
