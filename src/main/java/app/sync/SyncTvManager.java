/*
 * Relays capability data from a TV between the player connection and a DeviceCapability listener.
 * The constructor registers this manager on DispatcherHolder.DISPATCHER and builds two
 * FeatureCapProvider handlers: type 0 for play capability and type 1 for features. init() starts a
 * request and sets each handler's listener back to this manager. onSettingChange parses "sync"
 * settings into a PlayCap or a danmu result and forwards it. sendSync asks the player to send sync
 * messages; for TV apps older than 5.6.0 it also builds the danmu feature locally through
 * cacheFeature.
 */
package app.sync;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.SyncMessage;
import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.bean.PlayCap;
import com.lanvenex.projection.wan.https.body.request.GetDevInfoReq;
import com.tencent.qqlive.plugin.castscreen.core.DeviceCapability;

import app.dlna.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import danmu.FeatureCapProvider;
import danmu.Option;

import model.Holder;

import request.MultiDispatcher;

import app.cast.CastUtils;

import app.request.CastApiRequest;
import app.httpbase.HttpRequest;
import app.httpcallback.ResponseCallback;
import app.httpclient.ContentOpener;

import org.json.JSONArray;
import org.json.JSONObject;


import app.volume.VolumeHolder;

import app.transport.DispatcherHolder;
import app.transport.PlayPosHelper;

import app.holder.TaskHolder;


import danmu.DanmuCache;
import danmu.DanmuSupportChecker;
import danmu.DanmuSupportResult;

import app.projection.CapabilityListener;


import player.PlayerManager;
import projection.callback.PlayListener;

import playcap.DecoderCap;

import util.AppVersionUtils;


public final class SyncTvManager
    implements PlayListener, CapabilityListener
{

    /**
     * Target for forwarded updates; while this is null, updates are dropped, though
     * onFeatureUpdate still stores featureCap.
     */
    public DeviceCapability deviceCapability;
    /**
     * Latest feature passed to onFeatureUpdate, including the local ones built by cacheFeature.
     */
    public FeatureCap featureCap;
    /**
     * Providers in fixed order: type 0, then type 1. onSettingChange walks them in that order.
     */
    public final ArrayList handler;

    public SyncTvManager()
    {
        CopyOnWriteArrayList oldsublist = DispatcherHolder.DISPATCHER.listeners;
        // The contains check keeps this manager from being registered twice in the shared listener
        // list.
        if(!oldsublist.contains(this))
        {
            oldsublist.add(this);
        }
        handler = new ArrayList();
        handler.add(new FeatureCapProvider(0));
        handler.add(new FeatureCapProvider(1));
    }

    /**
     * Builds a danmu result marked unsupported with the given code and publishes it as a
     * FeatureCap. It then caches it by device id. For example, code 3 yields isSupportDanmu false,
     * isDanmuTvRecord false and danmuCode 3.
     */
    public final void cacheFeature(DeviceWrapper device, int code)
    {
        DanmuSupportResult danmuCap = new DanmuSupportResult();
        danmuCap.code = code;
        danmuCap.id = device.getId();
        danmuCap.supportDanmu = false;
        danmuCap.danmuTvRecord = false;
        FeatureCap feature = new FeatureCap();
        feature.isSupportDanmu = danmuCap.supportDanmu;
        feature.isDanmuTvRecord = danmuCap.danmuTvRecord;
        feature.danmuCode = danmuCap.code;
        AppUtils.logInfo("SyncTv", (new StringBuilder()).append("less the 5.6.0,").append(feature).toString());
        onFeatureUpdate(feature);
        ConcurrentHashMap concurrenthashmap = DanmuCache.cache;
        // ConcurrentHashMap rejects null keys, and TextUtils.isEmpty skips both null and empty
        // ids, so a device without an id is published but not cached.
        if(!TextUtils.isEmpty(danmuCap.id))
        {
            DanmuCache.cache.put(danmuCap.id, danmuCap);
        }
    }

    /**
     * The mask bits: 1 sends play_cap, 2 feature, 4 video; for example 5 sends play_cap and
     * video.
     */
    public final void sendSync(PlayerManager playerManager, int mask)
    {
    	AppUtils.logInfo("SyncTv", (new StringBuilder()).append("sendSync type:").append(mask).toString());
        if (playerManager != null)
        {
            if ((mask & 1) != 0)
            {
            	AppUtils.logInfo("SyncTv", "sendSync play_cap");
                playerManager.sendMessage(new SyncMessage("play_cap"));
            }
            // Besides the message, the feature bit fills in danmu data locally, but only when the
            // device's app version is known and below 5.6.0.
            if ((mask & 2) != 0)
            {
            	AppUtils.logInfo("SyncTv", "sendSync feature");
                playerManager.sendMessage(new SyncMessage("feature"));
                DeviceWrapper device = PlayPosHelper.transport.device;
                AppUtils.logDebug("SyncTv", (new StringBuilder()).append("onSendFeature:").append(device).toString());
                if(device != null)
                {
                    String quaVer = device.getAppVersion();
                    if (!TextUtils.isEmpty(quaVer))
                    {
                        if (!AppVersionUtils.checkMinVersion(quaVer, "5.6.0"))
                        {
                            // The code is looked up in order: cached map, then qua, then 0. For
                            // example, if the map gives -1 and the qua gives -1,
                            // cacheFeature(device, 0) runs.
                            int code = DanmuCache.getCodeFromMap(device);
                            AppUtils.logDebug("SyncTv", (new StringBuilder()).append("onSendFeature less the 5.6.0 from map，code:").append(code).toString());
                            if (-1 == code)
                            {
                                code = DanmuCache.getCodeFromQua(device);
                                if (-1 == code)
                                {
                                    code = 0;
                                }
                                AppUtils.logDebug("SyncTv", (new StringBuilder()).append("onSendFeature less the 5.6.0 from qua，code:").append(code).toString());
                            }
                            cacheFeature(device, code);
                        }
                    }
                }
            }
            // With mask 7 all three messages go out in the order play_cap, feature, video.
            if ((mask & 4) != 0)
            {
            	AppUtils.logInfo("SyncTv", "sendSync video");
                playerManager.sendMessage(new SyncMessage("video"));
            }
        } else
        {
        	// With no manager nothing is sent and nothing is cached; the call only logs.
        	AppUtils.logInfo("SyncTv", "sendSync error ,manager is empty");
        }
    }

    /**
     * Until this runs, the providers have no listener, so play_cap results parsed in
     * onSettingChange are only logged and not forwarded.
     */
    public final void init()
    {
        AppUtils.logInfo("SyncTv", "=== init ====");
        HttpRequest rq = new CastApiRequest(0, 2);
        ResponseCallback rh = new ResponseCallback(new MultiDispatcher(AppUtils.logger, 6));
        ContentOpener.execute(rq, rh);
        // The loop body is empty; the update clause assigns this manager as each provider's
        // listener.
        for(Iterator iterator = handler.iterator(); iterator.hasNext(); ((FeatureCapProvider) (iterator.next())).listener = this);
    }

    @Override
    public final void onFeatureUpdate(FeatureCap feature)
    {
        // The feature is stored even without a deviceCapability, so the latest value stays
        // available.
        featureCap = feature;
        if(deviceCapability != null)
        {
            deviceCapability.onFeatureUpdate(feature);
        }
    }

    @Override
    public final void onPlayCapUpdate(PlayCap playCap)
    {
        if(deviceCapability != null)
        {
            deviceCapability.onPlayCapUpdate(playCap);
        }
    }

    @Override
    public final void onSettingChange(String key, JSONObject settings)
    {
        // Only the "sync" key with non-null settings goes further.
        if(!TextUtils.equals("sync", key) || settings == null)
        {
            return;
        }
        // optString returns "" when "item" is absent, which matches neither provider, so nothing
        // is parsed.
        String item = settings.optString("item");
        AppUtils.logInfo("SyncTv", (new StringBuilder()).append("onUpdate ").append(item).append(" ").append(settings).toString());
        JSONArray syncList = settings.optJSONArray("list");
        for(Iterator iterator = handler.iterator(); iterator.hasNext(); )
        {
            FeatureCapProvider syncTvCapabilities = (FeatureCapProvider)iterator.next();
            boolean flag;
            // Type 0 handles item "play_cap"; any other type handles "feature".
            switch (syncTvCapabilities.type)
            {
                case 0: // '\0'
                	flag = TextUtils.equals("play_cap", item);
                    break;
                default:
                	flag = TextUtils.equals("feature", item);
            }
            if(!flag || syncList == null)
            {
                continue;
            }
            switch (syncTvCapabilities.type)
            {
                case 0: // '\0'
                {
                    // A fresh PlayCap is built on each call. parseFeatures turns the list into
                    // Holder entries, each with a name and a JSON payload.
                    PlayCap playCap = new PlayCap();
                    ArrayList entries = FeatureCapProvider.parseFeatures(syncList);
                    for(int i = 0; i < entries.size(); i++)
                    {
                        Holder holder = (Holder)entries.get(i);
                        // The provider's data maps entry names to Option values; names it does not
                        // know are skipped. Value 0 selects decoders, 1 selects HDR, and any other
                        // value selects speed support.
                        Option capEntry = (Option)((HashMap)syncTvCapabilities.data).get(holder.name);
                        if(capEntry == null)
                        {
                            continue;
                        }
                        JSONObject value = holder.payload;
                        switch (capEntry.value)
                        {
                            case 0: // '\0'
                            {
                                JSONArray decList = value.optJSONArray("list");
                                if(decList != null)
                                {
                                    // Clearing first means that if several entries map to
                                    // decoders, the last one that has a list wins.
                                    playCap.decCaps.clear();
                                    for(int j = 0; j < decList.length(); j++)
                                    {
                                        JSONObject decObject = decList.optJSONObject(j);
                                        DecoderCap decCap = new DecoderCap();
                                        // org.json opt getters fall back to "" and 0, so a decoder
                                        // element missing "type" or "maxCap" still adds an entry.
                                        decCap.type = decObject.optString("type");
                                        decCap.maxCap = decObject.optInt("maxCap");
                                        playCap.decCaps.add(decCap);
                                    }
                                }
                                break;
                            }
                            case 1: // '\001'
                            {
                                JSONArray hdrList = value.optJSONArray("list");
                                if(hdrList != null)
                                {
                                    playCap.hdrCaps.clear();
                                    for(int j = 0; j < hdrList.length(); j++)
                                    {
                                        playCap.hdrCaps.add(hdrList.optString(j));
                                    }
                                }
                                break;
                            }
                            default:
                                // optBoolean yields false when "support" is missing.
                                playCap.isSpeedSupport = value.optBoolean("support");
                                break;
                        }
                    }
                    AppUtils.logInfo("PlayCapability", playCap.toString());
                    // This listener is set only by init().
                    SyncTvManager callback = syncTvCapabilities.listener;
                    if(callback != null)
                    {
                        callback.onPlayCapUpdate(playCap);
                    }
                    break;
                }
                default:
                {
                    // The feature provider looks only at "danmu" entries; its data is the
                    // DanmuSupportChecker that receives each result.
                    ArrayList entries = FeatureCapProvider.parseFeatures(syncList);
                    for(int i = 0; i < entries.size(); i++)
                    {
                        Holder holder = (Holder)entries.get(i);
                        if(!TextUtils.equals(holder.name, "danmu"))
                        {
                            continue;
                        }
                        DanmuSupportChecker dispatcher = (DanmuSupportChecker)syncTvCapabilities.data;
                        String name = holder.name;
                        JSONObject value = holder.payload;
                        AppUtils.logInfo("DanmuCapability", "onFeatureUpdate:" + name + " value:" + value);
                        if(!TextUtils.equals(name, "danmu"))
                        {
                            continue;
                        }
                        DanmuSupportResult danmuCap = new DanmuSupportResult();
                        danmuCap.supportDanmu = value.optBoolean("support");
                        danmuCap.danmuTvRecord = value.optBoolean("tv_record");
                        // A code of -1 means unknown and drives the fallback chain below.
                        danmuCap.code = value.optInt("code", -1);
                        DeviceWrapper device = PlayPosHelper.transport.device;
                        if(device != null)
                        {
                            // With no current device the id stays unset.
                            danmuCap.id = device.getId();
                        }
                        AppUtils.logInfo("DanmuCapability", "device:" + device + " danmuCap:" + danmuCap);
                        // Resolution order: supported reports as is, then a known code, then code
                        // 0 when there is no device, then the cached map, then the qua, and
                        // finally a server request. For example, support false with no code and a
                        // cache hit of 4 reports code 4.
                        if(danmuCap.supportDanmu)
                        {
                            dispatcher.onResult(danmuCap);
                            continue;
                        }
                        if(danmuCap.code != -1)
                        {
                            dispatcher.onResult(danmuCap);
                            continue;
                        }
                        if(device == null)
                        {
                            danmuCap.code = 0;
                            dispatcher.onResult(danmuCap);
                            continue;
                        }
                        int mapCode = DanmuCache.getCodeFromMap(device);
                        if(-1 != mapCode)
                        {
                            danmuCap.code = mapCode;
                            dispatcher.onResult(danmuCap);
                            continue;
                        }
                        int quaCode = DanmuCache.getCodeFromQua(device);
                        if(-1 != quaCode)
                        {
                            danmuCap.code = quaCode;
                            dispatcher.onResult(danmuCap);
                            continue;
                        }
                        // code still unknown: ask the server for the TV's info
                        GetDevInfoReq req = new GetDevInfoReq();
                        // The request body is built from the phone info and the TV info taken from
                        // the current device.
                        req.type = "tv_qua";
                        req.phone = VolumeHolder.controller.getPhoneInfo();
                        req.tv = CastUtils.toTvInfo(device);
                        String content = req.toString();
                        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "sendGetDevInfoRequest:" + content);
                        // This path calls dispatcher.onResult nowhere itself; danmuCap and
                        // dispatcher travel with the TaskHolder given to the response callback.
                        TaskHolder task = new TaskHolder(11, danmuCap, dispatcher);
                        AppUtils.logInfo("HttpHelper", "sendGetDevInfoRequest:" + content);
                        HttpRequest request = new CastApiRequest(1, 3);
                        AppUtils.logInfo("GetDevInfoRequest", "Request content=" + content);
                        request.setBody(content);
                        ContentOpener.execute(request, new ResponseCallback(task));
                    }
                    break;
                }
            }
        }
    }
}
