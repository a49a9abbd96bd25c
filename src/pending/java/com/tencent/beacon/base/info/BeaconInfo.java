/*
 * Holds process-wide SDK settings and identifiers in one lazily created shared instance: context,
 * app key, channel, user and omg IDs, qmsp flags, platform and SDK ids, gate IP and server time
 * gap. Callers write values through the setters and read them through the getters. Some of these
 * accessors are synchronized and others are not. isNewSDKVersion compares the fixed version string
 * with the one stored for the current process in preferences, and caches its answer.
 */
package com.tencent.beacon.base.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.beacon.core.prefs.PreferenceHelper;
import com.tencent.beacon.base.util.CoreUtils;
import com.tencent.beacon.base.util.ELog;
import com.tencent.beacon.module.BeaconModule;
import com.tencent.beacon.module.ModuleName;

public class BeaconInfo 
{
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile BeaconInfo mInstance = null;
    
    private String sdkVersion = "";// SDK版本号
    
    private Context mContext;// context
    
    private String mainAppKey = "";// 业务的mainappkey

    private String channelID = "";// 渠道id

    private String userID = ""; // 用户id
    
    private String omgID = "";  // omgid
    
    private String isQmspAlive = "";// qmsp是否存活
    
    private boolean enableQmsp = true;// 是否使用qmsp（默认使用）
    
    private byte platformId = 0x1;// 平台ID

    private String sdkId = "beacon";// sdk标识
   
    private long serverTimeGap;// 服务器和客户端的时间差
    
    private String gateIP = "unknown";
    
    private Boolean isNewSDKVersion;
    
    public static BeaconInfo getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // keeps racing threads from creating two instances.
        if (mInstance == null) {
            synchronized (BeaconInfo.class) {
                if (mInstance == null) {
                    mInstance = new BeaconInfo();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取SDK版本号
     * @return String
     */
    public String getSdkVersion() {
        // A constant; isNewSDKVersion stores and compares exactly this string.
        return "V2.2.3-external";
    }
    
    /**
     * 获取模块实例
     * @return BeaconModule
     */
    public BeaconModule getModule(ModuleName moduleName) {
        return BeaconModule.moduleMap.get(moduleName);
    }
        
    public String getChannelID() {
        return channelID;
    }

    public synchronized String getGateIP() {
        return gateIP;
    }

    /**
     * 获取全局Context
     * @return Context
     */
    public synchronized Context getGlobalContext() {
        return mContext;
    }
    
    public String getIsQmspAlive() {
        return isQmspAlive;
    }

    /**
     * 获取应用主APPKey
     * @return String
     */
    public String getMainAppKey() {
        return mainAppKey;
    }
    
    public String getOmgID() {
        return omgID;
    }

    public synchronized byte getPlatformId() {
        return platformId;
    }

    public synchronized String getSdkId() {
        return sdkId;
    }
    
    public synchronized long getServerTimeGap() {
        return serverTimeGap;
    }
    
    public String getUserID() {
        return userID;
    }

    public boolean isEnableQmsp() {
        return enableQmsp;
    }

    /*
     * 比较当前SDK版本与本进程上次记录的版本，结果缓存在isNewSDKVersion中
     */
    public synchronized boolean isNewSDKVersion() {
        // Without a context the process name cannot be resolved, so this returns false without
        // caching, and a call made after setGlobalContext still does the comparison.
        if(mContext == null)
        {
            return false;
        }
        
        // Once set, the answer is reused for the life of this instance, so preferences are read at
        // most once.
        if (isNewSDKVersion != null) {
            return isNewSDKVersion;
        }
        String sdkVer = getSdkVersion();
        PreferenceHelper pre = PreferenceHelper.getInstance();
        // Prefixing the process name lets each process track its own last version.
        String lastSDKVerKey =AppInfo.getCurrentProcessName(mContext) + "_SDKVER_DENGTA";
        String lastSDKVersion = pre.getString(lastSDKVerKey, "");
        // An empty stored value counts as new. For example, a stored "V2.2.2" differs from
        // "V2.2.3-external", so the result is true.
        if (!TextUtils.isEmpty(lastSDKVersion) && sdkVer.equals(lastSDKVersion)) {
            isNewSDKVersion = false;
        } else {
            isNewSDKVersion = true;
            
            // The current version is put under the same key for a later comparison.
            SharedPreferences.Editor editor = pre.edit();
            if (CoreUtils.isSPEditorNotNull(editor)) {
                editor.putString(lastSDKVerKey, sdkVer);
            }
        }
        
        ELog.debug("[core] isNewSDKVersion: %s", isNewSDKVersion);
        
        return isNewSDKVersion;
    }
    
    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setEnableQmsp(boolean enableQmsp) {
        this.enableQmsp = enableQmsp;
    }

    public void setGateIP(String gateIP) {
        this.gateIP = gateIP;
    }
    
    public synchronized void setGlobalContext(Context context) {
        // Only the first context is kept, and later calls are ignored. The application context is
        // preferred, with the given context as a fallback if it returns null.
        if (this.mContext == null) {
            this.mContext = context.getApplicationContext();
            if (this.mContext == null) {
                this.mContext = context;
            }
        }
    }

    public void setIsQmspAlive(String isQmspAlive) {
        this.isQmspAlive = isQmspAlive;
    }

    public void setMainAppKey(String mainAppKey) {
        this.mainAppKey = mainAppKey;
    }
    
    public void setOmgID(String omgID) {
        // Null or empty input is ignored, keeping the previous ID.
        if (!TextUtils.isEmpty(omgID)) {
            this.omgID = omgID;
        }
    }
    
    public synchronized void setServerTimeGap(long serverTimeGap) {
        this.serverTimeGap = serverTimeGap;
    }
    
    public void setUserID(String userID) {
        this.userID = userID;
    }
    
}
