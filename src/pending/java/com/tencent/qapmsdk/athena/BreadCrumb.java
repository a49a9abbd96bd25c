/*
 * Acts as a monitor plugin singleton that gates breadcrumb event recording. start() enables it
 * only when the SDK launch switch includes the plugin's flag bit and the config asks for original
 * events or hits. Enabling adds a global bucket, records the foreground time and registers for
 * lifecycle callbacks. Afterwards, bucket, flag, custom-event and meta calls forward to the
 * EventBucketManager or EventConMeta and do nothing while disabled. The channel setters instead
 * cache their value in BreadCrumbConfig statics, which AthenaReporterMachine.start later pushes
 * into EventCon.
 */
package com.tencent.qapmsdk.athena;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qapmsdk.BreadCrumbEvent;
import com.tencent.qapmsdk.BreadCrumbFlusher;
import com.tencent.qapmsdk.ElementTagger;
import com.tencent.qapmsdk.EventBucketManager;
import com.tencent.qapmsdk.MonitorConfig.BreadCrumbPluginConfig;
import com.tencent.qapmsdk.PluginRegistry;
import com.tencent.qapmsdk.athena.eventcon.core.EventConMeta;
import com.tencent.qapmsdk.base.breadcrumbreflect.AthenaInfo;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.common.activty.IForeBackInterface;
import com.tencent.qapmsdk.common.activty.LifecycleCallback;

import java.util.Map;

public class BreadCrumb extends QAPMMonitorPlugin implements IForeBackInterface {

    /**
     * Public and volatile for the double-checked locking in getInstance.
     */
    public static volatile BreadCrumb instance = null;
    /**
     * Static epoch milliseconds, set when the plugin is enabled and on each foreground transition.
     */
    public static long foregroundTime = 0L;
    public final EventBucketManager eventManager;
    public boolean openOriginText = true;
    public boolean customEventEnabled = false;
    public boolean enabled = false;

    private BreadCrumb() {
        eventManager = new EventBucketManager();
    }

    public static BreadCrumb getInstance() {
        if (null == instance) {
            synchronized (BreadCrumb.class) {
                if (null == instance) {
                    instance = new BreadCrumb();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {

        // A bit test, e.g. LAUNCH_SWITCH 0b110 with flag 0b010 gives 2 > 0, so this plugin is
        // switched on; with flag 0b001 it gives 0 and start() returns.
        boolean isInitialized = (0 < (SDKConfig.LAUNCH_SWITCH & PluginRegistry.breadCrumbConfig.flag));
        if (!isInitialized) {
            return;
        }
        boolean enable = ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isOriginalEvent() || ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isHit();
        // These two settings are refreshed on every start() that passes the switch test, even when
        // already enabled.
        customEventEnabled = ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isCustomEvent();
        openOriginText = ((BreadCrumbPluginConfig) PluginRegistry.breadCrumbConfig).isOriginText();
        // The !enabled check keeps repeated start() calls from adding the global bucket and
        // registering again; after stop() clears enabled, a new start() repeats both steps.
        if (eventManager != null && !enabled && enable) {
            //默认添加全局bucket
            eventManager.addGlobalBucket();
            enabled = true;
            foregroundTime = System.currentTimeMillis();
            LifecycleCallback.INSTANCE.register(this);
        }
    }

    @Override
    public void stop() {
        enabled = false;
    }

    public boolean isEnable() {
        return enabled;
    }

    public boolean isOpenOriginText() {
        return openOriginText;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setListener(IBaseListener listener) {
    }

    @Override
    public void clearUp() {
    }

    @Override
    public void onForeground(Activity activity) {
        foregroundTime = System.currentTimeMillis();
    }

    @Override
    public void onBackground(Activity activity) {
        System.currentTimeMillis();
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void reportHistoryData() {
    }

    /**
     * 用户事件上报，user action, 偏向业务侧
     * @param stringCustomKV Kv形式上传的辅助信息
     * @param longCustomKV   Kv形式上传的辅助信息
     */
    public String customEvent(String code, Map<String, String> stringCustomKV, Map<String, Long> longCustomKV) {
        // Needs custom events enabled and the SDK running; otherwise returns null. The false first
        // argument marks a user event, whereas apmEvent passes true.
        if (null != eventManager && customEventEnabled && SDKConfig.IS_SDK_RUNNING) {
            return eventManager.recordEvent(false, code, "", "", 1, stringCustomKV, longCustomKV);
        }
        return null;
    }

    private void flushMemory() {
        eventManager.flushMemory();
    }

    private void onBackground() {
        // Flushes only while enabled.
        if (null != eventManager && enabled) {
            BreadCrumbFlusher.getInstance().flush();
        }
    }

    public void addBucket(String s) {
        if (null != eventManager && enabled) {
            eventManager.addBucket(s);
        }
    }

    public void removeBucket(String s) {
        if (null != eventManager && enabled) {
            eventManager.removeBucket(s);
        }
    }

    public void removeAllBuckets() {
        if (null != eventManager && enabled) {
            eventManager.removeAllBuckets();
        }
    }

    /**
     * apm 私有事件，扩展实现
     * @param code           //id
     * @param stringCustomKV //String Map
     * @param longCustomKV   //Long Map
     */
    private String apmEvent(String code, Map<String, String> stringCustomKV, Map<String, Long> longCustomKV) {
        String url = null;
        // Unlike customEvent, checks neither enabled nor customEventEnabled.
        if (null != eventManager) {
            url = eventManager.recordEvent(true, code, "", "", 1, stringCustomKV, longCustomKV);
        }

        return url;
    }

    @Deprecated
    public String generateUserEvent(String act, String desc, String reserves, int external_port_type, Map<String, String> stringCustomKV, Map<String, Long> longCustomKV) {
        return null;
    }

    private String generateEvent(BreadCrumbEvent breadCrumbEvent, AthenaInfo crashInfo) {
        // Returns "" when crash info forbids upload or the event has no name; a null crashInfo is
        // allowed and passed on to recordAthenaEvent.
        if (null != crashInfo) {
            if (!crashInfo.getCanUpload()) {
                return "";
            }
        }
        String eventName = breadCrumbEvent.getEventName();

        if (TextUtils.isEmpty(eventName)) {
            return "";
        }
        String url = eventManager.recordAthenaEvent(eventName, crashInfo);

        return url;
    }

    public void setFlag(long flag) {
        if (null != eventManager && enabled) {
            eventManager.setFlag(flag);
        }
    }

    /**
     * 获取meta数据
     * @param key 属性
     * @return 属性对应值
     */
    public String getInfoFromApp(String key) {
        // Returns "" while disabled; EventConMeta also returns "" for a missing key, so callers
        // cannot tell the two cases apart.
        if (null == eventManager || !enabled) {
            return "";
        }
        return EventConMeta.getInstance().getAttribute(key);
    }

    /**
     * 设置渠道号接口
     */
    public void setChannelInstall(String channel) {
        // When not yet enabled, the channel is cached for AthenaReporterMachine.start to apply;
        // once enabled, it goes straight to the manager.
        if (null != eventManager && enabled) {
            eventManager.setChannelInstall(channel);
        } else {
            BreadCrumbConfig.INSTALL_CHANNEL = channel;
        }
    }

    public void setChannelOpen(String channel) {
        if (null != eventManager && enabled) {
            eventManager.setChannelOpen(channel);
        } else {
            BreadCrumbConfig.OPEN_CHANNEL = channel;
        }
    }

    public void setElementTag(Object elementObject, String elementTagValue) {
        ElementTagger.setElementTag(elementObject, elementTagValue);
    }

    public void setExposureElement(Object elementObject, String elementTagValue) {
        // Exposure elements get the same tag plus a Boolean marker under "element_need_exposure".
        ElementTagger.setElementTag(elementObject, elementTagValue);
        ElementTagger.setTag(elementObject, "element_need_exposure", Boolean.TRUE);
    }
}
