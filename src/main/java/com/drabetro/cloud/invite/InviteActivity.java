/*
 * Builds the invite screen: a themed top bar with a back button, a tab strip, and a ViewPager
 * holding three fragments in the fixed order input, my invite, records. The fragments call back
 * through getViewPager to switch tabs, and through getInviteCode and setInviteCode to share the
 * user's own code. Touch dispatch is overridden so that tapping outside a focused EditText hides
 * the keyboard. Both the back button and the back key finish the activity with a transition
 * animation.
 */
package com.drabetro.cloud.invite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppManager;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.util.ArrayList;

/**
 * 邀请码Activity
 */
public class InviteActivity extends FragmentActivity implements View.OnClickListener{
	private ArrayList<Fragment> fragments;
	private ViewPager viewPager;
	private ContentAdapter pagerAdapter;
	private String[] tabTitles;
	private InputInviteFragment inputFragment;
	private MyInviteFragment myInviteFragment;
	private InviteRecordFragment recordFragment;
	/**
	 * Shared between the tab fragments; null until setInviteCode is called.
	 */
	public String inviteCode;
	private TextView backButton;
	private PagerSlidingTabStrip tabStrip;
	private int themeColor;
	private String titleText;

	public InviteActivity(){
		super();
		// Created in the constructor so the list exists before initFragments fills it.
		fragments = new ArrayList<Fragment>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.invite_acticity);
		themeColor = ActivityUtils.getThemeColor(this);
		titleText = getString(R.string.invite_code);
		if(getIntent() != null) {
			// An empty or missing "name" extra keeps the default invite-code title.
			titleText = StringUtils.isEmpty(getIntent().getStringExtra("name")) ? titleText : getIntent().getStringExtra("name");
		}
		((TextView) findViewById(R.id.title_id)).setText(titleText);
		initViews();
	}

	private void initViews(){
		initTopBar();
		// The top bar comes first because initFragments uses the pager and tab strip that
		// initTopBar looks up.
		initFragments();
	}

	private void initTopBar(){
		findViewById(R.id.invite_tab_layout).setBackgroundColor(themeColor);
		backButton = (TextView) findViewById(R.id.tx_indicat);
		backButton.setOnClickListener(this);
		BgTool.setTextBgIcon(this,backButton, R.string.txicon_top_back_44,R.color.color_ffffff);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.invite_tabs);
		tabStrip.setIndicatorColor(themeColor);
		viewPager = (ViewPager) findViewById(R.id.invite_viewpager);
		int normalColor = getResources().getColor(R.color.normal_text);
		tabStrip.setTextColors(normalColor,themeColor);
	}

	@SuppressLint("ResourceAsColor")
	private void initFragments() {
		inputFragment = new InputInviteFragment();

		recordFragment = new InviteRecordFragment();

		myInviteFragment = new MyInviteFragment();

		// The add order fixes the page indexes: 0 input, 1 my invite, 2 records; the fragments
		// call setCurrentItem(1) relying on this.
		fragments.add(inputFragment);
		fragments.add(myInviteFragment);
		fragments.add(recordFragment);
		
		tabTitles = getResources().getStringArray(R.array.tab_titles);
		pagerAdapter = new ContentAdapter(getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);

		tabStrip.setViewPager(viewPager);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tx_indicat:
				finishWithAnimation(InviteActivity.this, 1);
				break;
		}
	}

	/** 获取邀请码 */
	public String getInviteCode() {
		return inviteCode;
	}

	/** 设置邀请码 */
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each finger-down, the keyboard is hidden when the focused view is an EditText and the
		// touch falls outside it; then the event is dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				if (v != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions follow the base Activity path: the window's view tree first, then
		// onTouchEvent if nothing consumed the event.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean isOutSide = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			// Bounds come from the view's position in the window plus its size; for example, left
			// 100 and width 200 give right 300.
			int editLeft = l[0], editTop = l[1], editBottom = editTop + v.getHeight(), editRight = editLeft + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge, such as x = 300 above,
			// counts as outside; a null or non-EditText focus always yields false.
			if (!((event.getX() > editLeft) && (event.getX() < editRight) && (event.getY() > editTop) && (event.getY() < editBottom))) {
				isOutSide = true;
			}
		}

		return isOutSide;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 添加页面切换动画
	 */
	private void finishWithAnimation(Activity activity,int what) {
		AppManager.getAppManager().finishActivity(activity);
		// A what of -1 finishes without an animation; both callers pass 1.
		if(what != -1)
			AnimationUtil.setAcitiityAnimation(this,what);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {//back事件的切换动画
			// The key is still passed to the base handler after finishing.
			finishWithAnimation(InviteActivity.this, 1);
		}
		return super.onKeyDown(keyCode, event);
	}
}
