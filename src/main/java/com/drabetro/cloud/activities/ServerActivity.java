/*
 * Shows one menu entry in a screen with a single frame. initData reads a serialized MenuEntity
 * from the launching Intent. initView then styles the title bar, picks a fragment from the entry's
 * type and, for type "app", its app id, gives it an argument Bundle and places it in
 * setting_frame. initView dereferences menuEntity, so it depends on initData having run first. The
 * chosen fragment stays in currentFragment so the left title button can reach it later.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.consult.ConsultTwoTabFragment;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.BrokeTabFragment;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.LocalFragment;
import com.drabetro.cloud.fragments.PublicPlatformFragment;
import com.drabetro.cloud.fragments.TelevisionFragment;
import com.drabetro.cloud.fragments.TwoWeiFragment;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class ServerActivity extends BaseFragmentActivity {

    private TextView backView;
    private ImageView shareView;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private MenuEntity menuEntity;
    /**
     * Set by initView. It stays null when no type or app id branch matches; then nothing is put in
     * the frame and a left-button click returns early.
     */
    private BaseFragment currentFragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The launching Intent must carry a MenuEntity under this key, because initView calls
        // getName and getType on it without a null check.
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this,backView, R.string.txicon_top_back_48);

        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(menuEntity.getName());

        shareView = (ImageView) findView(R.id.iv_indicatorleft);
        // Only the "link" branch below makes this button visible and gives it a click listener.
        shareView.setImageResource(R.drawable.ic_share);

        //根据类别选择显示的fragment
        Bundle bundle = new Bundle();
        // Branches that replace bundle with a new one (app ids 210, 10002 and 10015, and "lbs")
        // drop this flag; the others pass it on.
        bundle.putBoolean("isSettingActi",true);
        // The type is tested first, then the numeric app id for "app". Any type or app id not
        // listed here leaves currentFragment null.
        if (menuEntity.getType().equals("stream")) {
            currentFragment = new TelevisionFragment();
            bundle.putSerializable("entity", menuEntity);
        } else if (menuEntity.getType().equals("app")) {
            if (menuEntity.getAppid() == 210) {
                currentFragment = new BrokeTabFragment();
                // This fragment gets a fresh bundle holding only the entity, and this activity's
                // own title bar is hidden.
                bundle = new Bundle();
                bundle.putSerializable("menuEntity", menuEntity);
                titleLayout.setVisibility(View.GONE);
            } else if (menuEntity.getAppid() == 10002) {
                // App ids 10002 and 10015 take the same path: ConsultTwoTabFragment with only the
                // menu name as its "title" argument.
                currentFragment = new ConsultTwoTabFragment();
                bundle = new Bundle();
                bundle.putString("title", menuEntity.getName());
                titleLayout.setVisibility(View.GONE);
            } else if (menuEntity.getAppid() == 10018) {
                // Keeps the shared bundle, so the only argument it gets is isSettingActi.
                currentFragment = new TwoWeiFragment();
                titleLayout.setVisibility(View.GONE);
            } else if (menuEntity.getAppid() == 10015) {
                currentFragment = new ConsultTwoTabFragment();
                bundle = new Bundle();
                bundle.putString("title", menuEntity.getName());
                titleLayout.setVisibility(View.GONE);
            } else if (menuEntity.getAppid() == 308) {
                currentFragment = new PublicPlatformFragment();
                MenuChildEntity childEntity = new MenuChildEntity();
                childEntity.setAppid(308);
                childEntity.setMenuid(menuEntity.getMenuid());
                childEntity.setTitle(getString(R.string.platform_account));
            }

        } else if (menuEntity.getType().equals("lbs")) {
            bundle = new Bundle();
            bundle.putSerializable("entity", menuEntity);
            currentFragment = new LocalFragment();

        } else if (menuEntity.getType().equals("link")) {
            // 显示分享按钮
            shareView.setVisibility(View.VISIBLE);
            // A click goes to onClick's iv_indicatorleft case, which casts currentFragment to
            // LinkFragment; only this branch attaches the listener, so that cast meets a
            // LinkFragment.
            shareView.setOnClickListener(this);
            bundle.putString("url", menuEntity.getUrl());
            currentFragment = new LinkFragment();

            int id = menuEntity.getAppid();
            String type = menuEntity.getType();
            // These calls only log the id and type; they don't affect the fragment.
            LogUtils.log("id  ", id + "");
            LogUtils.log("type  ", type + "");
        }
        if (currentFragment != null) {
            // Arguments are attached before the transaction commits. replace swaps out whatever
            // fragment already sits in setting_frame.
            currentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.setting_frame, currentFragment).commit();
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.iv_indicatorleft:
                if (currentFragment == null) {
                    return;
                } else {
                    ((LinkFragment) currentFragment).refresh();
                }
            // After refresh, control falls through into default, which only breaks.
            default:
                break;

        }
    }

}
