/*
 * Shows one destination on a map and hands route guidance to an installed external navigation app.
 * initData reads the address and coordinates from the launching intent, initView binds the title
 * bar, map view and nav button, and afterViewInit centres the map on those coordinates and places
 * a marker titled with the address. The nav button opens a two-option dialog, and the chosen
 * position picks one of two external apps. Each branch checks that app's package with
 * isAppInstalled and shows a toast when it is missing. The activity's pause, resume, stop and
 * destroy events are passed on to the map view.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseMapActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.net.URISyntaxException;

public class NavMapActivity extends BaseMapActivity {

    private RelativeLayout titleLayout;
    private MapView mapView;
    private TextView titleView, backView, navButton;

    private MapController mapController;
    private Marker marker;
    /**
     * Destination in decimal degrees. Each falls back to 0 when the intent lacks the extra, so the
     * map then centres on 0,0 instead of failing.
     */
    private double longitude, latitude;
    /**
     * Used both as the marker title and as the destination name in the two navigation URIs.
     */
    private String address;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.navmap_nav: // 进入导航
                showNavDialog();//百度高德选择弹窗
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_navmap;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
    }

    /**
     * Each lifecycle override forwards the event to the map view so the map pauses, resumes, stops
     * and is destroyed together with the activity.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.location);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);

        mapView = (MapView) findView(R.id.navmap_mapview);
        navButton = (TextView) findView(R.id.navmap_nav);
        navButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        mapView.getController().setZoom(15);
        mapController = mapView.getController();
        // GeoPoint takes integer microdegrees. For example, latitude 31.234567 becomes 31234567,
        // and the int cast drops anything finer than a microdegree.
        GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));// 设置地图中心点
        mapController.setCenter(point);// 设置地图中心
        // The centre is set first so the map starts at the point. The animateTo call then moves
        // the camera there with an animation.
        mapView.invalidate();// 刷新地图
        mapController.animateTo(point);// 使用动画移动到指定的经纬度
        // Unlike GeoPoint, the marker takes a LatLng in plain degrees. It is draggable, and
        // showInfoWindow below makes the address title visible without a tap.
        marker = mapView.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(address).icon(BitmapDescriptorFactory.defaultMarker())
                .draggable(true));
        // 显示InfoWindow
        marker.showInfoWindow();
    }

    /**
     * 显示导航弹窗
     */
    private void showNavDialog() {
        // Option positions 0 and 1 match the two option strings in order. Any other position is
        // ignored.
        DialogUtils.getInstance(NavMapActivity.this).showAlertDialogOption(getString(R.string.open_nav_baidu), getString(R.string.open_nav_gaode), true, new DialogUtils.OnAlertDialogOptionListener() {
            @Override
            public void onClickOption(int position) {
                switch (position) {
                    case 0:
                        navigateBaidu();
                        break;
                    case 1:
                        navigateGaode();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 百度导航
     */
    private void navigateBaidu() {
        // The package check runs before the location lookup, so a missing app is reported even
        // when there is no location fix.
        if (isAppInstalled("com.baidu.BaiduMap")) {
            // The route origin comes from the last location held by LocationUtils. A null value
            // means no fix is available yet, so only a toast is shown.
            TencentLocation lcation = LocationUtils.getInstance().getLocation();
            if (lcation == null) {
                showToast(R.string.location_fail);
            } else {
                // The origin is sent as a place name made by joining the location's administrative
                // parts, from nation down to street number. The destination is sent by address
                // name only, without the coordinates. The string uses the intent: URI form, which
                // names the target package inside it.
                String baiduUri = "intent://map/direction?origin=name:"
                        + lcation.getNation() + lcation.getProvince()
                        + lcation.getCity() + lcation.getDistrict()
                        + lcation.getTown() + lcation.getVillage()
                        + lcation.getStreet() + lcation.getStreetNo()
                        + "&destination=name:" + address
                        + "&mode=driving&src=" + getString(R.string.app_name)
                        + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Logger.i(baiduUri);//origin=省级+地级+县级+村级+具体位置
                Intent intent = null;
                try {
                    intent = Intent.getIntent((baiduUri));
                    startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast(R.string.no_baidu_app);
        }
    }

    /**
     * 高德导航
     */
    private void navigateGaode() {
        // This URI carries the destination coordinates directly and needs no current location. It
        // is built before the install check, so it is logged even when the app is absent.
        String gaodeUri =
                "androidamap://navi?sourceApplication="
                        + getString(R.string.app_name) + "&poiname="
                        + address + "&lat=" + latitude + "&lon="
                        + longitude + "&dev=1&style=2";
        Logger.i(gaodeUri);
        if (isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(gaodeUri));
            // Restricting the VIEW intent to this package keeps other apps that handle the scheme
            // from being offered.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } else {
            showToast(R.string.no_gaode_app);
        }
    }

    /**
     * 是否安装对应App
     *
     * @param packageName 包名
     * @return true 已经安装，false 未安装
     */
    private boolean isAppInstalled(String packageName) {
        // Installation is judged by whether the package manager knows the package.
        try {
            // Flag 0 asks for only the basic package info, which is enough to test that the
            // package exists.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
