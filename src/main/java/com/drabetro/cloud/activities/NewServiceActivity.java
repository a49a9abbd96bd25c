/*
 * Hosts a single fragment chosen by the launching intent: either a web page or a native screen
 * created from a class name. When the "local" extra is false, the "from" URL goes to a
 * LinkFragment, and the title bar shows the name with back, close and share buttons. When it is
 * true, the "classname" extra is instantiated by reflection. The fragment's type then decides its
 * arguments and whether the title bar shows. Back presses from the title button or the hardware
 * key first step back through the web view's history and close the activity only when no history
 * remains.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.consult.ConsultTwoTabFragment;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.BrokeTabFragment;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.PublicPlatformFragment;
import com.drabetro.cloud.fragments.ServiceFragment;
import com.drabetro.cloud.fragments.TelevisionFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;

public class NewServiceActivity extends BaseFragmentActivity {
    private RelativeLayout titleLayout;
    private TextView backView, closeView, titleView;
    /**
     * Set only in web mode. share depends on it, so sharing does nothing for a local fragment.
     */
    private String url;
    /**
     * The one hosted fragment. It stays null if reflection fails, which is why every use checks
     * for null first.
     */
    private BaseFragment fragment;
    private boolean isLocal;
    private String className;
    private FragmentManager fragmentManager;
    private String name;
    private ImageView shareView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                // For a web page, back first walks the web view's history. The activity closes
                // only when there is nothing left to go back to.
                if (fragment != null && fragment instanceof LinkFragment && ((LinkFragment) fragment).getWebView().canGoBack()) {
                    ((LinkFragment) fragment).getWebView().goBack();
                } else {
                    finishActi(this, 1);
                }
                break;
            // Close leaves at once, whatever history the web view has.
            case R.id.close_text:
                finishActi(this, 1);
                break;
            case R.id.iv_indicatorleft:
                share();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newservicefragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // Defaults to false, so an intent without the extra is treated as a web page.
        isLocal = getIntent().getBooleanExtra("local", false);
        if (!isLocal) {
            url = getIntent().getStringExtra("from");
            Log.i("from", url);
        } else {
            className = getIntent().getStringExtra("classname");
        }
        name = getIntent().getStringExtra("name");

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        closeView = (TextView) findView(R.id.close_text);
        closeView.setOnClickListener(this);
        shareView = (ImageView) findView(R.id.iv_indicatorleft);
        shareView.setOnClickListener(this);
        // Close and share start hidden and are shown only in web mode further down.
        closeView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        if (!isLocal) {
            if (fragment == null) {
                fragment = new LinkFragment();
                bundle.putString("url", url);
                fragment.setArguments(bundle);
            }
            ft.replace(R.id.newservicecontent, fragment);
            ft.commit();
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(name);
            closeView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
        } else {
            try {
                // The class name must be fully qualified. The class must extend BaseFragment and
                // have an accessible no-argument constructor for newInstance to succeed.
                Class<?> fragmentClass = Class.forName(className);
                fragment = (BaseFragment) fragmentClass.newInstance();
                // Local screens hide the title bar by default. Only some fragment types turn it
                // back on below.
                titleLayout.setVisibility(View.GONE);
                if (fragment instanceof BrokeTabFragment) {
                    // This type gets the name inside a MenuChildEntity and keeps the title bar
                    // hidden.
                    MenuChildEntity entity = new MenuChildEntity();
                    entity.setName(name);
                    bundle.putSerializable("entity", entity);
                } else if (fragment instanceof TelevisionFragment || fragment instanceof ServiceFragment) {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleView.setText(name);
                } else if (fragment instanceof PublicPlatformFragment) {
                    // This type gets an entity carrying the name as its title and a fixed app and
                    // menu id of 308, and it shows the title bar.
                    MenuChildEntity entity = new MenuChildEntity();
                    entity.setTitle(name);
                    entity.setAppid(308);
                    entity.setMenuid(308);
                    bundle.putSerializable("entity", entity);
                    titleLayout.setVisibility(View.VISIBLE);
                    titleView.setText(name);
                } else if (fragment instanceof ConsultTwoTabFragment) {
                    // This type gets the name as a plain "title" string and keeps the title bar
                    // hidden.
                    bundle.putString("title", name);
                }

                fragment.setArguments(bundle);
                ft.replace(R.id.newservicecontent, fragment);
                ft.commit();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key after a web history step. Otherwise super handles it,
        // which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {                            //监听返回键
            if (fragment != null && fragment instanceof LinkFragment && ((LinkFragment) fragment).getWebView().canGoBack()) {
                ((LinkFragment) fragment).getWebView().goBack();
            } else {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void share() {
        // Both values are required. In local mode url is never set, so nothing is shared.
        if (url != null && name != null) {
            ShareSDKUtils.showShare(this, true, null, "", url, "", name);
        }
    }

    /**
     * Public hook for toggling the title bar. It takes a View visibility constant such as
     * View.GONE.
     */
    public void setTitleVisibility(int visi) {
        titleLayout.setVisibility(visi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the fragment's own hooks. This is skipped
        // when no fragment was created.
        if (fragment != null) {
            fragment.onFragmentResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fragment != null) {
            fragment.onFragmentPause();
        }
    }

}
