/*
 * Process-wide cache for splash, subscription, start-app, update and menu data, each mirrored to
 * local storage through AppUtil under AppConfig keys. The entity getters read storage only while
 * their field is null, and the setters update the field and persist it immediately. The two menu
 * maps are instead reloaded from storage on every get and set, so storage holds their current
 * state. The class also keeps four url-keyed maps of MediaPlayers and audio views that other code
 * fills and clears. cleanAllData nulls three cached entities and empties those maps without
 * touching storage, so the next get reloads from disk.
 */
package com.drabetro.cloud.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;

import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.views.BrokeAudioView;
import com.drabetro.cloud.views.BrokeDetailAudioView;
import com.drabetro.cloud.views.ConsultTwoDetailAudioView;
import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class AppData {
    private static AppData appData;
    private SplashStartEntity splashStartEntity;
    private IndicatorEntity subEntity;
    private UpdateAppEntity updateAppEntity;
    /**
     * Parent id mapped to that parent's child map; replaced from storage at the start of every
     * getMenusHashMap and setMenusHashMap call.
     */
    private HashMap<Integer, HashMap<Integer, List<MenuChildEntity>>> menuHM;
    private List<MenuEntity> startAppsEntity;
    /**
     * Parent id mapped to its indicator list; replaced from storage at the start of every getMenus
     * and setMenus call.
     */
    private HashMap<Integer, ArrayList<IndicatorEntity.Indicator>> indicatorMap;
    private SplashMenuEntity splashMenuEntity;


    /**
     * Keyed by audio url: adding a second entry with the same url replaces the first, and entries
     * stay until a clear method or cleanAllData runs.
     */
    private Map<String, MediaPlayer> mPlayerMap = new HashMap<String, MediaPlayer>();
    private Map<String, BrokeDetailAudioView> mBrokeDetailAudioViewMap = new HashMap<String, BrokeDetailAudioView>();
    private Map<String, ConsultTwoDetailAudioView> mConsultTwoDetailAudioViewMap = new HashMap<String, ConsultTwoDetailAudioView>();
    private Map<String, BrokeAudioView> mBrokeAudioViewMap = new HashMap<String, BrokeAudioView>();

    private AppData() {
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call.
     */
    public static AppData getInstance() {
        if (appData == null) {
            appData = new AppData();
            return appData;
        } else {
            return appData;
        }
    }

    public SplashMenuEntity getSplashMenuEntity(Context context) {
        // Storage is read only while nothing is cached; if the load yields null, the field stays
        // null and the next call reads storage again.
        if (splashMenuEntity == null)
            splashMenuEntity = (SplashMenuEntity) AppUtil
                    .loadDataFromLocate(context, AppConfig.Splash_Menu);
        return splashMenuEntity;
    }

    public void setSplashMenuEntity(SplashMenuEntity splashMenuEntity, Context context) {
        // The field is set before persisting, so later gets return this object without reading
        // storage; passing null empties the field, and the next get goes back to storage.
        this.splashMenuEntity = splashMenuEntity;
        AppUtil.saveDataToLocate(context, AppConfig.Splash_Menu, splashMenuEntity);
    }

    public IndicatorEntity getSubEntity(Context context) {
        if (subEntity == null)
            subEntity = (IndicatorEntity) AppUtil.loadDataFromLocate(context,
                    AppConfig.Update_Sub);
        return subEntity;
    }

    public void setSubEntity(IndicatorEntity subEntity, Context context) {
        this.subEntity = subEntity;
        AppUtil.saveDataToLocate(context, AppConfig.Update_Sub, subEntity);
    }

    public SplashStartEntity getSplashStartEntity(Context context) {
        if (splashStartEntity == null)
            splashStartEntity = (SplashStartEntity) AppUtil.loadDataFromLocate(
                    context, AppConfig.Splash_Data);
        return splashStartEntity;
    }

    public void setSplashStartEntity(SplashStartEntity splashStartEntity, Context context) {
        this.splashStartEntity = splashStartEntity;
        AppUtil.saveDataToLocate(context, AppConfig.Splash_Data, splashStartEntity);
    }

    public List<MenuEntity> getStartAppsEntity(Context context) {
        if (startAppsEntity == null)
            startAppsEntity = (List<MenuEntity>) AppUtil.loadDataFromLocate(
                    context, AppConfig.Start_Apps_Data);
        return startAppsEntity;
    }

    public void setStartAppsEntity(List<MenuEntity> startAppsEntity, Context context) {
        this.startAppsEntity = startAppsEntity;
        AppUtil.saveDataToLocate(context, AppConfig.Start_Apps_Data, startAppsEntity);
    }

    public UpdateAppEntity getUpdateAppEntity(Context context) {
        if (updateAppEntity == null) {
            updateAppEntity = (UpdateAppEntity) AppUtil.loadDataFromLocate(
                    context, AppConfig.Update_App);
        }
        return updateAppEntity;
    }

    public void setUpdateAppEntity(UpdateAppEntity updateAppEntity, Context context) {
        this.updateAppEntity = updateAppEntity;
        AppUtil.saveDataToLocate(context, AppConfig.Update_App, updateAppEntity);
    }

    public Map<String, MediaPlayer> getPlayerMap() {
        // Returns the live map rather than a copy, so changes made by a caller are seen by every
        // user of the singleton.
        return mPlayerMap;
    }

    public Map<String, BrokeDetailAudioView> getBrokeDetailAudioViewMap() {
        return mBrokeDetailAudioViewMap;
    }

    public Map<String, BrokeAudioView> getBrokeAudioViewMap() {
        return mBrokeAudioViewMap;
    }

    public void addPlayerMap(String url, MediaPlayer player) {
        mPlayerMap.put(url, player);
    }

    public void addBrokeDetailAudioViewMap(String url, BrokeDetailAudioView view) {
        mBrokeDetailAudioViewMap.put(url, view);
    }

    public void addBrokeAudioViewMap(String url, BrokeAudioView view) {
        mBrokeAudioViewMap.put(url, view);
    }

    public void clearPlayerMap() {
        mPlayerMap.clear();
    }

    public void clearBrokeDetailAudioViewMap() {
        mBrokeDetailAudioViewMap.clear();
    }

    public void clearBrokeAudioViewMap() {
        mBrokeAudioViewMap.clear();
    }

    public void cleanAllData() {
        // Only these three entities are nulled; subEntity, startAppsEntity and the stored menu
        // maps keep their values.
        splashMenuEntity = null;
        splashStartEntity = null;
        updateAppEntity = null;
        clearPlayerMap();
        clearBrokeDetailAudioViewMap();
        clearBrokeAudioViewMap();
        clearConsultTwoDetailAudioViewMap();
    }

    public Map<String, ConsultTwoDetailAudioView> getConsultTwoDetailAudioViewMap() {
        return mConsultTwoDetailAudioViewMap;
    }

    public void clearConsultTwoDetailAudioViewMap() {
        mConsultTwoDetailAudioViewMap.clear();
    }

    public void addConsultTwoDetailAudioViewMap(String url, ConsultTwoDetailAudioView view) {
        mConsultTwoDetailAudioViewMap.put(url, view);
    }

    public ArrayList<IndicatorEntity.Indicator> getMenus(Context mContext, int parentID) {
        // Reads the whole map from storage on each call, using an empty map when nothing is
        // stored. After setMenus(ctx, list, 3), getMenus(ctx, 3) returns the list as read back,
        // while getMenus(ctx, 4) returns null.
        indicatorMap = (HashMap<Integer, ArrayList<IndicatorEntity.Indicator>>) AppUtil.loadDataFromLocate(mContext, AppConfig.Update_menuMap);
        if (indicatorMap == null)
            indicatorMap = new HashMap<Integer, ArrayList<IndicatorEntity.Indicator>>();
        ArrayList<IndicatorEntity.Indicator> indicator = indicatorMap.get(parentID);
        return indicator;
    }

    public void setMenus(Context mContext,ArrayList<IndicatorEntity.Indicator> indicator, int parentID) {
        indicatorMap = (HashMap<Integer, ArrayList<IndicatorEntity.Indicator>>)  AppUtil.loadDataFromLocate(mContext,
                AppConfig.Update_menuMap);
        if (indicatorMap == null)
            indicatorMap = new HashMap<Integer, ArrayList<IndicatorEntity.Indicator>>();
        // Replaces any list already under this parentID, then writes the whole map back, so other
        // parents' entries are kept.
        indicatorMap.put(parentID, indicator);
        AppUtil.saveDataToLocate(mContext, AppConfig.Update_menuMap, indicatorMap);
    }

    public HashMap<Integer, List<MenuChildEntity>> getMenusHashMap(Context mContext, int parentID) {
        menuHM = (HashMap<Integer, HashMap<Integer, List<MenuChildEntity>>>) AppUtil.loadDataFromLocate(mContext, AppConfig.Update_SubHash);
        if (menuHM == null)
            menuHM = new HashMap<>();
        // Returns null for a parentID that was never set, or when nothing is stored.
        return menuHM.get(parentID);
    }

    public void setMenusHashMap(Context mContext, int parentID, HashMap<Integer, List<MenuChildEntity>> chidren) {
        menuHM = (HashMap<Integer, HashMap<Integer, List<MenuChildEntity>>>) AppUtil.loadDataFromLocate(mContext, AppConfig.Update_SubHash);
        if (menuHM == null)
            menuHM = new HashMap<>();
        // Overwrites this parent's child map and saves the whole outer map again.
        menuHM.put(parentID, chidren);
        AppUtil.saveDataToLocate(mContext, AppConfig.Update_SubHash, menuHM);
    }

}
