/*
 * Shows the signed-in user's invite records page by page, or a prompt when the user is signed out
 * or the account has no mobile number. onCreate sets loginState and, for an account with a mobile
 * number, already requests page 1. getLayoutId and initView then pick and bind the layout from
 * that state, so loadRecords must run before the view is built. Replies arrive in onRecordsLoaded
 * or onFailure, and onScroll requests the next page at the list bottom, with hasMore guarding
 * against duplicate requests.
 */
package com.drabetro.cloud.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.InviteCodeEntity;
import com.drabetro.cloud.views.PinnedHeaderExpandableListView;
import com.drabetro.cloud.views.StickyLayout;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppManager;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请纪录
 */
public class InviteRecordFragment extends BaseFragment implements
		AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener,
		ApiCallbacks.InviteRecordCallback, PinnedHeaderExpandableListView.HeaderUpdateListener,
		StickyLayout.GiveUpTouchListener {

	private com.drabetro.cloud.views.StickyLayout stickyLayout;
	private PinnedHeaderExpandableListView recordList;
	/**
	 * Rows accumulated over all loaded pages; the adapter displays this same list.
	 */
	private List<InviteCodeEntity.CodeItem> records;
	private InviteActivity  inviteActivity;
	private InviteRecordAdapter recordAdapter;
	private ApiManager inviteManager;
	private TextView inviteImage;
	private TextView inviteText;
	private TextView loginButton;
	private TextView countText;
	private Drawable inviteDrawable;
	private AccountEntity account;
	/**
	 * 2 means signed in with a mobile number, 3 signed in without one, and 4 signed out.
	 */
	private int loginState;
	private int totalCount=0;
	/**
	 * Next page to request; it advances only when a reply reports more rows.
	 */
	private  int  pageIndex=1;
	/**
	 * Running total of rows requested, starting at one page of 15; only the more-rows test in
	 * onRecordsLoaded reads it.
	 */
	int pageSize=15;
	/**
	 * True while another page may be fetched; onScroll clears it before requesting so repeated
	 * scroll callbacks cannot ask for the same page twice.
	 */
	boolean hasMore;
	/**
	 * Handle of the last records request, cancelled when the fragment is destroyed.
	 */
	private RequestHandle recordsRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inviteManager = ApiManager.getInstance();
		loadRecords();

	}

	private void loadRecords() {
		if (AccountUtils.isLogin(currentActivity)) {
			account = AccountUtils.getAccountEntity(currentActivity);
			// An account without a mobile number gets the no-invite panel and no request.
			if(StringUtils.isEmpty(account.getMobile())){
				loginState = 3;
			}else {
				// The page number and the fixed page size of 15 are sent as strings; the reply
				// comes back to this fragment's callbacks.
				recordsRequest = inviteManager.getInviteRecords(currentActivity,
						null == account ? "" : account.getMemberid(), "" + pageIndex, "15", this);
				loginState = 2;
			}
		} else {
			loginState = 4;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_login:
			// Signed out goes to login and closes the invite screen; either signed-in state jumps
			// to the my-invite tab at pager index 1.
			if (loginState == 4) {
				Intent intent = new Intent(currentActivity, LoginActivity.class);
				currentActivity.startActivity(intent);
				AppManager.getAppManager().finishActivity(inviteActivity);
			} else if (loginState == 2 || loginState == 3) {
				inviteActivity.getViewPager().setCurrentItem(1);
			}
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		int layoutId;
		// Only state 2 uses the list layout; states 3 and 4 share the prompt layout, which
		// initView binds differently for each.
		if (loginState == 4) {
			layoutId = R.layout.invite_input;
		} else if (loginState == 2) {
			layoutId = R.layout.invite_record;
		} else {
			layoutId = R.layout.invite_input;
		}
		return layoutId;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void initView(View view) {
		// hide input soft
		InputMethodManager imm = (InputMethodManager) currentActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any keyboard left open from the input tab.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		inviteActivity = (InviteActivity) currentActivity;
		stickyLayout = (StickyLayout) findView(R.id.sticky_layout);
		if (loginState == 2) {
			recordList = (PinnedHeaderExpandableListView) findView(R.id.listView_code);
			countText = (TextView)findView(R.id.ivite_text_sum);
			recordList.setOnHeaderUpdateListener(this);
			records = new ArrayList<InviteCodeEntity.CodeItem>();
			recordAdapter = new InviteRecordAdapter(currentActivity, records);
			recordList.setAdapter(recordAdapter);
			recordList.expandGroup(0);
			recordList.setOnGroupClickListener(this,false);
			stickyLayout.setOnGiveUpTouchEventListener(this);
			recordList.setOnScrollListener(this);

			// Prompt views inside the list layout, shown by onFailure or by an empty reply in
			// place of the list.
			inviteImage = (TextView) findView(R.id.invite_image);
			inviteText = (TextView) findView(R.id.invite_text);
			inviteText.setText(R.string.no_invite);
			loginButton = (TextView) findView(R.id.invite_login);
			loginButton.setText(R.string.gobackinvite);
			loginButton.setOnClickListener(this);
		} else
		{
			if (loginState == 4) {
				inviteDrawable = getResources().getDrawable(
						R.drawable.invite_not_login);
				inviteImage = (TextView) findView(R.id.invite_image);
				inviteImage.setBackgroundDrawable(inviteDrawable);
				inviteText = (TextView) findView(R.id.invite_text);
				inviteText.setText(R.string.no_invite_login);
				loginButton = (TextView) findView(R.id.invite_login);
				loginButton.setText(R.string.gobacklogin);
				loginButton.setOnClickListener(this);
			}
			/*未绑定手机号*/
			else if (loginState == 3){
				inviteDrawable = getResources().getDrawable(
						R.drawable.invite_no);
				inviteImage = (TextView) findView(R.id.invite_image);
				inviteImage.setBackgroundDrawable(inviteDrawable);
				inviteText = (TextView) findView(R.id.invite_text);
				inviteText.setText(R.string.no_invite);
				loginButton = (TextView) findView(R.id.invite_login);
				loginButton.setText(R.string.gobackinvite);
				loginButton.setOnClickListener(this);
			}
		}

	}

	@Override
	public void onDestroy() {
		if (recordsRequest != null) {
			recordsRequest.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void afterViewInit() {

	}

	@Override
	public void onFailure(String errorMessage) {
		// A later page that fails keeps the rows already loaded, and the next scroll asks again.
		if (records != null && !records.isEmpty()) {
			hasMore = true;
			return;
		}
		// With no rows at all, the list area is swapped for the prompt.
		inviteImage.setVisibility(View.VISIBLE);
		inviteText.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.VISIBLE);
		stickyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onRecordsLoaded(InviteCodeEntity createJsonBean) {
		this.totalCount=createJsonBean.getCount();
		// More pages remain when the total exceeds the rows requested before this page (pageSize -
		// 15). For a total of 40: page 1 gives 40-15=25 > -15, so page 2 and pageSize 30; page 2
		// gives 10, so page 3 and 45; page 3 gives -5, so page 4 and 60; page 4 gives -20 and
		// stops.
		if (totalCount-pageSize>-15){
			pageIndex++;
			pageSize+=15;
			hasMore=true;
		}else {
			hasMore=false;
		}
		if (this.totalCount > 0){
			this.countText.setText(""+this.totalCount);
			this.records.addAll(createJsonBean.getList());
			// Every row is recoloured by its overall index, so the first row of page 2 (index 15)
			// continues the alternation with the odd colour.
			for(int i = 0; i < this.records.size(); i++) {
				if(i%2 == 0) {
					this.records.get(i).setBgcolorD(getResources().getColor(R.color.invite_list_s));
				}else {
					this.records.get(i).setBgcolorD(getResources().getColor(R.color.invite_list_d));
				}
			}
			recordAdapter.notifyDataSetChanged();
		} else {
			// A zero count swaps the list area for the prompt.
			inviteImage.setVisibility(View.VISIBLE);
			inviteText.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
			stickyLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public View getPinnedHeader() {
		// A fresh header is inflated on each call and stretched to the list width.
		View headerView = currentActivity.getLayoutInflater().inflate(R.layout.invite_list_item_head, null);
		headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void onHeaderUpdate(View header, int group) {

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean isHeaderAtTop(MotionEvent event) {
		// Returns true only when the first row is on screen and its top has not scrolled above the
		// list; the sticky layout receives this answer.
		if (recordList.getFirstVisiblePosition() == 0) {
			View view = recordList.getChildAt(0);
			if (view != null && view.getTop() >= 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Requests the next page only when the list has scrolled, its last row is in view and ends
		// exactly at the list's bottom edge, and hasMore is set.
		if ((firstVisibleItem != 0) && (firstVisibleItem+visibleItemCount)==totalItemCount) {
			View lastVisibleItemView = recordList.getChildAt(recordList.getChildCount()-1);
			if ((lastVisibleItemView != null) && (lastVisibleItemView.getBottom() == recordList.getHeight())&&hasMore) {
				hasMore=false;
				recordsRequest = inviteManager.getInviteRecords(currentActivity,
						null == account ? "" : account.getMemberid(), "" + pageIndex, "15",this);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) { }

}
