/*
 * Receives scanner events, logs them, and forwards scan start, device found, device lost and scan
 * error to the plugin's scan-panel view model. Forwarding is not done inline. Each of those events
 * posts a task through VMTThreadSchedulers.postDelayed with no delay. When the task runs, it calls
 * one of the static dispatch methods, which reach the view model through the private helpers.
 * Start, found and lost travel as ScanDeviceTask, and errors travel as DispatchTask. Cancel and
 * finish are only logged.
 */
package com.tencent.qqlive.plugin.castscreen.core;

import app.task.DispatchTask;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.thread.VMTThreadSchedulers;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.castscreen.QMTCastScreenPlugin;

import java.util.List;

import discovery.ScanListener;

/**
 * 搜索设备的Callback
 */
public class ScanDeviceCallBack implements ScanListener {

    private final static String TAG = "CastScreen:ScanDeviceCallBack";

    private final QMTCastScreenPlugin mPlugin;

    public ScanDeviceCallBack(QMTCastScreenPlugin plugin) {
        mPlugin = plugin;
    }


    @Override
    public void onScanStarted(int type) {

        VMTPlayerLogger.i(TAG, "搜索开始 type = " + type, mPlugin.getContext());
        VMTThreadSchedulers.postDelayed(new ScanDeviceTask(this,ScanDeviceTask.SCAN_STARTED), 0);
    }

    @Override
    public void onScanCancel() {
        VMTPlayerLogger.i(TAG, "取消搜索");
    }

    @Override
    public void onScanError(DiscoveryType type, int i) {

        VMTPlayerLogger.i(TAG, "搜索错误 type = " + type.toString() + ", errorType = " + i);
        // Errors take a separate task type, DispatchTask, which carries the error code i rather
        // than a ScanDeviceTask action.
        VMTThreadSchedulers.postDelayed(new DispatchTask(i, 1, this), 0);
    }

    @Override
    public void onScanFinished(int resultCnt) {
        VMTPlayerLogger.i(TAG, "搜索结束", mPlugin.getContext());
    }

    @Override
    public void onDeviceFound(List devices) {
        // The raw list is cast to List<DeviceWrapper>, so an element of any other type throws
        // ClassCastException here.
        for (DeviceWrapper deviceWrapper : (List<DeviceWrapper>) devices) {
            VMTPlayerLogger.i(TAG, "搜索到设备 " + deviceWrapper.getName(), mPlugin.getContext());
        }
        // One task is posted per batch, whatever its size, even an empty one.
        VMTThreadSchedulers.postDelayed(new ScanDeviceTask(this, ScanDeviceTask.DEVICE_FOUND), 0);
    }

    @Override
    public void onDeviceLost(List devices) {
        for (DeviceWrapper deviceWrapper : (List<DeviceWrapper>) devices) {
            VMTPlayerLogger.i(TAG, "丢失设备 " + deviceWrapper.getName());
        }
        VMTThreadSchedulers.postDelayed(new ScanDeviceTask(this,ScanDeviceTask.DEVICE_LOST), 0);
    }

    /**
     * Found and lost both end in the same updateDevices call; the panel refreshes its whole device
     * list either way.
     */
    private void updateDevicesAfterFound() {
        mPlugin.getScanPanelVm().updateDevices();
    }

    private void updateDevicesAfterLost() {
        mPlugin.getScanPanelVm().updateDevices();
    }

    private void notifyScanError(int errorCode) {
        mPlugin.getScanPanelVm().onScanError(errorCode);
    }

    private void notifyScanStarted() {
        mPlugin.getScanPanelVm().onScanStarted();
    }

    /**
     * These static entry points are what the posted tasks call when they run.
     */
    public static void dispatchScanStarted(ScanDeviceCallBack task) {
        task.notifyScanStarted();
    }

    public static void dispatchDeviceFound(ScanDeviceCallBack task) {
        task.updateDevicesAfterFound();
    }

    public static void dispatchDeviceLost(ScanDeviceCallBack task) {
        task.updateDevicesAfterLost();
    }

    public static void dispatchScanError(ScanDeviceCallBack task,int typeError) {
        task.notifyScanError(typeError);
    }


}
