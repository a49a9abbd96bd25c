/*
 * Serves as the single entry point through which the app reads and writes its persisted state.
 * Most methods take the MMKV store for their area from the base class and pass it to a per-area
 * helper (UserCache, SplashCache, LanguageCache, ConfigCache, CommonCache or NetworkDataCache). A
 * few list keys are read and written directly in the common store. Objects are saved as JSON
 * through GsonUtils and parsed again on every read; this class keeps no copy in memory. Login
 * state is derived rather than stored: a user counts as logged in whenever the user store holds a
 * non-empty login JSON.
 */
package com.drabetro.zett.utils.cache;

import android.text.TextUtils;

import com.drabetro.zett.R;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.index.bean.BannerBean;
import com.drabetro.zett.index.bean.Column;
import com.drabetro.zett.index.bean.IconBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.Splash;
import com.drabetro.zett.mine.bean.SettingBean;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.TToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {CacheManager}封装{BaseStorageMannagement}中提供的{MMKV}，实现对外提供存储的功能。
 */
public class CacheManager extends BaseStorageMannagement {

    /**
     * 管理存储类添加CacheManager与BaseStorageMannagement的子类来实现，
     * 新建子类后，在{MMKV}的创建及使用与{SplashCache}类似。
     */
    private CacheManager() {

    }

    /**
     * Marked volatile so that a thread that sees a non-null reference in get() also sees a fully
     * constructed manager.
     */
    private static volatile CacheManager mManager;

    public static CacheManager get() {
        if (mManager == null) {
            synchronized (CacheManager.class) {
                if (mManager == null) {
                    mManager = new CacheManager();
                }
            }
        }
        return mManager;
    }

    /**
     * UserCache
     */
    public boolean setUserInfo(LoginBean loginBean) {
        return UserCache.setLoginUserInfo(getMMKV2User(), loginBean);
    }

    public void clearUserInfo() {
        UserCache.clearUserInfo(getMMKV2User());
    }

    /**
     * Returns null when the stored login JSON is absent or empty; otherwise it parses the JSON on
     * every call.
     */
    public LoginBean getUserInfo() {
        String loginJson = UserCache.getLoginUserInfo(getMMKV2User());
        if (TextUtils.isEmpty(loginJson)) {
            return null;
        } else {
            return GsonUtils.fromJsontoBean(loginJson, LoginBean.class);
        }
    }

    /**
     * Costs a full JSON parse, and callers that then need the user parse it again.
     */
    public boolean isLogIn() {
        return getUserInfo()!=null;
    }

    /**
     * Returns an empty string for a guest. When a user is logged in, the stored login is parsed
     * twice: once for the null check and once to read the token.
     */
    public String getToken() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().getToken();
    }

    public long getTokenRefreshDate() {
        return UserCache.getTokenRefreshDate(getMMKV2User());
    }

    public void setTokenRefreshDate(long time) {
        UserCache.setTokenRefreshDate(getMMKV2User(), time);
    }

    /**
     * SplashCache
     */
    public List<Splash> getSplashes() {
        String json = SplashCache.getSplashes(getMMKV2Splash());
        // An absent or empty entry yields null rather than an empty list, so callers must check
        // for null.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return GsonUtils.fromJsonToList(json, Splash.class);
        }
    }

    public void setSplashes(List<Splash> list) {
        SplashCache.setSplashes(getMMKV2Splash(), list);
    }

    /**
     * languageCache
     */

    public String getLanguage(String defaultValue){
        return LanguageCache.getLanguage(getMMKV2Language(),defaultValue);
    }

    public void setLanguage(String language){
        LanguageCache.setLanguage(getMMKV2Language(),language);
    }


    /**
     * configCache
     */
    public void initConfig(){
        ConfigCache.initConfig(getMMKV2Config());
    }
    /**
     * When no config is stored, this seeds the config store through initConfig, shows a toast and
     * still returns null for this call; the next call reads the store again.
     */
    public SettingBean getConfig(){
        String json = ConfigCache.getConfig(getMMKV2Config());
        if (TextUtils.isEmpty(json)) {
            initConfig();
            TToast.showToast(TitanApp.getInstance().getResources().getString(R.string.config_cache_no_config));
            return  null;
        } else {
            return GsonUtils.fromJsontoBean(json, SettingBean.class);
        }
    }
    public void setConfig(SettingBean bean){
        ConfigCache.setConfig(getMMKV2Config(),bean);
    }
    /**
     * These flag getters pass no store, because ConfigCache's flag methods take no arguments.
     */
    public boolean getConfigViewNumShow(){
        return ConfigCache.getConfigViewNumShow();
    }
    public boolean getConfigLikeNumShow(){
        return ConfigCache.getConfigLikeNumShow();
    }
    public boolean getConfigCommentNumShow(){
        return ConfigCache.getConfigCommentNumShow();
    }
    public boolean getConfigAuthorShow(){
        return ConfigCache.getConfigAuthorShow();
    }
    public boolean getConfigCommentDisabled(){
        return ConfigCache.getConfigCommentDisabled();
    }
    public boolean getConfigShareDisabled(){
        return ConfigCache.getConfigShareDisabled();
    }
    public boolean getConfigLikeDisabled(){
        return ConfigCache.getConfigLikeDisabled();
    }
    public boolean getConfigBarrageDisabled(){
        return ConfigCache.getConfigBarrageDisabled();
    }

    /**
     * 通用缓存Common
     */

    public boolean getAppAgreement() {
        return CommonCache.getAppAgreement(getMMKV2Common());
    }

    public void setAppAgreement(boolean appAgreement){
        CommonCache.setAppAgreement(getMMKV2Common(),appAgreement);
    }

    public boolean getAppScoreChange(){
        return CommonCache.getAppScoreChange(getMMKV2Common());
    }

    public void setAppScoreChange(boolean scoreChange) {
        CommonCache.setAppScoreChange(getMMKV2Common(), scoreChange);
    }

    public boolean getShowGuide() {
        return CommonCache.getShowGuide(getMMKV2Common());
    }

    public void setShowGuide(boolean showGuide) {
        CommonCache.setShowGuide(getMMKV2Common(), showGuide);
    }

    /**
     * 存储栏目类型列表
     */
    public void setColumnCategoryList(List<Column> columns){
        // Lists under these keys go straight into the common store and are shared by all
        // languages, unlike the history lists, which CommonCache keys by the current language.
        getMMKV2Common().encode( "columnCategoryList",GsonUtils.toJsonFromList(columns));
    }

    public List<Column> getColumnCategoryList(){
        String scoreStr=getMMKV2Common().decodeString("columnCategoryList");
        return GsonUtils.fromJsonToList(scoreStr, Column.class);
    }

    public void clearColumnCategoryList(){
        getMMKV2Common().remove("columnCategoryList");
    }

    /**
     * 存储搜索历史列表
     */
    public void setSearchHistoryList(List<String> columns){
        getMMKV2Common().encode( "searchHistory",GsonUtils.toJsonFromList(columns));
    }

    public List<String> getSearchHistoryList(){
        String scoreStr=getMMKV2Common().decodeString("searchHistory");
        return GsonUtils.fromJsonToList(scoreStr, String.class);
    }

    public void clearSearchHistory(){
        getMMKV2Common().remove("searchHistory");
    }

    /**
     * 存储浏览的历史记录
     *
     */


    public void setHistoryLocalRecord(List<ResBean> resBeans){
        CommonCache.setHistory(getMMKV2Common(),resBeans);
    }

    /**
     * Moves the bean to the front: the first entry with the same id is removed, then the trimmed
     * copy is inserted at index 0. For example, history with ids [7, 3, 9] plus bean 3 becomes [3,
     * 7, 9]. Unlike translation history, this list has no size cap.
     */
    public void saveLocalHistoryRes(ResBean resBean) {
        List<ResBean> beans = CacheManager.get().getHistoryLocalRecord();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getId() == resBean.getId()) {
                beans.remove(i);
                // The break stops after the first match, so only one earlier copy is removed.
                break;
            }
        }
        // Stores a copy with body content and module list blanked to keep the cached history
        // small; the last argument is false. The copy's data comes from a serialised round trip,
        // so the blanking does not reach the caller's bean.
        ResBean detached = GsonUtils.fromJsonToList(GsonUtils.toJsonFromList(Collections.singletonList(resBean)), ResBean.class).get(0);
        ResBean res = resBean.copy(detached.getData(), resBean.getId(), resBean.getType(), resBean.getItemId(), resBean.getItemTraceId(), resBean.getSceneId(), resBean.getSource(), resBean.getShareUrl(), false);
        res.getData().setContent("");
        res.getData().setModuleList(null);
        beans.add(0, res);
        CacheManager.get().setHistoryLocalRecord(beans);
    }

    public List<ResBean> getHistoryLocalRecord(){
       String beans = CommonCache.getHistory(getMMKV2Common());
        return GsonUtils.fromJsonToList(beans, ResBean.class);
    }

    /**
     * 存储翻译的历史记录
     *
     */


    public void setHistoryTranslateList(List<HistoryTranslateBean> translateBeans){
        CommonCache.setHistoryTranslate(getMMKV2Common(),translateBeans);
    }

    /**
     * Keeps the list newest first, capped at ten entries. For example, ten stored entries plus a
     * new pair that is not among them make eleven; the oldest, at index 10, is dropped.
     */
    public void saveHistoryTranslate(HistoryTranslateBean translateBean) {
        List<HistoryTranslateBean> beans = CacheManager.get().getHistoryTranslate();
        for (int i = 0; i < beans.size(); i++) {
            // An entry counts as a duplicate only when both the source and target texts match
            // exactly; the same source with a different translation is kept.
            if (beans.get(i).getSrcText().equals(translateBean.getSrcText())&&
                    beans.get(i).getTargetText().equals(translateBean.getTargetText())){
                beans.remove(i);
                break;
            }
        }
        beans.add(0, translateBean);
        if (beans.size()>10){
            // Copies the sublist so that the saved list is not a view backed by the longer list.
            beans = new ArrayList<>(beans.subList(0,10));
        }
        CacheManager.get().setHistoryTranslateList(beans);
    }



    public List<HistoryTranslateBean> getHistoryTranslate(){
       String beans = CommonCache.getHistoryTranslate(getMMKV2Common());
        return GsonUtils.fromJsonToList(beans, HistoryTranslateBean.class);
    }

    /**
     * Writes an empty JSON list instead of removing the key, and only under the current language's
     * key.
     */
    public void clearHistoryTranslate(){
        List<HistoryTranslateBean>  translateBeans =new ArrayList<>();
        CommonCache.setHistoryTranslate(getMMKV2Common(),translateBeans);

    }

    //系统是否推送设置
    public boolean getSystemPush(){
        // Reads as true when never set; CommonCache supplies that default.
        return CommonCache.getSystemPush(getMMKV2Common());
    }

    public void setSystemPush(boolean isPush){
        CommonCache.setSystemPush(getMMKV2Common(),isPush);
    }



    /**
     * NetworkDataCache */
    public List<ResBean> getNetworkDataIndex(){
        // The network-data methods pass typed lists straight to and from NetworkDataCache; the
        // channel variants also pass on a key supplied by the caller.
        return NetworkDataCache.getNetworkDataIndex(getMMKV2Network());
    }

    public void setNetworkDataIndex(List<ResBean> list){
        NetworkDataCache.setNetworkDataIndex(getMMKV2Network(),list);
    }

    public List<ResDetail> getNetworkDataRecommendSubject(){
        return NetworkDataCache.getNetworkDataRecommendSubject(getMMKV2Network());
    }

    public void setNetworkDataRecommendSubject(List<ResDetail> list){
        NetworkDataCache.setNetworkDataRecommendSubject(getMMKV2Network(),list);
    }

    public List<ResDetail> getNetworkDataRecommendStream(){
        return NetworkDataCache.getNetworkDataRecommendStream(getMMKV2Network());
    }

    public void setNetworkDataRecommendStream(List<ResDetail> list){
        NetworkDataCache.setNetworkDataRecommendStream(getMMKV2Network(),list);
    }

    public List<BannerBean> getChannelBannerData(String key){
       return NetworkDataCache.getChannelBannerData(getMMKV2Network(),key);
    }

    public void setChannelBannerData(List<BannerBean> list,String key){
        NetworkDataCache.setChannelBannerData(getMMKV2Network(),list,key);
    }

    public List<ResBean> getChannelTopNewsData(String key){
        return NetworkDataCache.getChannelTopNewsData(getMMKV2Network(),key);
    }

    public void setChannelTopNewsData(List<ResBean> list,String key){
        NetworkDataCache.setChannelTopNewsData(getMMKV2Network(),list,key);
    }

    public List<IconBean> getChannelCustomIconData(String key){
        return NetworkDataCache.getChannelCustomIconData(getMMKV2Network(),key);
    }

    public void setChannelCustomIconData(List<IconBean> list,String key){
        NetworkDataCache.setChannelCustomIconData(getMMKV2Network(),list,key);
    }

    public List<ResBean> getChannelFallData(String key){
        return NetworkDataCache.getChannelFallData(getMMKV2Network(),key);
    }

    public void setChannelFallData(List<ResBean> list,String key){
        NetworkDataCache.setChannelFallData(getMMKV2Network(),list,key);
    }



}
