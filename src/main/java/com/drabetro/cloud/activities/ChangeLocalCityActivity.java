/*
 * Shows an A-Z indexed, filterable list of cities near the device and returns the tapped name to
 * the caller with result code 100, also saving it under the key "name" through XmlUtils. When the
 * starting Intent carries both coordinates, requestLocalCity asks the server for area names, and
 * on success saveCityList writes them to the local database on a worker thread. Without
 * coordinates, loadCityFromDb reads the cities stored for the same menu id on a worker thread and
 * posts them to resultHandler. Both paths turn plain names into CitySortModel rows through
 * buildSortModels and hand them to the shared adapter; the filter box and side bar then work on
 * cityModels.
 */
package com.drabetro.cloud.activities;

import com.loopj.android.http.RequestHandle;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.listview.CharacterParser;
import com.drabetro.cloud.activities.listview.CitySortModel;
import com.drabetro.cloud.activities.listview.ClearEditText;
import com.drabetro.cloud.activities.listview.PinyinComparator;
import com.drabetro.cloud.activities.listview.SideBar;
import com.drabetro.cloud.activities.listview.SortAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.database.CollectCallback;
import com.drabetro.cloud.database.DatabaseHelper;
import com.drabetro.cloud.entities.CityNameList;
import com.drabetro.cloud.entities.LocaCityEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChangeLocalCityActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    private boolean loading = false;
    private boolean cityLoaded;
    /**
     * Bound to the thread that constructs the activity, it receives the LocaCityEntity posted by
     * loadCityFromDb. The stored rows are reduced to names and rebuilt with buildSortModels, so
     * each row gets a fresh sort letter and the current menu id. A null message object or a null
     * list leaves the loading layout showing.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LocaCityEntity cityEntity = (LocaCityEntity) msg.obj;
                if (cityEntity.getClist() != null) {
                    List<CitySortModel> cityname = cityEntity.getClist();
                    List<String> storename = new ArrayList<>();
                    for (int i = 0; i < cityname.size(); i++) {
                        String name = cityname.get(i).getName();
                        storename.add(name);
                    }
                    String[] storestr = toStringArray(storename);
                    cityModels = buildSortModels(storestr);
                    adapter.updateList(cityModels);
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    cityLoaded = true;
                }
            }
        }
    };
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private CharacterParser characterParser;
    /**
     * The full, unfiltered city list, which filterCityList reads; it stays null until one of the
     * two load paths completes.
     */
    private List<CitySortModel> cityModels;
    private PinyinComparator pinyinComparator;
    private ClearEditText filterEdit;

    private RequestHandle cityRequest;
    private SortAdapter adapter;
    private String[] areaNames;
    private String nowArea;
    private String longitude;
    private String latitude;
    private String menuId;

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    private TextView localCityText;
    private TextView currentCityText;

    private RelativeLayout retryLayout;
    private ImageView loadingImage;
    private TextView loadingText;
    private ProgressBar loadingProgress;

    private SideBar sideBar;

    private ListView listView;
    /**
     * Passed to every DatabaseHelper call in this class for the city rows.
     */
    private CollectCallback<CitySortModel> dbHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.chagelocal_city;
    }

    @Override
    protected void initData(Bundle bundle) {
        dbHolder = new CollectCallback<CitySortModel>(this);

    }

    @Override
    protected void initView() {
        contentLayout = (RelativeLayout) findView(R.id.changcity_local);
        loadingLayout = (RelativeLayout) findView(R.id.newslistrela);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        currentCityText = (TextView) findView(R.id.tv_city);
        localCityText = (TextView) findView(R.id.localcity);

        listView = (ListView) findView(R.id.country_lvcountry);
        listView.setOnItemClickListener(this);

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setOnTouchingLetterChangedListener(this);

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(this);

        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));

        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);

        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.city_local);

        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);

        retryLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        retryLayout.setOnClickListener(this);

        loadingImage = (ImageView) findView(R.id.add_load_image);
        loadingText = (TextView) findView(R.id.add_load_text);
        loadingProgress = (ProgressBar) findView(R.id.add_load_progress);
    }

    @SuppressLint("NewApi")
    @TargetApi(9)
    @Override
    protected void afterViewInit() {
        Intent intent = getIntent();
        // Both coordinates must be present to ask the server; if either is missing, the cities are
        // read from the local database instead.
        longitude = intent.getStringExtra("longitue");
        latitude = intent.getStringExtra("latitude");
        menuId = intent.getStringExtra("strCatID");

        retryLayout.setVisibility(View.VISIBLE);

        showLoadState(R.drawable.loading, R.string.loading);
        loading = true;
        // The loading flag is set before either path starts, but only the server path's callbacks
        // clear it.
        if (longitude != null && latitude != null) {
            requestLocalCity();
        } else {
            ToastUtils.show(this, getResources().getString(R.string.cannot_location));
            loadCityFromDb();
        }
        // The adapter must exist before either load path delivers its result, since both call
        // adapter.updateList.
        adapter = new SortAdapter(this, new ArrayList());
        listView.setAdapter(adapter);
    }

    private void requestLocalCity() {
        cityRequest = ApiManager.getInstance().requestCityNameList(this, new ApiCallbacks.CityNameSubscriber() {
            @Override
            public void onSuccess(CityNameList entity) {
                loading = false;
                // A null entity clears the loading flag but leaves the loading panel on screen.
                if (entity != null) {
                    nowArea = entity.getNowarea();
                    areaNames = entity.getAreaname();
                    cityModels = buildSortModels(areaNames);
                    adapter.updateList(cityModels);
                    // The area the server reports fills both the current-city and the local-city
                    // labels.
                    currentCityText.setText(nowArea);
                    localCityText.setText(nowArea);
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);

                    // Cached so that a later launch without coordinates can show the same cities
                    // through loadCityFromDb, which queries by the menu id stamped on each row.
                    saveCityList();
                }
            }

            @Override
            public void onFailure(String errorSr) {
                ChangeLocalCityActivity.this.showToast(R.string.dataisfail);
                loading = false;
                showLoadState(R.drawable.loading_cup, R.string.load_fail);
            }
        }, longitude, latitude);
    }

    // Stores the fetched cities in the local database on a background thread
    private void saveCityList() {
        // A fresh HandlerThread per call keeps the database writes off the main thread; the thread
        // quits itself after handling its single message.
        HandlerThread handlerThread = new HandlerThread("save");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (cityModels != null && cityModels.size() > 0) {
                    // deleteItems is given only the first model, and the list is then reinserted
                    // row by row. A null or empty list skips both steps, so previously stored
                    // cities are kept.
                    DatabaseHelper.getInstance(ChangeLocalCityActivity.this).deleteItems(dbHolder, cityModels.get(0));
                    for (int i = 0; i < cityModels.size(); i++) {
                        DatabaseHelper.getInstance(ChangeLocalCityActivity.this).insertItem(dbHolder, cityModels.get(i));
                    }
                }
                handlerThread.quit();
            }
        };
        handler.sendEmptyMessage(1);
    }

    private void loadCityFromDb() {
        HandlerThread handlerThread = new HandlerThread("query");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Rows are filtered on the menu id from the Intent, matching the id that
                // buildSortModels stamps on each saved row; menuId must be non-null here because
                // trim is called on it.
                List<CitySortModel> citynameList = DatabaseHelper.getInstance(ChangeLocalCityActivity.this).queryItems(dbHolder, CitySortModel.class, "citylist", " where menuid=?", new String[] {menuId.trim()});
                LocaCityEntity cityEntity = new LocaCityEntity(citynameList);
                // The list is wrapped even when it is empty, and it crosses back to the activity's
                // thread through resultHandler as message 1.
                resultHandler.obtainMessage(1, cityEntity).sendToTarget();
                handlerThread.quit();
            }
        };
        handler.sendEmptyMessage(1);
    }

    /**
     * Copies the names into an array sized to the list, in list order.
     */
    public String[] toStringArray(List<String> StrList) {
        String[] strArray = new String[StrList.size()];
        StrList.toArray(strArray);
        return strArray;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.news_content_BigImageView:
                // Retry always goes through the server request, whichever path the first load
                // took.
                if (!loading) {
                    showLoadState(R.drawable.loading, R.string.loading);
                    loading = true;
                    requestLocalCity();
                }
                break;

            default:
                break;
        }
    }

    private void showLoadState(int drawableId, int strId) {
        loadingText.setText(strId);
        // The loading drawable is represented by the spinning progress bar; any other drawable is
        // shown as a static image.
        if (drawableId == R.drawable.loading) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
        } else {
            loadingImage.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            loadingImage.setImageResource(drawableId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleApiRequest(this, cityRequest);
    }

    /**
     * For each name, the first character of its pinyin, upper-cased, becomes the section letter,
     * and anything outside A-Z, such as a digit, goes under "#". For example, a name whose pinyin
     * starts with "bei" gets "B". menuId must parse as a decimal integer and is stored on every
     * model. Models are returned in input order; sorting happens only in filterCityList.
     */
    public List<CitySortModel> buildSortModels(String[] date) {
        List<CitySortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(date[i]);

            String sortString = characterParser.toPinyin(date[i]).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setMenuId(Integer.parseInt(menuId));
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void filterCityList(String filterStr) {
        List<CitySortModel> filterDateList = new ArrayList<CitySortModel>();

        // An empty filter reuses cityModels itself, so the sort below reorders the shared list in
        // place. Otherwise a city matches when its name contains the text or its pinyin starts
        // with it; for example, typing "he" keeps names containing "he" or whose pinyin begins
        // with "he".
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = cityModels;
        } else {
            filterDateList.clear();
            for (CitySortModel sortModel : cityModels) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Results are re-sorted with pinyinComparator before every display, whether or not a
        // filter is set.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs on every edit, including clearing the box, which restores the full list.
        filterCityList(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void scrollToLetter(String letter) {
        // The adapter maps the letter's first character to the first row of that section; -1 means
        // no city has that letter, so the list stays where it is.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            listView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the adapter's current, possibly filtered, list, so it matches the
        // row on screen.
        String name = adapter.getItem(position).getName();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        // The result code is 100, not RESULT_OK, so the caller has to check for 100.
        setResult(100, intent);
        XmlUtils.getInstance(this).saveKey("name", name);
        finish();
    }

}
