/*
 * Lets the user pick a location from a tree, with one instance of this activity per level. The
 * first instance, started with isFirst, fetches the top-level list from the server; each deeper
 * instance receives its parent entity in the intent and lists that entity's children. Tapping an
 * entry that has children opens a new instance for them, while tapping a leaf posts that entity on
 * EventBus. Every instance registered for PoliticianLocationListEntity then finishes in
 * afterLocationChanged, closing the whole chain of levels.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.PoliticianLocationAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.PoliticianLocationListDataEntity;
import com.drabetro.cloud.entities.PoliticianLocationListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PoliticianLocationListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleView;
    private ListView listView;
    private LoadingView loadingView;

    private PoliticianLocationAdapter locationAdapter;
    /**
     * True only for the top level, which loads its list over the network; deeper levels take their
     * list from the intent and never call loadLocations on their own.
     */
    private boolean isFirst;
    /**
     * List shown by the adapter and indexed by onItemClick positions; loadLocations replaces it,
     * so it has to stay the same list the adapter holds.
     */
    private List<PoliticianLocationListEntity> locations;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_politician_location_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clears any earlier subscription of this instance before registering afterLocationChanged
        // for location events.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, "afterLocationChanged", PoliticianLocationListEntity.class);
        if (getIntent() != null) {
            isFirst = getIntent().getBooleanExtra("isFirst", false);
            PoliticianLocationListEntity politicianLocationListEntity = (PoliticianLocationListEntity) getIntent().getSerializableExtra(
                    "PoliticianLocationListEntity");
            if (politicianLocationListEntity != null) {
                locations = politicianLocationListEntity.getChild();
            }
        }
    }

    /**
     * Runs in every open level when a leaf is chosen, whichever level posted it, so all of them
     * finish together.
     */
    public void afterLocationChanged(PoliticianLocationListEntity politicianLocationListEntity){
        finish();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backButton = (TextView) findView(R.id.tx_indicatorright);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        listView = (ListView) findView(R.id.listView);
        loadingView = (LoadingView) findView(R.id.loading_view);
    }

    @Override
    protected void afterViewInit() {
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48, R.color.color_888888);
        backButton.setOnClickListener(this);
        titleView.setText(R.string.politician_local);
        titleView.setTextColor(getResources().getColor(R.color.color_333333));
        // For the top level, locations is still null here; the adapter gets real data later
        // through setData.
        locationAdapter = new PoliticianLocationAdapter(activity, locations);
        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(this);
        if (isFirst)
            loadLocations();
    }

    private void loadLocations() {
        if (!loadingView.isLoading()) {
            loadingView.showLoading();
            CTMediaCloudRequest.getInstance().requestPoliticianLocationList(PoliticianLocationListDataEntity.class, new CmsSubscriber<PoliticianLocationListDataEntity>(activity) {
                @Override
                public void onSuccess(PoliticianLocationListDataEntity politicianLocationListDataEntity) {
                    showLocations(politicianLocationListDataEntity);
                }

                @Override
                public void onFailure(String errStr) {
                    loadingView.showLoadFail();
                    ToastUtils.show(activity, errStr);
                }

                private void showLocations(PoliticianLocationListDataEntity politicianLocationListDataEntity) {
                    // A null body, null data or an empty list all show the no-data state and leave
                    // locations unchanged.
                    if (politicianLocationListDataEntity == null || politicianLocationListDataEntity.getData() == null || politicianLocationListDataEntity.getData().size()==0) {
                        loadingView.showNoData();
                    } else {
                        loadingView.hide();
                        // The field and the adapter are updated together so click positions match
                        // the rows on screen.
                        locations = politicianLocationListDataEntity.getData();
                        locationAdapter.setData(activity, locations);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(activity, 1);
                break;
            case R.id.add_load_image:
                // Re-runs the top-level fetch; a tap while a load is running is ignored by the
                // isLoading check.
                loadLocations();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // When locations is null the else branch calls locations.get(position), so clicks are
        // only expected after the list has data.
        if (locations != null && locations.get(position) != null && locations.get(position).getChild() != null && locations.get(position).getChild().size() > 0) {
            // Entry with children: open another level of this same activity with the entry as its
            // parent, leaving this level below it.
            Intent intent = new Intent(this, PoliticianLocationListActivity.class);
            intent.putExtra("PoliticianLocationListEntity", locations.get(position));
            startActivity(intent);
        } else {
            // Leaf entry: the posted entity reaches afterLocationChanged in every registered
            // level, this one included, so all of them finish.
            EventBus.getDefault().post(locations.get(position));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so a destroyed level no longer receives
        // location events.
        EventBus.getDefault().unregister(this);
    }
}
