/*
 * Packs several unrelated helpers into one class: each constructor picks a role, records it in
 * kind and fills four untyped slots that the role's methods later cast back. One role turns
 * notification parameters into a platform Notification.Builder. Another keeps LAN websocket
 * clients keyed by host:port and sends messages through them. Others drive a repeating DLNA search
 * over Wi-Fi, or merge a WAN TV list into device wrappers and classify each one by network level.
 * The rest wrap action-mode callbacks and menus, order a dependency graph, index emoji metadata
 * from a flatbuffer, bind a video list item and build instances from providers.
 */
package util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.o0;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.CompatActionMode;
import app.ViewFinder;
import callback.ResponseListener;
import checks.ContentOpener;
import config.ConfigStore;
import app.transport.DeviceInterceptor;
import discovery.DeviceDiscoveryConfig;
import discovery.DiscoveryHolder;
import discovery.LanDeviceCache;
import app.dlna.AppUtils;
import app.dlna.DeviceListUpdater;
import app.dlna.UpnpDiscoveryTask;
import dlnaimpl.DlnaControlPoint;
import emoji.EmojiEntry;
import emoji.MetadataNode;
import app.callbacks.ErrorLogger;
import handler.ResultHandler;
import inject.ValueProvider;
import projection.discovery.DirectLanDetector;
import level.NearWanLevel;
import loader.LoadTask;
import menu.InternalMenu;
import menu.MenuItemWrapper;
import menu.MenuWrapper;
import menuitem.ExtendedMenuItem;
import network.NetworkUtils;
import request.RequestError;
import discovery.ScanListener;
import scheduler.SchedulerSupplier;
import app.projection.WifiSsidTag;
import store.PersistedStore;
import sync.GlobalLock;
import transport.ClientEntry;
import transport.ConnectCallback;
import transport.TransportWssClient;
import upnp.ControlPoint;
import video.VideoPageHost;
import wan.PhoneTagStore;
import wss.WssClientListener;

import com.bumptech.glide.Glide;
import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.video.adapter.VideoListAdapter$VideoListHolder;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.projection.wan.websocket.entity.Result;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Every slot is public and typed Object, so nothing stops other code from storing a value of
 * another type. The next method that casts that slot then throws ClassCastException, and a slot
 * left null by its constructor gives NullPointerException.
 */
public final class DeviceDiscoveryManager implements DeviceInterceptor, com.google.android.datatransport.runtime.dagger.internal.b_2, ActionModeCallback, ResponseListener {
    /**
     * Set by every constructor. toString reads it to choose its output, and the int constructor
     * reads it to pick the collections it creates.
     */
    public final int kind;
    /**
     * Holds a Context, a scan listener, a scan callback, a connect callback, a string, a provider
     * or a view holder, depending on the constructor. Kind 9 leaves it null, which is why connect
     * tests it before calling back.
     */
    public Object listener;
    /**
     * Holds the Notification.Builder, a control point, a platform action-mode callback, a
     * dependency map, an emoji char array or another role-specific object.
     */
    public Object builder;
    /**
     * Often the main keyed store: clients by host:port, DLNA devices, levels by number or
     * action-mode wrappers. The notification constructor stores its params here instead.
     */
    public Object devices;
    /**
     * Secondary state: copied notification extras, TV entries by guid, the runnable that repeats
     * search rounds, weak client references or the menu-wrapper cache.
     */
    public Object extras;

    /**
     * Copies the legacy Notification fields and the params into a platform builder in a fixed
     * order: base fields, icons and actions, grouping and sound, people, car extensions, extras,
     * then API-level defaults. params.extras is written to when invisible actions exist, and
     * this.extras receives a separate copy.
     */
    public DeviceDiscoveryManager(NotificationParams params) {
        this.kind = 0;
        new ArrayList<>();
        this.extras = new Bundle();
        this.devices = params;
        Context context = params.context;
        ArrayList people = params.peopleUris;
        ArrayList persons = params.persons;
        ArrayList invisibleActions = params.invisibleActions;
        this.listener = context;
        // Channels exist from API 26, so there the builder is created with params.channelId; older
        // levels use the context-only constructor.
        if (Build.VERSION.SDK_INT >= 26) {
            this.builder = EventBucketManager.createBuilder(context, params.channelId);
        } else {
            this.builder = new Notification.Builder(context);
        }
        // Each boolean setter in the next statement reads one bit of notification.flags. Content
        // info, sub text and the full-screen intent are always set to null, and progress is
        // cleared to 0 of 0.
        Notification notification = params.notification;
        ((Notification.Builder) this.builder).setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(params.contentTitle).setContentText(params.contentText).setContentInfo(null).setContentIntent(params.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & 128) != 0).setNumber(params.number).setProgress(0, 0, false);
        // A null large icon is passed through as null; otherwise it is converted with the context.
        IconCompat largeIcon = params.largeIcon;
        ((Notification.Builder) this.builder).setLargeIcon(largeIcon == null ? null : largeIcon.f(context));
        ((Notification.Builder) this.builder).setSubText(null).setUsesChronometer(false).setPriority(params.priority);
        // Each action becomes a platform Notification.Action, and its support-library flags are
        // also written into the action extras next to the platform setters.
        Iterator<NotificationAction> it = params.actions.iterator();
        while (it.hasNext()) {
            NotificationAction next = it.next();
            // An action given only a resource id gets its icon built here and stored back on the
            // action, so the invisible-action loop below finds it already set. A zero id leaves
            // the icon null.
            if (next.icon == null) {
                int iconResId = next.iconResId;
                if (iconResId != 0) {
                    next.icon = IconCompat.b(iconResId);
                }
            }
            IconCompat iconCompat = next.icon;
            boolean z = next.allowGeneratedReplies;
            Bundle bundle = next.extras;
            Icon icon = iconCompat != null ? iconCompat.f(null) : null;
            PendingIntent actionIntent = next.actionIntent;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(icon, next.title, actionIntent);
            Bundle actionExtras;
            // The action's bundle is copied rather than written into, so the flags added below
            // stay out of the action's own extras.
            if (bundle != null) {
                actionExtras = new Bundle(bundle);
            } else {
                actionExtras = new Bundle();
            }
            actionExtras.putBoolean("android.support.allowGeneratedReplies", z);
            actionBuilder.setAllowGeneratedReplies(z);
            // The semantic action is always recorded as 0, here and for invisible actions.
            actionExtras.putInt("android.support.action.semanticAction", 0);
            // Each of these three calls has its own API-level check and changes the action builder
            // before build() is called.
            if (Build.VERSION.SDK_INT >= 28) {
                NotificationActions.clearSemanticAction(actionBuilder);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                AdViewModel.disableContextual(actionBuilder);
            }
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationActionHelper.disableAuthentication(actionBuilder);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", next.showsUserInterface);
            actionBuilder.addExtras(actionExtras);
            ((Notification.Builder) this.builder).addAction(actionBuilder.build());
        }
        // this.extras starts as a copy of the caller's extras; the builder itself later receives
        // params.extras, not this copy.
        Bundle bundle5 = params.extras;
        if (bundle5 != null) {
            ((Bundle) this.extras).putAll(bundle5);
        }
        ((Notification.Builder) this.builder).setShowWhen(params.showWhen);
        ((Notification.Builder) this.builder).setLocalOnly(params.localOnly);
        ((Notification.Builder) this.builder).setGroup(params.group);
        ((Notification.Builder) this.builder).setSortKey(null);
        ((Notification.Builder) this.builder).setGroupSummary(params.groupSummary);
        ((Notification.Builder) this.builder).setCategory(params.category);
        ((Notification.Builder) this.builder).setColor(params.color);
        ((Notification.Builder) this.builder).setVisibility(params.visibility);
        ((Notification.Builder) this.builder).setPublicVersion(null);
        ((Notification.Builder) this.builder).setSound(notification.sound, notification.audioAttributes);
        // Below API 28 the people list is rebuilt through a merge collection, with person entries
        // placed before people entries. Because any person entry throws, personUris is empty
        // whenever the merge runs, so only people is copied.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList personUris;
            if (persons == null) {
                personUris = null;
            } else {
                personUris = new ArrayList<>(persons.size());
                Iterator iterator = persons.iterator();
                // any entry in this list is rejected
                if (iterator.hasNext()) {
                    throw IteratorErrors.unexpectedElement(iterator);
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris;
                } else {
                    androidx.collection.g_2 merged = new androidx.collection.g_2(people.size() + personUris.size());
                    merged.addAll(personUris);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        // A null or empty people list adds no persons.
        if (people != null && !people.isEmpty()) {
            Iterator it2 = people.iterator();
            while (it2.hasNext()) {
                ((Notification.Builder) this.builder).addPerson((String) it2.next());
            }
        }
        // invisibleActions must be non-null, since size() is called on it directly. Each action is
        // flattened into a bundle keyed by its index as a string, so two actions produce the keys
        // "0" and "1" inside invisible_actions.
        if (invisibleActions.size() > 0) {
            if (params.extras == null) {
                params.extras = new Bundle();
            }
            // An existing car-extensions bundle is reused so its other keys are kept; otherwise a
            // new one is started.
            Bundle bundle7 = params.extras.getBundle("android.car.EXTENSIONS");
            if (bundle7 == null) {
                bundle7 = new Bundle();
            }
            // bundle8 is copied before invisible_actions is added, then both copies get the same
            // bundle9. bundle7 goes back into params.extras and bundle8 into this.extras.
            Bundle bundle8 = new Bundle(bundle7);
            Bundle bundle9 = new Bundle();
            for (int i4 = 0; i4 < invisibleActions.size(); i4++) {
                String string = Integer.toString(i4);
                NotificationAction action = (NotificationAction) invisibleActions.get(i4);
                Bundle bundle10 = new Bundle();
                if (action.icon == null) {
                    int iconResId = action.iconResId;
                    if (iconResId != 0) {
                        action.icon = IconCompat.b(iconResId);
                    }
                }
                IconCompat iconCompat3 = action.icon;
                Bundle actionExtras = action.extras;
                // The icon is stored as the int from the icon's own accessor, or 0 when the action
                // has no icon.
                bundle10.putInt("icon", iconCompat3 != null ? iconCompat3.c() : 0);
                bundle10.putCharSequence("title", action.title);
                bundle10.putParcelable("actionIntent", action.actionIntent);
                Bundle bundle11;
                if (actionExtras != null) {
                    bundle11 = new Bundle(actionExtras);
                } else {
                    bundle11 = new Bundle();
                }
                bundle11.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                bundle10.putBundle("extras", bundle11);
                // Remote inputs are always written as null.
                bundle10.putParcelableArray("remoteInputs", null);
                bundle10.putBoolean("showsUserInterface", action.showsUserInterface);
                bundle10.putInt("semanticAction", 0);
                bundle9.putBundle(string, bundle10);
            }
            bundle7.putBundle("invisible_actions", bundle9);
            bundle8.putBundle("invisible_actions", bundle9);
            if (params.extras == null) {
                params.extras = new Bundle();
            }
            params.extras.putBundle("android.car.EXTENSIONS", bundle7);
            ((Bundle) this.extras).putBundle("android.car.EXTENSIONS", bundle8);
        }
        ((Notification.Builder) this.builder).setExtras(params.extras);
        ((Notification.Builder) this.builder).setRemoteInputHistory(null);
        if (Build.VERSION.SDK_INT >= 26) {
            EventBucketManager.applyBadgeDefaults((Notification.Builder) this.builder);
            EventBucketManager.applySettingsDefaults((Notification.Builder) this.builder);
            EventBucketManager.applyShortcutDefaults((Notification.Builder) this.builder);
            EventBucketManager.applyTimeoutDefaults((Notification.Builder) this.builder);
            EventBucketManager.applyGroupAlertDefaults((Notification.Builder) this.builder);
            // When a channel id is set, sound, defaults, lights and vibration are cleared from the
            // builder, since from API 26 the channel governs them.
            if (!TextUtils.isEmpty(params.channelId)) {
                ((Notification.Builder) this.builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        // From API 28 persons is iterated directly, so it must be non-null there, and any entry
        // throws as in the pre-28 branch.
        if (Build.VERSION.SDK_INT >= 28) {
            Iterator it3 = persons.iterator();
            if (it3.hasNext()) {
                throw IteratorErrors.unexpectedElement(it3);
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            AdViewModel.applyAllowSystemActions((Notification.Builder) this.builder, params.allowSystemActions);
            AdViewModel.applyLocusDefaults((Notification.Builder) this.builder);
        }
    }

    // Keeps the cached entry only when it is a better match (online or bound) than the received one.
    public static TvInfo pickNewerTvInfo(TvInfo cached, TvInfo latest) {
        // The received entry wins when nothing is cached. The cached one is kept in three cases:
        // it is online and latest is not; it is online and bound (vuidBind 1), whatever latest is;
        // or both are offline, cached is bound, and latest is unbound or has a smaller bindTime.
        // Example: both offline and bound, cached bindTime 5 and latest 7 gives latest; with
        // latest 3 the cached entry stays.
        if (cached == null || (TextUtils.equals("online", latest.state) || !TextUtils.equals("online", cached.state))
                && (!TextUtils.equals("online", cached.state) || cached.vuidBind != 1) && (TextUtils.equals("online",
                latest.state) || TextUtils.equals("online", cached.state) || cached.vuidBind != 1
                || latest.vuidBind == 1 && cached.bindTime <= latest.bindTime)) {
            return latest;
        }
        return cached;
    }

    /**
     * Scans every client entry and compares listeners by identity, so only the exact listener
     * object created in connect matches. Returns null when none does.
     */
    public static ClientEntry findDeviceByConnection(DeviceDiscoveryManager deviceDiscoveryManager, WssClientListener clientListener) {
        for (ClientEntry entry : (Collection<ClientEntry>) ((ConcurrentHashMap) deviceDiscoveryManager.devices).values()) {
            if (entry.listener == clientListener) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Removes the entry by the host:port key of its device, the same key connect stores it under.
     */
    public static void removeConnection(DeviceDiscoveryManager deviceDiscoveryManager, ClientEntry entry) {
        // getClass() throws NullPointerException for a null manager before anything is logged.
        deviceDiscoveryManager.getClass();
        AppUtils.logDebug("LanWssClientManager", "findConnectObject " + entry.listener);
        ((ConcurrentHashMap) deviceDiscoveryManager.devices).remove(deviceKey(entry.device));
    }

    /**
     * Returns the value of the first tag whose type is "ssid"; a null list, or one without such a
     * tag, gives null.
     */
    public static String findSsidTag(List list) {
        if (list != null) {
            for (Tag tag : (List<Tag>) list) {
                if (TextUtils.equals("ssid", tag.type)) {
                    return tag.value;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds the client-map key from address and port, e.g. ipAddr "tv" and port 8080 give
     * "tv:8080". A null address becomes the text "null" through string concatenation.
     */
    public static String deviceKey(DeviceInfo deviceInfo) {
        return deviceInfo.ipAddr + ":" + deviceInfo.port;
    }

    /**
     * Returns the wrapper stored under the same id, or the given one when the id is empty or
     * unknown.
     */
    @Override
    public DeviceWrapper filterDevice(DeviceWrapper deviceWrapper) {
        DeviceWrapper known;
        // The emptiness check also keeps null ids away from ConcurrentHashMap.get, which throws on
        // a null key.
        if (!TextUtils.isEmpty(deviceWrapper.getId())) {
            known = (DeviceWrapper) ((ConcurrentHashMap) this.devices).get(deviceWrapper.getId());
        } else {
            known = null;
        }
        return known == null ? deviceWrapper : known;
    }

    /**
     * Classifies a TV by comparing its ssid tag with the phone's. Bound TVs return 8 before any
     * config is read, and a configured level of 0 returns 4 for all others. Otherwise the level
     * registered under the configured number decides: its level 0 needs matching non-empty SSIDs,
     * level 1 also needs matching non-empty BSSIDs, and any other value always matches. A match
     * returns 2, anything else 4.
     */
    public int getDeviceType(TvInfo tvInfo) {
        if (tvInfo.vuidBind == 1) {
            return 8;
        }
        // The configured level defaults to 2 when unset; the kind 15 constructor registers a level
        // for 2.
        int level = ConfigStore.getInt("projection_near_wan_level", 2);
        if (level == 0) {
            AppUtils.logError("QQLiveWanDeviceDiscovery", "getDeviceType, NEAR_WAN_LEVEL_CLOSE,All is WAN");
            return 4;
        }
        WifiSsidTag wifiSsidTag = new WifiSsidTag(findSsidTag(tvInfo.tags));
        // The phone's tags are read through an unmodifiable view of the shared list.
        WifiSsidTag wifiSsidTag2 = new WifiSsidTag(findSsidTag(Collections.unmodifiableList((CopyOnWriteArrayList) PhoneTagStore.INSTANCE.tags)));
        StringBuilder sb2 = new StringBuilder();
        sb2.append("tvSSIDTag:");
        sb2.append(wifiSsidTag);
        sb2.append(" phoneSSIDTag:");
        sb2.append(wifiSsidTag2);
        AppUtils.logInfo("QQLiveWanDeviceDiscovery", sb2.toString());
        AppUtils.logInfo("QQLiveWanDeviceDiscovery", "getDeviceType,level=" + level);
        // The int is boxed to an Integer key. A configured number with no registered level, such
        // as 5, skips the switch and returns 4 with the unknown-level log. The same message is
        // logged when a registered level does not match.
        NearWanLevel nearWanLevel = (NearWanLevel) ((HashMap) this.devices).get(level);
        if (nearWanLevel != null) {
            boolean matched;
            switch (nearWanLevel.level) {
                case 0: {
                    String ssid = wifiSsidTag.ssid;
                    matched = !TextUtils.isEmpty(ssid) && TextUtils.equals(ssid, wifiSsidTag2.ssid);
                    break;
                }
                case 1: {
                    String ssid = wifiSsidTag.ssid;
                    String bssid = wifiSsidTag.bssid;
                    // Example: a TV and phone both on ssid "home" but with different bssid values
                    // match at level 0 and fail at level 1, giving 2 and 4.
                    matched = !TextUtils.isEmpty(ssid) && TextUtils.equals(ssid, wifiSsidTag2.ssid)
                            && !TextUtils.isEmpty(bssid) && TextUtils.equals(bssid, wifiSsidTag2.bssid);
                    break;
                }
                default:
                    matched = true;
                    break;
            }
            if (matched) {
                return 2;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getDeviceType, unknown level, level=");
        sb.append(level);
        AppUtils.logInfo("QQLiveWanDeviceDiscovery", sb.toString());
        return 4;
    }

    /**
     * Passes a shared wrapper for the mode and a menu wrapper to the platform callback. The menu
     * wrapper is cached per original menu in extras, so create and prepare calls on the same menu
     * see one wrapper object.
     */
    @Override
    public boolean createActionMode(CompatActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.builder;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        androidx.collection.k_2 menus = (androidx.collection.k_2) this.extras;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            // The menu is cast to InternalMenu, so a menu of another type throws
            // ClassCastException here.
            wrappedMenu = new MenuWrapper((Context) this.listener, (InternalMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Unlike menus, item wrappers are not cached: each click builds a new MenuItemWrapper around
     * the item.
     */
    @Override
    public boolean onActionItemClicked2(CompatActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.builder).onActionItemClicked(getActionModeWrapper(mode), new MenuItemWrapper((Context) this.listener, (ExtendedMenuItem) menuItem));
    }

    /**
     * Looks up the client by host:port and reports why a send could not happen. No entry, or an
     * entry without a client, gives NO_CLIENT, and a closed connection gives CLIENT_NOT_OPEN. On
     * an open connection the message is sent as text in its toString form, and sendText's result
     * chooses between SUCCESS and EXCEPTION.
     */
    public LanWssSendStatus sendMessage(DeviceInfo deviceInfo, TmMessage tmMessage) {
        ClientEntry entry = (ClientEntry) ((ConcurrentHashMap) this.devices).get(deviceKey(deviceInfo));
        if (entry != null) {
            TransportWssClient client = entry.client;
            if (client != null) {
                if (client.connection.isOpen()) {
                    boolean sent = client.sendText(tmMessage.toString());
                    if (((Object) tmMessage) instanceof byte[]) {
                        try {
                            client.sendBinary((byte[]) (Object) tmMessage);
                            sent = true;
                        } catch (Exception e2) {
                            AppUtils.logError("TransportWssClient", "sendMessage Exception:" + e2.toString());
                            sent = false;
                        }
                    }
                    if (!sent) {
                        return LanWssSendStatus.EXCEPTION;
                    }
                    return LanWssSendStatus.SUCCESS;
                }
                return LanWssSendStatus.CLIENT_NOT_OPEN;
            }
            AppUtils.logError("LanWssClientManager", "sendMessage " + tmMessage + " fail,this device:" + deviceKey(deviceInfo) + " is no open");
            return LanWssSendStatus.NO_CLIENT;
        }
        AppUtils.logError("LanWssClientManager", "sendMessage " + tmMessage + " fail,this device:" + deviceKey(deviceInfo) + " can't find connected");
        return LanWssSendStatus.NO_CLIENT;
    }

    /**
     * Resolves all four providers on each call and builds a fresh instance of kind 10 with the
     * general constructor. The third slot is cast to SchedulerSupplier rather than ValueProvider.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((ValueProvider) this.listener).get();
        PersistedStore store = (PersistedStore) ((ValueProvider) this.builder).get();
        SchedulerSupplier scheduler = (SchedulerSupplier) ((SchedulerSupplier) this.devices).get();
        PersistedStore store2 = (PersistedStore) ((ValueProvider) this.extras).get();
        return new DeviceDiscoveryManager(executor, store, scheduler, store2, 10);
    }

    /**
     * Shares the menu-wrapper cache and wrapper list with createActionMode, so a menu wrapped at
     * creation is reused here.
     */
    @Override
    public boolean prepareActionMode(CompatActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.builder;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        androidx.collection.k_2 menus = (androidx.collection.k_2) this.extras;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) this.listener, (InternalMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu);
    }

    /**
     * The mode's wrapper is looked up, or created if absent, and stays in the wrapper list after
     * the callback returns.
     */
    @Override
    public void destroyActionMode(CompatActionMode mode) {
        ((ActionMode.Callback) this.builder).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Runs one search round per call, with i counting rounds from 0. Each round starts task 1;
     * round 3 adds task 2 and round 4 adds task 3, but only while no device has been found. The
     * next round number is stored in the runnable kept in extras, which is posted again after 1000
     * ms. A call with i of 5 or more returns at once, so a chain started at 0 spans rounds 0 to 4.
     */
    public void scheduleSearch(int i) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.devices;
        com.google.android.material.datepicker.o oVar = (com.google.android.material.datepicker.o) this.extras;
        if (i >= 5) {
            return;
        }
        ThreadPoolUtils.execute(new UpnpDiscoveryTask(this, 1));
        if (i == 3) {
            if (concurrentHashMap.values().size() <= 0) {
                ThreadPoolUtils.execute(new UpnpDiscoveryTask(this, 2));
            }
        } else if (i == 4 && concurrentHashMap.values().size() <= 0) {
            ThreadPoolUtils.execute(new UpnpDiscoveryTask(this, 3));
        }
        AppUtils.logInfo("DLNADeviceManager", "search dlna devices at " + i + " times");
        oVar.c = i + 1;
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(oVar, 1000L);
    }

    /**
     * The request error code is shifted down by 20001 before it reaches the scan callback with the
     * WAN type, e.g. code 20003 becomes 2.
     */
    @Override
    public void onFailure(RequestError requestError) {
        AppUtils.logError("QQLiveWanDeviceDiscovery", "onFailure:" + requestError);
        int i = requestError.code;
        ((androidx.media.a_2) this.listener).c(QQLiveScanType.WAN, i - 20001);
    }

    /**
     * Keys levels by their own value. HashMap.put returns the replaced level, so registering a
     * value twice throws, after the new level has already replaced the old one in the map.
     */
    public void registerLevel(NearWanLevel nearWanLevel) {
        if (((HashMap) this.devices).put(nearWanLevel.getLevel(), nearWanLevel) != null) {
            throw new RuntimeException("this level is registered, don't put again, " + nearWanLevel.getLevel());
        }
    }

    /**
     * Cancels the pending search round first so no further rounds run. Devices are cleared when
     * asked, and also whenever Wi-Fi is down, so a stop without Wi-Fi always empties the map. The
     * listener hears the finished scan either way.
     */
    public void stopSearch(boolean z) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.devices;
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks((com.google.android.material.datepicker.o) this.extras);
        if (z) {
            concurrentHashMap.clear();
        }
        if (!NetworkUtils.isWifiConnected(ViewFinder.getContext())) {
            AppUtils.logInfo("DLNADeviceManager", "stopSearch,this is no wifi,clear all device");
            concurrentHashMap.clear();
        }
        ((ScanListener) this.listener).onScanFinished(2);
        AppUtils.logInfo("DLNADeviceManager", "stopSearch isCleanDevices:" + z);
    }

    /**
     * search(true) clears the control point's devices, and starts round 0 when Wi-Fi is up.
     */
    public void startSearch() {
        search(true);
        // Without wifi, search has already reported the error and the finished scan.
        if (!NetworkUtils.isWifiConnected(ViewFinder.getContext())) {
            return;
        }
        ((ScanListener) this.listener).onScanStarted(2);
    }

    /**
     * Turns a WAN TV list into two lists of device wrappers: offline unbound TVs, and online or
     * bound TVs. The guid cache in extras is cleared first, so pickNewerTvInfo only merges entries
     * with the same guid inside this one response. The offline list reaches the callback only when
     * non-empty, the online list always, even when empty. Any exception inside the loop reports
     * error -10001 instead.
     */
    @Override
    public void onTvListReceived(Object obj, boolean z) {
        TvListRes tvListRes = (TvListRes) obj;
        DirectLanDetector directLanDetector = (DirectLanDetector) this.builder;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.extras;
        androidx.media.a_2 scanCallback = (androidx.media.a_2) this.listener;
        AppUtils.logInfo("QQLiveWanDeviceDiscovery", "sendTvListRequest:" + tvListRes);
        // A null response or null list skips the loop. If the response carries a result with code
        // 0 nothing is reported; otherwise error -10001 is.
        if (tvListRes != null && tvListRes.tvList != null) {
            try {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                concurrentHashMap.clear();
                Iterator<TvInfo> it = tvListRes.tvList.iterator();
                while (it.hasNext()) {
                    TvInfo next = it.next();
                    if (next != null) {
                        TvInfo pickNewerTvInfo = pickNewerTvInfo((TvInfo) concurrentHashMap.get(next.guid), next);
                        AppUtils.logInfo("QQLiveWanDeviceDiscovery", "merge:" + pickNewerTvInfo);
                        concurrentHashMap.put(pickNewerTvInfo.guid, pickNewerTvInfo);
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.guid = pickNewerTvInfo.guid;
                        deviceInfo.name = pickNewerTvInfo.name;
                        deviceInfo.qua = pickNewerTvInfo.qua;
                        // The device uuid is copied only for bound TVs; unbound ones leave it
                        // unset.
                        if (pickNewerTvInfo.vuidBind == 1) {
                            deviceInfo.uuid = pickNewerTvInfo.uuid;
                        }
                        deviceInfo.isTrust = pickNewerTvInfo.isTrust;
                        // A TV counts as offline only when its state is not "online" and it is not
                        // bound. Bound TVs go to the found list whatever their state, carrying
                        // that state.
                        if (!TextUtils.equals("online", pickNewerTvInfo.state) && pickNewerTvInfo.vuidBind != 1) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Device OFFLINE:");
                            sb2.append(deviceInfo.name);
                            sb2.append(" ");
                            sb2.append(deviceInfo.guid);
                            AppUtils.logInfo("QQLiveWanDeviceDiscovery", sb2.toString());
                            int deviceType = getDeviceType(pickNewerTvInfo);
                            arrayList.add(new DeviceWrapper(1, deviceType, deviceInfo));
                        } else {
                            int deviceType2 = getDeviceType(pickNewerTvInfo);
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("DeviceFound:");
                            sb3.append(deviceInfo.name);
                            sb3.append(" guid:");
                            sb3.append(deviceInfo.guid);
                            sb3.append(" uuid:");
                            sb3.append(deviceInfo.uuid);
                            sb3.append(" tags:");
                            sb3.append(pickNewerTvInfo.tags);
                            sb3.append(" linkType:");
                            sb3.append(deviceType2);
                            sb3.append(" state:");
                            sb3.append(pickNewerTvInfo.state);
                            AppUtils.logInfo("QQLiveWanDeviceDiscovery", sb3.toString());
                            DeviceWrapper deviceWrapper = new DeviceWrapper(1, deviceType2, deviceInfo);
                            deviceWrapper.setState(pickNewerTvInfo.state);
                            arrayList2.add(deviceWrapper);
                            // Only the first tag of type "lan" is used; later ones are ignored.
                            ArrayList<Tag> arrayList3 = pickNewerTvInfo.tags;
                            String lanValue = null;
                            if (arrayList3 != null && arrayList3.size() > 0) {
                                Iterator<Tag> it2 = arrayList3.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    Tag next2 = it2.next();
                                    if (TextUtils.equals("lan", next2.type)) {
                                        lanValue = next2.value;
                                        break;
                                    }
                                }
                            }
                            androidx.appcompat.app.i_2 lanTag = new androidx.appcompat.app.i_2(6, false);
                            if (!TextUtils.isEmpty(lanValue)) {
                                // The lan value must split on ':' into exactly two parts. "h:8000"
                                // yields host h and port 8000, while "h:80:1" has three parts and
                                // leaves the tag empty. A port that does not parse is logged and
                                // left at its initial value.
                                String[] split = lanValue.split(":");
                                if (split.length == 2) {
                                    lanTag.d = split[0];
                                    try {
                                        lanTag.c = Integer.parseInt(split[1]);
                                    } catch (NumberFormatException e2) {
                                        AppUtils.logError("LANTag", "parse string port to int fail");
                                    }
                                }
                            }
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("lanTag:");
                            sb4.append(lanTag);
                            AppUtils.logInfo("QQLiveWanDeviceDiscovery", sb4.toString());
                            int port;
                            // Direct detection needs a non-empty host and a port above 0.
                            // Otherwise only the config is loaded and a closed-by-config message
                            // is logged.
                            if (!TextUtils.isEmpty((String) lanTag.d) && (port = lanTag.c) > 0) {
                                directLanDetector.getClass();
                                DirectLanDetector.directDetect(deviceWrapper, (String) lanTag.d, port);
                            } else {
                                directLanDetector.getClass();
                                DeviceDiscoveryConfig.loadConfig();
                                AppUtils.logInfo("DirectGetLanDevice", "detect close by config");
                            }
                        }
                    }
                }
                if (arrayList.size() > 0) {
                    QQLiveScanType qQLiveScanType = QQLiveScanType.WAN;
                    scanCallback.d(arrayList);
                }
                scanCallback.i(QQLiveScanType.WAN, arrayList2);
                scanCallback.getClass();
                return;
            } catch (Exception e3) {
                AppUtils.logError("QQLiveWanDeviceDiscovery", "sendTvListRequest error:" + e3.getMessage());
                scanCallback.c(QQLiveScanType.WAN, -10001);
                return;
            }
        }
        AppUtils.logInfo("QQLiveWanDeviceDiscovery", "sendTvListRequest is empty");
        if (tvListRes != null) {
            Result result = tvListRes.result;
            if (result != null && result.code == 0) {
                return;
            }
        }
        scanCallback.c(QQLiveScanType.WAN, -10001);
    }

    /**
     * Synchronized, so two concurrent connect calls cannot interleave their lookup and insert for
     * one key. Requires a non-empty address and a port from 0 to 65535. Anything else, such as
     * port 70000, goes to the failure path, which reports a TransmissionException if a callback is
     * set.
     */
    public synchronized void connect(DeviceInfo deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo.ipAddr)) {
            int i = deviceInfo.port;
            if (i >= 0 && i <= 65535) {
                LanDeviceCache lanDeviceCache = DiscoveryHolder.instance;
                lanDeviceCache.getClass();
                ArrayList arrayList = new ArrayList();
                // The cached LAN devices are copied into a local list first, so the loop iterates
                // a snapshot. The first device with the same host:port refreshes deviceInfo.
                arrayList.addAll(lanDeviceCache.devices);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DeviceInfo deviceInfo2 = (DeviceInfo) it.next();
                    if (TextUtils.equals(deviceKey(deviceInfo), deviceKey(deviceInfo2))) {
                        deviceInfo.updateDeviceFromLan(deviceInfo2);
                        break;
                    }
                }
                ClientEntry entry = (ClientEntry) ((ConcurrentHashMap) this.devices).get(deviceKey(deviceInfo));
                if (entry != null) {
                    TransportWssClient client = entry.client;
                    if (client != null) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("connect,find last connect:");
                        sb2.append(client.uri.getHost());
                        sb2.append(" ,ReadyState:");
                        sb2.append(client.connection.readyState);
                        AppUtils.logInfo("LanWssClientManager", sb2.toString());
                        // An open client for the key is reused: the callback gets a null error as
                        // success and no new client is made. A closed or missing client falls
                        // through and is replaced.
                        if (client.connection.isOpen()) {
                            AppUtils.logInfo("LanWssClientManager", "connect this is device has connected");
                            Object obj = this.listener;
                            if (obj != null) {
                                ((ConnectCallback) obj).onConnectResult(deviceInfo, null);
                                return;
                            }
                            return;
                        }
                    }
                }
                URI uri;
                // A URI syntax error only logs and returns, with no callback.
                try {
                    uri = new URI("ws://" + deviceInfo.ipAddr + ":" + deviceInfo.port);
                } catch (URISyntaxException e2) {
                    AppUtils.logInfo("LanWssClientManager", "connect fail:" + e2.getMessage());
                    return;
                }
                AppUtils.logInfo("LanWssClientManager", "connect :" + uri.toString());
                // The listener is created first and stored on the entry, so findDeviceByConnection
                // can map its later events back to this entry.
                WssClientListener clientListener = new WssClientListener(this);
                TransportWssClient newClient = new TransportWssClient(uri, clientListener);
                ClientEntry newEntry = new ClientEntry();
                newEntry.client = newClient;
                newEntry.listener = clientListener;
                newEntry.device = deviceInfo;
                ((CopyOnWriteArrayList) this.extras).add(new WeakReference(newClient));
                ((ConcurrentHashMap) this.devices).put(deviceKey(deviceInfo), newEntry);
                // The entry is already in the map under its key when connect() starts, replacing
                // any older entry for the same host:port. extras keeps only a weak reference to
                // the client.
                newClient.connect();
                return;
            }
        }
        AppUtils.logError("LanWssClientManager", "connect fail,check params");
        Object obj2 = this.listener;
        if (obj2 != null) {
            ((ConnectCallback) obj2).onConnectResult(deviceInfo, new TransmissionException("connect fail,check params"));
        }
    }

    /**
     * Clears the control point's device list under that list's own lock when z is true. Any
     * pending round is cancelled before a new chain starts at round 0, so no earlier round is left
     * queued beside it.
     */
    public void search(boolean z) {
        if (z) {
            ControlPoint controlPoint = (DlnaControlPoint) this.builder;
            synchronized (controlPoint.devices) {
                controlPoint.devices.clear();
            }
        }
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks((com.google.android.material.datepicker.o) this.extras);
        if (NetworkUtils.isWifiConnected(ViewFinder.getContext())) {
            android.support.v4.media.session.CastSdkHelper.d(DiscoveryType.DLNA);
            scheduleSearch(0);
            return;
        }
        ((ScanListener) this.listener).onScanError(DiscoveryType.DLNA, -1000);
        // Without Wi-Fi the error -1000 is reported, then stopSearch(true) clears devices and
        // reports the finished scan.
        stopSearch(true);
    }

    /**
     * Only kind 3 gets a custom form, made of the four slots as strings. "url" has no separator,
     * so a listener of "a" prints as "urla, cdnUIp:...". Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                StringBuilder sb2 = new StringBuilder("url");
                sb2.append((String) this.listener);
                sb2.append(", cdnUIp:");
                sb2.append((String) this.builder);
                sb2.append(", cdnIp:");
                sb2.append((String) this.devices);
                sb2.append(", errorStr:");
                sb2.append((String) this.extras);
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Depth-first visit that appends each node after all of its dependencies: arrayList is the
     * finished order and hashSet holds the nodes on the current path. Example: with A depending on
     * B and B on C, visiting A appends C, B, A. A node met again while still on the path, such as
     * A in A to B to A, means a cycle and triggers the runtime error.
     */
    public void visitDependency(Object obj, ArrayList arrayList, HashSet hashSet) {
        // An already finished node is skipped, so shared dependencies are appended once.
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            ErrorLogger.throwRuntimeWithMessage("This graph contains cyclic dependencies");
            return;
        }
        hashSet.add(obj);
        // Dependencies come from the map in builder; a node without an entry has none.
        ArrayList arrayList2 = (ArrayList) ((androidx.collection.k_2) this.builder).get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visitDependency(arrayList2.get(i), arrayList, hashSet);
            }
        }
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    /**
     * Finds the wrapper whose mode is the same object, skipping null slots. On a miss a new
     * wrapper is created and appended, so each mode maps to one wrapper for this instance.
     */
    public ActionModeWrapper getActionModeWrapper(CompatActionMode mode) {
        ArrayList arrayList = (ArrayList) this.devices;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) arrayList.get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper created = new ActionModeWrapper((Context) this.listener, mode);
        arrayList.add(created);
        return created;
    }

    /**
     * The cover from the second argument is loaded through Glide into the holder's cover view and
     * made visible on every call. A non-empty first argument is opened in the player; a null or
     * empty one stops the player only if it exists and is playing.
     */
    public void bindVideoItem(String str, String str2) {
        Glide.with(((VideoPageHost) this.builder).getHost()).load(str2).into(((VideoListAdapter$VideoListHolder) this.listener).getMCover());
        ((VideoListAdapter$VideoListHolder) this.listener).getMCover().setVisibility(0);
        if (str != null && str.length() != 0) {
            ((VideoListAdapter$VideoListHolder) this.listener).getMVideoPlayer().openByUrl(str, true);
            return;
        }
        SVPPlayerView mVideoPlayer = ((VideoListAdapter$VideoListHolder) this.listener).getMVideoPlayer();
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            ((VideoListAdapter$VideoListHolder) this.listener).getMVideoPlayer().stopPlay();
        }
    }

    /**
     * Stores the four slots as given, without checks; get() uses it with kind 10.
     */
    public DeviceDiscoveryManager(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.listener = obj;
        this.builder = obj2;
        this.devices = obj3;
        this.extras = obj4;
    }

    /**
     * Sets up DLNA search: an empty device map and the runnable that repeats search rounds. A list
     * updater is registered with the shared control point under that point's listener lock, then
     * task 0 starts.
     */
    public DeviceDiscoveryManager(ScanListener scanListener) {
        this.kind = 4;
        this.devices = new ConcurrentHashMap();
        this.extras = new com.google.android.material.datepicker.o(this, 2);
        DeviceListUpdater deviceListUpdater = new DeviceListUpdater(this);
        this.listener = scanListener;
        // The empty synchronized block only waits until no other thread holds the global lock
        // before going on.
        synchronized (GlobalLock.LOCK) {
        }
        ControlPoint controlPoint = AppUtils.getConfig();
        this.builder = controlPoint;
        synchronized (controlPoint.listeners) {
            controlPoint.listeners.add(deviceListUpdater);
        }
        ThreadPoolUtils.execute(new UpnpDiscoveryTask(this, 0));
    }

    /**
     * Builds the WAN discovery state: levels keyed by value, a guid cache, and a direct LAN
     * detector that shares the scan callback. Registering 2, 0 and 1 gives getDeviceType an entry
     * for each of those configured values; registering one of them again would throw.
     */
    public DeviceDiscoveryManager(androidx.media.a_2 scanCallback) {
        this.kind = 15;
        this.devices = new HashMap();
        this.extras = new ConcurrentHashMap();
        this.listener = scanCallback;
        this.builder = new DirectLanDetector(scanCallback);
        registerLevel(new NearWanLevel(2));
        registerLevel(new NearWanLevel(0));
        registerLevel(new NearWanLevel(1));
    }

    /**
     * Only stores the load task, string, handler and utilities in the four slots.
     */
    public DeviceDiscoveryManager(LoadTask loadTask, String str, ResultHandler resultHandler, AppUtils appUtils) {
        this.kind = 18;
        this.extras = loadTask;
        this.listener = str;
        this.builder = resultHandler;
        this.devices = appUtils;
    }

    /**
     * Kind 9 gets the client map and weak-reference list used by connect and sendMessage, leaving
     * listener and builder null. Kind 19 gets a dependency map in builder, which visitDependency
     * reads, plus a list and a set. Any other kind gets a different set of four collections.
     */
    public DeviceDiscoveryManager(int i) {
        this.kind = i;
        int i2 = this.kind;
        if (i2 != 9) {
            if (i2 != 19) {
                this.listener = new androidx.collection.f_2(0);
                this.builder = new SparseArray();
                this.devices = new androidx.collection.h_2();
                this.extras = new androidx.collection.f_2(0);
                return;
            }
            this.listener = new androidx.core.util.c_2(10);
            this.builder = new androidx.collection.k_2(0);
            this.devices = new ArrayList();
            this.extras = new HashSet();
            return;
        }
        this.devices = new ConcurrentHashMap();
        this.extras = new CopyOnWriteArrayList();
    }

    /**
     * Sets only kind; all four slots stay null.
     */
    public DeviceDiscoveryManager(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Reads the emoji metadata list into a char array with two chars per entry and a lookup tree
     * keyed by code points. A zero field offset means the list is absent, giving zero entries and
     * an empty array.
     */
    public DeviceDiscoveryManager(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadataList) {
        this.kind = 13;
        this.extras = typeface;
        this.listener = metadataList;
        this.devices = new MetadataNode(1024);
        // length of the vector stored at field 6 of the flatbuffer table
        int listOffset = metadataList.b(6);
        int count;
        if (listOffset != 0) {
            int vectorStart = listOffset + metadataList.b;
            int vector = ((ByteBuffer) metadataList.e).getInt(vectorStart) + vectorStart;
            count = ((ByteBuffer) metadataList.e).getInt(vector);
        } else {
            count = 0;
        }
        // Each entry gets two chars. Character.toChars writes one char for a BMP id, leaving the
        // second zero, or a surrogate pair otherwise; entry 3 uses positions 6 and 7.
        this.builder = new char[count * 2];
        int listOffset2 = metadataList.b(6);
        int entryCount;
        if (listOffset2 != 0) {
            int vectorStart = listOffset2 + metadataList.b;
            int vector = ((ByteBuffer) metadataList.e).getInt(vectorStart) + vectorStart;
            entryCount = ((ByteBuffer) metadataList.e).getInt(vector);
        } else {
            entryCount = 0;
        }
        for (int index = 0; index < entryCount; index++) {
            EmojiEntry entry = new EmojiEntry(this, index);
            o0 idItem = entry.getMetadataItem();
            int idOffset = idItem.b(4);
            Character.toChars(idOffset != 0 ? ((ByteBuffer) idItem.e).getInt(idOffset + idItem.b) : 0, (char[]) this.builder, index * 2);
            o0 lengthItem = entry.getMetadataItem();
            int codepointsOffset = lengthItem.b(16);
            int codepointLength;
            if (codepointsOffset != 0) {
                int vectorStart = codepointsOffset + lengthItem.b;
                int vector = ((ByteBuffer) lengthItem.e).getInt(vectorStart) + vectorStart;
                codepointLength = ((ByteBuffer) lengthItem.e).getInt(vector);
            } else {
                codepointLength = 0;
            }
            // Entries whose codepoint vector is missing or empty are rejected before insertion.
            ContentOpener.checkArgument(codepointLength > 0, "invalid metadata codepoint length");
            MetadataNode root = (MetadataNode) this.devices;
            o0 endItem = entry.getMetadataItem();
            int endOffset = endItem.b(16);
            int length;
            if (endOffset != 0) {
                int vectorStart = endOffset + endItem.b;
                int vector = ((ByteBuffer) endItem.e).getInt(vectorStart) + vectorStart;
                length = ((ByteBuffer) endItem.e).getInt(vector);
            } else {
                length = 0;
            }
            // The entry is inserted from index 0 to its last code point, e.g. a two-code-point
            // sequence ends at index 1.
            root.put(entry, 0, length - 1);
        }
    }

    /**
     * Holds the context for wrappers, the platform callback to delegate to, the list of mode
     * wrappers and the menu-wrapper cache.
     */
    public DeviceDiscoveryManager(Context context, ActionMode.Callback callback) {
        this.kind = 12;
        this.listener = context;
        this.builder = callback;
        this.devices = new ArrayList();
        this.extras = new androidx.collection.k_2(0);
    }
}
