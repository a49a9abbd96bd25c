/*
 * Hosts a home screen with left and right sliding menus around a content area that shows one
 * fragment per top-level menu. Choosing a menu triggers onMenuChanged, which either launches an
 * activity or calls showFragment. showFragment finds or creates a fragment cached by menu id,
 * hides the previous one and syncs the header. When the current page is a web view that has
 * history, the header and the back key step through that history before the double-press exit
 * check applies. Logo loading, EventBus header visibility events and lifecycle calls are forwarded
 * to the current fragment.
 */
package com.drabetro.cloud.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.EBEventOnClick;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.fragments.CardNewsContainers;
import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.cloud.fragments.MenuLeftFragment;
import com.drabetro.cloud.fragments.MenuRightFragment;
import com.drabetro.cloud.listener.HeaderStateListener;
import com.drabetro.listvideoplayer.ListVideoConfig;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppManager;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class HomeAppSlidingActivity extends SlidingFragmentActivity implements View.OnClickListener,
		LinkFragment.ReloadListener, HeaderStateListener, ImageLoadingListener {

	private RelativeLayout avLayout;
	private TextView headerLeft;
	private ImageView headerLogo;
	private TextView headerLeftBack;
	private TextView headerLeftHome;
	private LinearLayout headerLeftLayout;
	private TextView headerRight;
	private TextView headerTitle;
	private MenuLeftFragment leftMenuFragment;
	private MenuRightFragment rightMenuFragment;
	private BaseFragment currentFragment;
	/**
	 * Index of the selected menu; the header shows the logo only at index 0.
	 */
	private int menuPosition;
	private SlidingMenu slidingMenu;
	private SplashMenuEntity splashMenu;
	private MenuEntity currentMenu;
	private SplashStartEntity splashStart;
	private FragmentManager fragmentManager;
	/**
	 * Set from displayAppLogo's result and set again when a download completes, so showFragment
	 * knows whether the logo can replace the title.
	 */
	private boolean logoLoaded;
	private long lastBackPress = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes every key-up event without further handling.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean falg = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open menu, then steps back in web view history, and only then
			// counts toward the double-press exit.
			if (slidingMenu.isMenuShowing()) {
				showContent();
			} else {
				if (null != currentMenu && null != currentFragment) {
					if (currentMenu.getType() != null) {
						LinkFragment fragment = getCurrentLinkFragment();
						if (fragment != null && fragment.getWebView() != null
								&& fragment.getWebView().canGoBack()) {
							fragment.getWebView().goBack();
							updateHeaderButtons();
							return falg;
						}
					}
				}
				// Two presses within one second finish the activity: the first shows the toast and
				// stores the time, and a second press 600 ms later gives 600 < 1000.
				if (System.currentTimeMillis() - lastBackPress < 1000) {
					this.finish();
				} else {
					ToastUtils.show(this, getString(R.string.exit_app_press)+getString(R.string.app_name));
					lastBackPress = System.currentTimeMillis();
				}
			}
		} else {
			// Keys other than back keep the base class behaviour.
			falg = super.onKeyDown(keyCode, event);
		}
		return falg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.aty_homesliding);
		// The order matters: setupContent uses the fragments, the fragment manager, the splash
		// data and the header views that the two earlier calls create.
		initActivityData();
		initHeader();
		setupContent();
	}

	private void initActivityData() {
		ActivityUtils.initActivity(this);
		ActivityUtils.createUpdateDialog(this);
		leftMenuFragment = new MenuLeftFragment();
		rightMenuFragment = new MenuRightFragment();
		leftMenuFragment.setOnClickLeft(this);
		splashMenu = AppData.getInstance().getSplashMenuEntity(this);
		splashStart = AppData.getInstance().getSplashStartEntity(this);
		fragmentManager = getSupportFragmentManager();
	}

	private void initHeader() {
		avLayout = (RelativeLayout) findViewById(R.id.homesliding_header);
        avLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

		headerTitle = (TextView) findViewById(R.id.header_title);
		headerLogo = (ImageView) findViewById(R.id.header_logo);

		headerLeft = (TextView) findViewById(R.id.header_left);
		headerRight = (TextView) findViewById(R.id.header_right);
		BgTool.setTextBgIcon(this, headerLeft, R.string.txicon_menu_left);
		BgTool.setTextBgIcon(this, headerRight, R.string.txicon_menu_right);
		headerLeft.setOnClickListener(this);
		headerRight.setOnClickListener(this);

		headerLeftLayout = (LinearLayout) findViewById(R.id.header_left_layout);
		headerLeftBack = (TextView) findViewById(R.id.header_left_back);
		BgTool.setTextBgIcon(this, headerLeftBack, R.string.txicon_top_back_48);
		headerLeftHome = (TextView) findViewById(R.id.header_left_home);
		headerLeftBack.setOnClickListener(this);
		headerLeftHome.setOnClickListener(this);

		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.DIMEN_30PX);
		slidingMenu.setBehindOffsetRes(R.dimen.DIMEN_120PX);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		setBehindContentView(R.layout.fragment_menu);
		slidingMenu.setSecondaryMenu(R.layout.fragment_menu_two);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
	}

	private void setupContent() {
		// Registration is needed for onEventMainThread to receive EBEventOnClick events; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);

		logoLoaded = AppImageUtils.displayAppLogo(splashStart, this, headerLogo,
                headerTitle, this);

		fragmentManager.beginTransaction()
				.replace(R.id.menu_frame, leftMenuFragment)
				.replace(R.id.menu_frame_two, rightMenuFragment).commit();

		// With no cached menus, no content fragment is shown and currentMenu stays null, so
		// getCurrentLinkFragment returns null.
		if (null == splashMenu || null == splashMenu.getMenu()
				|| splashMenu.getMenu().isEmpty()) {
			return;
		}

		currentMenu = splashMenu.getMenu().get(0);
		menuPosition = 0;
		showFragment(currentMenu);
	}

	/**
	 * Reads currentMenu and menuPosition rather than its argument, so callers must set both first.
	 */
	private void showFragment(MenuEntity fragmentMenu) {
		if (currentFragment != null) {
			currentFragment.onTabPauseFragment();
		}

		if (menuPosition == 0 && logoLoaded) {
			headerLogo.setVisibility(View.VISIBLE);
			headerTitle.setVisibility(View.GONE);
		} else {
			headerLogo.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
		}

		headerTitle.setText(currentMenu.getName());

		int menuId = currentMenu.getMenuid();
		// Fragments are cached under the menu id as a tag, so returning to a menu reuses its
		// fragment and state instead of creating a new one.
		BaseFragment fragment = (BaseFragment) fragmentManager
				.findFragmentByTag(menuId + "");
		if (fragment == null) {
			// Only the type "link" gets a web fragment for the menu URL; any other type, including
			// null, gets a news container that receives its menu position.
			if (currentMenu.getType() != null
					&& currentMenu.getType().equals("link")) {
				fragment = new LinkFragment();
				Bundle bundle = new Bundle();
				bundle.putString("url", currentMenu.getUrl());
				fragment.setArguments(bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("position", menuPosition);
				fragment = new CardNewsContainers();
				fragment.setArguments(bundle);
				fragment.bindData(currentMenu);
                fragment.secondNavIsTop = false;
                fragment.topTitleHeight = -1;
			}
			// Lets the fragment call refresh when its page changes, so the header buttons stay in
			// sync.
			fragment.setChangeViewByLink(this);
		}

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.homesliding_content, fragment, (menuId + ""));
        }
		// The previous fragment is hidden rather than removed, which keeps it alive for later
		// reuse through its tag.
		if (currentFragment == null) {
			fragmentTransaction.show(fragment);
		} else {
			fragmentTransaction.hide(currentFragment).show(fragment);
		}
		fragment.onTabResumeFragment();
		fragmentTransaction.commit();
		currentFragment = fragment;
        currentFragment.reloadData();

		updateHeaderButtons();
	}

	private void updateHeaderButtons() {
		LinkFragment linkFragment = getCurrentLinkFragment();
		if (linkFragment != null && linkFragment.getWebView() != null
				&& linkFragment.getWebView().canGoBack()) {
			headerLeft.setVisibility(View.GONE);
			headerLeftLayout.setVisibility(View.VISIBLE);
		} else {
			headerLeft.setVisibility(View.VISIBLE);
			headerLeftLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * For non-link menus this casts currentFragment to CardNewsContainers, so currentFragment must
	 * be set whenever currentMenu is.
	 */
	private LinkFragment getCurrentLinkFragment() {
		LinkFragment linkFragment = null;
		if (currentMenu == null) {
			return null;
		}
		if ("link".equals(currentMenu.getType())) {
			linkFragment = (LinkFragment) currentFragment;
		} else {
			linkFragment = ((CardNewsContainers) currentFragment).getLinkFragment();
		}
		return linkFragment;
	}

	@Override
	public void onClick(View view) {
		// Looked up on every click, even though only the two web view cases use it.
		LinkFragment linkFragment = getCurrentLinkFragment();
		switch (view.getId()) {
		case R.id.header_left:
			slidingMenu.showMenu();
			break;

		case R.id.header_left_back:
			if (linkFragment != null && linkFragment.getWebView() != null
					&& linkFragment.getWebView().canGoBack()) {
				linkFragment.getWebView().goBack();
				updateHeaderButtons();
			}
			break;

		case R.id.header_left_home:
			if (linkFragment != null && linkFragment.getWebView() != null) {
				// Steps back repeatedly until no history remains, which returns the web view to
				// its first page.
				while (linkFragment.getWebView().canGoBack()) {
					linkFragment.getWebView().goBack();
				}
				updateHeaderButtons();
			}
			break;

		case R.id.header_right:
			slidingMenu.showSecondaryMenu();
			break;

		default:
			break;
		}
	}

	@Override
	public void onMenuChanged(MenuEntity menu, int position) {
		// Posts an EBEventOnClick built with true and closes any open menu before switching
		// content.
		EventBus.getDefault().post(new EBEventOnClick(true));
		slidingMenu.showContent();

		// App menus with either of these two app ids open their own activity and leave the current
		// menu and fragment unchanged.
		if ("app".equals(menu.getType()) && (menu.getAppid() == AppConfig.APPID_INVITED || menu.getAppid() == AppConfig.APPID_INTEGARLMALL)) {
			ActivityUtils.startActivity(this, menu);
		} else {
			menuPosition = position;
			currentMenu = menu;
			showFragment(menu);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
		EventBus.getDefault().unregister(this);
        if (currentFragment != null) {
            // Calls reloadWebView on the fragment that was showing when the activity is destroyed.
            currentFragment.reloadWebView();
        }
        ListVideoConfig.getInstance().release();
        EventBus.getDefault().post(new EBVoiceReadActionEntity(4));
	}

	@Override
	public void refresh() {
		updateHeaderButtons();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(final String uri, View view,
			final Bitmap bitmap) {
		logoLoaded = true;
		headerLogo.setImageBitmap(bitmap);
		// Applies the same position rule as showFragment, so a logo that arrives late appears only
		// while the first menu is showing.
		if (menuPosition == 0) {
			headerLogo.setVisibility(View.VISIBLE);
			headerTitle.setVisibility(View.GONE);
		} else {
			headerLogo.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
		}
		// Saves the logo file and its URI off the UI thread; an IOException only prints a stack
		// trace.
		new Thread() {
			public void run() {
				try {
					ImageLoaderUtil.saveBitmapToFile(HomeAppSlidingActivity.this, bitmap,
							"logo");
					XmlUtils.getInstance(HomeAppSlidingActivity.this).saveKey(
							"appicon_http_path", uri);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * Called by EventBus on the main thread; only events with isAvStream set change the header,
	 * showing or hiding it according to isVisiAvStream.
	 */
	public void onEventMainThread(EBEventOnClick ebEventOnClick) {
		if (ebEventOnClick.isAvStream) {
			if (ebEventOnClick.isVisiAvStream) {
				avLayout.setVisibility(View.VISIBLE);
			} else {
				avLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        if (currentFragment != null) {
            // Forwards the activity resume to the visible fragment only; hidden cached fragments
            // are not notified.
            currentFragment.onFragmentResume();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
        if (currentFragment != null) {
            currentFragment.onFragmentPause();
        }
	}
}
