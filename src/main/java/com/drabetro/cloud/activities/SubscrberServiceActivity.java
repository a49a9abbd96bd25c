/*
 * Lets the user pick which personal-service items of one menu (catId) appear in a selected strip
 * and which stay in an "add" grid, with each item stored in the "personalservice" table under a
 * flag: 4 fixed, 2 selected by default, 3 unselected. loadData runs the three flag queries on a
 * worker thread, then updateHandler on the main thread rebuilds the selected list as fixed items
 * followed by default items and hands both lists to their adapters. Tapping a grid item moves it
 * into the selection, swapping out the last selected item when the selection is full. The confirm
 * button calls saveChanges, which rewrites all three groups on another worker thread and then
 * posts "update_personal_service" on EventBus.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.listview.PersonalMoreGridView;
import com.drabetro.cloud.adapters.PersonalIndicatorAdapter;
import com.drabetro.cloud.adapters.PersonalMoreAdapter2;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import com.drabetro.cloud.listener.PersonalServiceListener;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.PersonalServiceView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubscrberServiceActivity extends BaseFragmentActivity
		implements AdapterView.OnItemClickListener, PersonalServiceListener {
	public int removedSize;
	private PersonalMoreGridView addGridView;
	private PersonalServiceView indicatorView;
	private TextView backButton;
	private LoadingView loadingView;
	private RelativeLayout contentLayout;
	private TextView confirmText;

	/**
	 * Reassigned on the query thread in loadData, so the grid adapter built around the first,
	 * empty instance only sees the loaded list after updateHandler passes it in with setList.
	 */
	private List<PersonalServiceItemEntity> unselectedList = new ArrayList<>();
	private List<PersonalServiceItemEntity> selectedList = new ArrayList<>();
	/**
	 * Flag 4 rows; null until the load finishes, which is why saveChanges is guarded by
	 * listsLoaded.
	 */
	private List<PersonalServiceItemEntity> fixedList;
	private List<PersonalServiceItemEntity> defaultList;
	private CollectCallback<PersonalServiceItemEntity> dbHelper;

	private PersonalMoreAdapter2 unselectedAdapter;
	private PersonalIndicatorAdapter selectedAdapter;

	private String catId;
	private View bottomPanel, panelView;
	/**
	 * maxSize comes from the "size" extra and totalCount from "totallist"; together they set the
	 * selection cap in the grid click handler.
	 */
	private int maxSize, totalCount;
	private int pageSize = 0;
	/**
	 * Set only by updateHandler, so a confirm tap before loading ends saves nothing instead of
	 * touching null lists.
	 */
	private boolean listsLoaded = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The back button leaves without saving; only the confirm button below persists changes.
		case R.id.tx_indicatorright:
			SubscrberServiceActivity.this.finish();
			break;
		case R.id.iv_indicatorleft:// 完成事件
			// saveChanges hands the work to its own thread, so finish() runs at once and does not
			// wait for the database writes.
			saveChanges();
			SubscrberServiceActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.subservice;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		dbHelper = new CollectCallback<PersonalServiceItemEntity>(this);
		maxSize = getIntent().getIntExtra("size", 0);
		removedSize = getIntent().getIntExtra("remomodsize", 0);
		catId = getIntent().getStringExtra("strCatID");
		pageSize = getIntent().getIntExtra("pagesize", 0);
		totalCount = getIntent().getIntExtra("totallist", 0);
	}

	@Override
	protected void initView() {
		contentLayout = (RelativeLayout) findView(R.id.in);
		bottomPanel = findViewById(R.id.LL_j);
		panelView = findViewById(R.id.LL_view);
		panelView.setBackgroundColor(ActivityUtils.getThemeColor(SubscrberServiceActivity.this));
		bottomPanel.setBackgroundColor(ActivityUtils.getThemeColor(SubscrberServiceActivity.this));
		contentLayout
				.setBackgroundColor(ActivityUtils.getThemeColor(SubscrberServiceActivity.this));
		indicatorView = (PersonalServiceView) findViewById(R.id.indi_seclect);
		indicatorView.setOnItemClickListener(this);
		selectedAdapter = new PersonalIndicatorAdapter(this, selectedList);

		indicatorView.setAdapter(selectedAdapter);
		selectedAdapter.setPersonalServiceListener(SubscrberServiceActivity.this);
		addGridView = (PersonalMoreGridView) findView(R.id.gv_add);
		backButton = (TextView) findView(R.id.tx_indicatorright);
		loadingView = (LoadingView) findView(R.id.loading_view);
		backButton.setOnClickListener(this);
		confirmText = (TextView) findViewById(R.id.iv_indicatorleft);
		confirmText.setText(getResources().getString(R.string.subscribe_over));
		confirmText.setOnClickListener(this);
		BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

		unselectedAdapter = new PersonalMoreAdapter2(this, unselectedList);
		addGridView.setAdapter(unselectedAdapter);

		addGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				// The cap on selected items is maxSize - 1 when maxSize <= totalCount and maxSize
				// otherwise; e.g. maxSize 5 and totalCount 8 give a cap of 4.
				int removelisize = selectedAdapter.getCount();

				if (maxSize <= totalCount) {
					if (removelisize < maxSize - 1) {
						unselectedList.get(position).setFlag(2);
						selectedList.add(unselectedList.get(position));
						unselectedList.remove(unselectedList.get(position));
						selectedAdapter.notifyDataSetChanged();
						unselectedAdapter.notifyDataSetChanged();
					} else {
						// selection is full: the last selected item goes back to the unselected list
						selectedList.get(removelisize - 1).setFlag(3);

						// Appending the evicted item to the end of unselectedList does not shift
						// earlier indices, so position still points at the tapped item in the
						// lines below.
						unselectedList.add(selectedList.get(removelisize - 1));
						selectedList.remove(removelisize - 1);

						unselectedList.get(position).setFlag(2);
						// Inserting at removelisize - 1 puts the tapped item in the slot just
						// vacated; with 4 selected and a cap of 4, old item 3 goes to the grid and
						// the tapped item becomes item 3.
						selectedList.add(removelisize - 1, unselectedList.get(position));
						unselectedList.remove(unselectedList.get(position));
						selectedAdapter.notifyDataSetChanged();
						unselectedAdapter.notifyDataSetChanged();
					}
				} else {
					// Same move as above but the cap is maxSize itself; once full, the last
					// selected item is swapped out in the same way.
					if (removelisize < maxSize) {
						unselectedList.get(position).setFlag(2);

						selectedList.add(unselectedList.get(position));
						unselectedList.remove(unselectedList.get(position));
						selectedAdapter.notifyDataSetChanged();
						unselectedAdapter.notifyDataSetChanged();
					} else {
						selectedList.get(removelisize - 1).setFlag(3);

						unselectedList.add(selectedList.get(removelisize - 1));
						selectedList.remove(removelisize - 1);

						unselectedList.get(position).setFlag(2);
						selectedList.add(removelisize - 1, unselectedList.get(position));
						unselectedList.remove(unselectedList.get(position));
						selectedAdapter.notifyDataSetChanged();
						unselectedAdapter.notifyDataSetChanged();
					}
				}

			}
		});

	}

	@Override
	protected void afterViewInit() {

		loadData();

	}

	/**
	 * Created with no Looper on the thread that builds the activity, so handleMessage runs on the
	 * main thread and may update the adapters.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			selectedList.clear();
			// Fixed items must come first: saveChanges treats every selected entry from index
			// fixedList.size() onward as a default item.
			selectedList.addAll(fixedList);
			selectedList.addAll(defaultList);

			selectedAdapter.setList(selectedList);
			unselectedAdapter.setList(unselectedList);
			listsLoaded = true;

			loadingView.stopLoading();
		}
	};

	@Override
	public void onLoadFinished(boolean isEmpty) {

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		loadingView.startLoading();
		// A fresh thread serves each load and quits once its single message is handled, after
		// handing results to updateHandler.
		HandlerThread queryThread = new HandlerThread("query");
		queryThread.start();
		Handler handler = new Handler(queryThread.getLooper()) {
			public void handleMessage(android.os.Message msg) {
				defaultList = queryByFlag(2);
				fixedList = queryByFlag(4);
				unselectedList = queryByFlag(3);

				updateHandler.sendEmptyMessage(0);
				queryThread.quit();
			}
		};
		handler.sendEmptyMessage(1);

	}

	/**
	 * Filters by menu id (catId, trimmed) and flag; a null result becomes an empty list so callers
	 * can call addAll and size without null checks.
	 */
	private List<PersonalServiceItemEntity> queryByFlag(int flag) {
		List<PersonalServiceItemEntity> list = DatabaseHelper.getInstance(this).query(dbHelper,
				PersonalServiceItemEntity.class, "personalservice",
				" where menuid =? and flag=?", new String[] { catId.trim(), flag + "" });
		if (list == null) {
			list = new ArrayList<PersonalServiceItemEntity>();
		}
		return list;
	}

	private void saveByFlag(List<PersonalServiceItemEntity> listData, int flag) {
		if (listData != null && listData.size() > 0) {
			for (int j = 0; j < listData.size(); j++) {
				PersonalServiceItemEntity subjectService = listData.get(j);
				// Integer.parseInt throws NumberFormatException if catId is not a plain integer,
				// which would stop the save part way through.
				subjectService.setMenuid(Integer.parseInt(catId));
				subjectService.setFlag(flag);
				// Every saved row is stamped with the page size passed in through the "pagesize"
				// extra; an empty or null list writes nothing.
				subjectService.setNumber(pageSize);
				DatabaseHelper.getInstance(this).save(dbHelper, subjectService);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

	}

	private void saveChanges() {
		if (!listsLoaded) {
			return;
		}
		HandlerThread saveThread = new HandlerThread("save");
		saveThread.start();
		Handler handler = new Handler(saveThread.getLooper()) {
			public void handleMessage(android.os.Message msg) {
				defaultList.clear();
				// Defaults are rebuilt from the current selection after the fixed prefix; e.g.
				// with 2 fixed and 5 selected, indices 2, 3 and 4 become flag 2.
				for (int i = fixedList.size(); i < selectedList.size(); i++) {
					defaultList.add(selectedList.get(i));
				}

				PersonalServiceItemEntity subjectService = new PersonalServiceItemEntity();
				subjectService.setMenuid(Integer.parseInt(catId));
				// Calls delete with an entity that carries only the menu id, before the three
				// groups are written back with their flags.
				DatabaseHelper.getInstance(SubscrberServiceActivity.this).delete(dbHelper, subjectService);
				saveByFlag(fixedList, 4);
				saveByFlag(defaultList, 2);
				saveByFlag(unselectedList, 3);
				saveThread.quit();
				// Posted only after all three save passes, so subscribers are notified once the
				// rewrite has been done.
				EventBus.getDefault().post("update_personal_service");
			}
		};
		handler.sendEmptyMessage(1);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.drabetro.cloud.listener.PersonalServiceListener#addToUnselected(com
	 * .drabetro .cloud.entities.PersonalServiceItemEntity)
	 */
	@Override
	public void addToUnselected(PersonalServiceItemEntity subjectService) {
		subjectService.setFlag(3);
		unselectedList.add(subjectService);
		unselectedAdapter.notifyDataSetChanged();
	}

}
