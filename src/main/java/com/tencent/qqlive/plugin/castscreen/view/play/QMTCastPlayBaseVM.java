/*
 * Base for the cast playback view model. Each user action is logged, then either forwarded to
 * QMTCastScreenPlugin (change device, quit, recast, show definitions) or written into observable
 * fields that the play view watches (danmu, speed, TV speed). doDlnaReCast can also fill
 * ProjectionState.lastDevice from shared preferences the first time it is needed, by decoding a
 * Base64 string that holds a Java-serialized object. It then restarts the cast on
 * DeviceController's current device.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.dlna.AppUtils;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.ktsdkqmsp.sdk.prefs.PreferenceHelper;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin;
import com.tencent.qqlive.plugin.castscreen.core.DeviceController;
import com.tencent.qqlive.plugin.castscreen.core.DlnaConst;
import prefs.SpHelperHolder;
import app.projection.ProjectionHelper;
import app.projection.ProjectionState;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * 投屏ViewModel
 */
public abstract class QMTCastPlayBaseVM extends VMTBasePluginViewModel {

    private static final String TAG = "CastScreen:QMTCastPlayBaseVM";

    /**
     * Public so that views can add and remove observers directly; this class itself writes only
     * the danmu, speed and TV speed fields.
     */
    public final VMTObservableData<Integer> dlnaStatusField = new VMTObservableData<>();
    public final VMTObservableData<VMTDefinition> dlnaUpdateDefinitionField = new VMTObservableData<>();
    public final VMTObservableData<Boolean> danmuCheckField = new VMTObservableData<>();
    public final VMTObservableData<Float> dlnaSpeedField = new VMTObservableData<>();
    public final VMTObservableData<DlnaConst.DlnaTVSpeed> dlnaTvSpeedField = new VMTObservableData<>();
    public final QMTCastScreenPlugin plugin;


    public QMTCastPlayBaseVM(QMTCastScreenPlugin plugin) {
        super(plugin);
        this.plugin = plugin;
    }

    public void doChangeDevice() {
        VMTPlayerLogger.i(TAG, "更换投屏设备");

        plugin.gotoDeviceList();
    }

    public void doDlnaQuit() {
        VMTPlayerLogger.i(TAG, "退出投屏");
        // Both flags are passed as true; what they control is decided inside
        // QMTCastScreenPlugin.quit.
        plugin.quit(true, true);
    }


    public void doDlnaReCast() {
        StringBuilder builder = new StringBuilder("重试投屏，设备 = ")
                .append(DeviceController.getCurrentDevice().getName()).append(", ");
        DeviceWrapper lastDevice = null;
        Object savedDevice = null;
        // The cache is consulted only when the flag is on, and preferences are read only while
        // ProjectionState.lastDevice is still null, so a later call reuses the cached object.
        if (ProjectionState.lastDeviceEnabled) {
            // load the cached device from preferences once
            if (ProjectionState.lastDevice == null) {
                PreferenceHelper helper = SpHelperHolder.instance;
                if (!TextUtils.isEmpty("last_device")) {
                    // The shared helper's preferences object is created when first needed, from
                    // the projection_aphone file in private mode.
                    if ((SharedPreferences) helper.preferences == null && !TextUtils.isEmpty("projection_aphone")) {
                        helper.preferences = com.tencent.qqlive.utils.AppUtils.getContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE);
                    }
                    SharedPreferences preferences = (SharedPreferences) helper.preferences;
                    if (preferences != null) {
                        String encoded = preferences.getString("last_device", null);
                        AppUtils.logInfo("SPHelper", "readObject: last_device:" + encoded);
                        if (!TextUtils.isEmpty(encoded)) {
                            try {
                                // Decodes the Base64 string back to bytes and reads one serialized
                                // object. Any exception is printed and leaves savedDevice null, so
                                // the cache stays empty and the next call tries again.
                                ByteArrayInputStream byteStream = new ByteArrayInputStream(Base64.decode(encoded.getBytes(),
                                        Base64.DEFAULT));
                                ObjectInputStream objectStream = new ObjectInputStream(byteStream);
                                Object readDevice = objectStream.readObject();
                                byteStream.close();
                                objectStream.close();
                                if (readDevice != null) {
                                    AppUtils.logInfo("SPHelper", "last_device:" + readDevice);
                                    savedDevice = readDevice;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // This cast sits outside the try, so a stored object that is not a DeviceWrapper
                // throws ClassCastException to the caller.
                ProjectionState.lastDevice = (DeviceWrapper) savedDevice;
            }
            lastDevice = ProjectionState.lastDevice;
        }
        VMTPlayerLogger.i(TAG, builder.append(lastDevice == null ? null : lastDevice.getName()).toString());

        // The cast restarts on DeviceController's current device; the loaded lastDevice appears
        // only in the log line above.
        plugin.startCast(DeviceController.getCurrentDevice());

    }

    public void doDlnaShowDefPanel(boolean isShow) {
        VMTPlayerLogger.i(TAG, "doDlnaShowDefPanel：" + isShow);
        // isShow is only logged; the panel is requested in either case.
        plugin.showDefPanel();
    }

    public void doSwitchDanmu(boolean isOn) {
        VMTPlayerLogger.i(TAG, "doSwitchDanmu：" + isOn);
        // Stores the choice, and views observing danmuCheckField apply it.
        danmuCheckField.set(isOn);
    }



    public void setSpeed(float speed) {
        VMTPlayerLogger.i(TAG, "setSpeed：" + speed);
        dlnaSpeedField.set(speed);

    }

    public void setTvSpeed(DlnaConst.DlnaTVSpeed speed) {
        dlnaTvSpeedField.set(speed);
    }

}
