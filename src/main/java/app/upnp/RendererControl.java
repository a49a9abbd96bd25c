/*
 * Sends standard UPnP AV control actions to renderer devices. Volume goes through
 * RenderingControl; play, pause, stop, seek, transport URI and transport info go through
 * AVTransport. Each method finds the service by URN, gets the action by name, sets InstanceID "0"
 * and executes it, and returns a failure value when the device, service or action is missing.
 * setTransportUri also writes DIDL metadata for the item and an optional playlist, and resets the
 * timing fields. getTransportInfo refreshes lastPollTime. getRenderers filters the registry's
 * devices down to those offering AVTransport.
 */
package app.upnp;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.std.av.server.object.ContentNodeList;

import upnp.UpnpAction;
import upnp.UpnpService;
import upnp.ActionArgument;
import upnp.UpnpDevice;
import upnp.DeviceRegistry;

import didl.DidlNode;

import app.projection.WifiSsidTag;


import didl.DidlItem;

import app.bridge.ConfigListener;

import xml.XmlNode;

public final class RendererControl extends DeviceRegistry
{
    /**
     * Reset to 0 by setTransportUri; set to the current time by getTransportInfo once more than
     * ten minutes have passed.
     */
    public long lastPollTime;
    /**
     * Only ever reset to 0 in this class.
     */
    public long lastSetTime;
    /**
     * Chooses the Seek unit: REL_TIME when true, ABS_TIME when false.
     */
    public boolean relativeSeek;
    public long updateTime;

	/**
	 * The volume is sent as a decimal string with no range check; the method returns the action's
	 * result, or false if anything is missing.
	 */
	public static boolean setVolume(UpnpDevice device, int volume)
	{
		if (device != null) {
			UpnpService renderingControl = device.getService("urn:schemas-upnp-org:service:RenderingControl:1");
			if (renderingControl != null) {
				UpnpAction action = renderingControl.getAction("SetVolume");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					action.setArgument("Channel", "Master");
					action.setArgument("DesiredVolume", Integer.toString(volume));
					return action.execute();
				}
			}
		}
		return false;
	}

	public static boolean pause(UpnpDevice device)
	{
		if (device != null) {
			UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (avTransport != null) {
				UpnpAction action = avTransport.getAction("Pause");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					return action.execute();
				}
			}
		}
		return false;
	}

	/**
	 * Result codes: 0 on success, 2 when execute fails or AVTransport is missing, -4 when there is
	 * no Play action, -3 for a null device.
	 */
	public static int play(UpnpDevice device)
	{
		if (device != null) {
			UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (avTransport != null) {
				UpnpAction action = avTransport.getAction("Play");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					action.setArgument("Speed", "1");
					return (action.execute() ? 0 : 2);
				}
				return -4;
			}
			return 2;
		}
		return -3;
	}

	public static boolean stop(UpnpDevice device)
	{
		if (device != null) {
			UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (avTransport != null) {
				UpnpAction action = avTransport.getAction("Stop");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					return action.execute();
				}
			}
		}
		return false;
	}

	/**
	 * Returns -1 for a null device, 1 when AVTransport is missing or execute fails, -2 when there
	 * is no action, and 0 on success. item must not be null, since its resources are read at once.
	 */
	public final int setTransportUri(UpnpDevice device, DidlItem item, ArrayList songList, ArrayList argList)
	{
		if (device == null) {
			return -1;
		}
		int resNodeCount = item.resources.size();
		String uri = item.url;
		if (resNodeCount > 0) {
			// The first resource node's value is its URL, which takes the place of item.url.
			uri = item.resources.getResourceNode(0).value;
		}
		UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (avTransport == null) {
			return 1;
		}
		UpnpAction action = avTransport.getAction("SetAVTransportURI");
		if (action == null) {
			return -2;
		}
		// The timing fields are reset only once the action is known to exist.
		this.updateTime = 0L;
		this.lastSetTime = 0L;
		this.lastPollTime = 0L;
		action.setArgument("InstanceID", "0");
		action.setArgument("CurrentURI", uri);
		// Each extra argument either overrides the value of a declared argument with the same name
		// or, if undeclared, is added to the action's node tree so it is sent as well.
		if (argList != null) {
			for (int i = 0; i < argList.size(); i++) {
				ActionArgument argument = (ActionArgument)argList.get(i);
				ActionArgument declared = action.getArgument(argument.getName());
				if (declared == null) {
					// attach the argument's node under the action's argumentList node
					XmlNode argListNode = action.actionInfo.actionNode.getNode("argumentList");
					XmlNode argNode = argument.node;
					argNode.parent = argListNode;
					argListNode.children.add(argNode);
				} else {
					declared.setValue(argument.getValueHolder().value);
				}
			}
		}
		// The writer's target list holds the item first, then each song in order; all of them go
		// into one metadata document.
		ConfigListener didlWriter = new ConfigListener(13, false);
		Vector nodes = new ContentNodeList();
		didlWriter.target = nodes;
		nodes.clear();
		nodes.add(item);
		if (songList != null) {
			for (int i = 0; i < songList.size(); i++) {
				DidlNode song = (DidlNode)songList.get(i);
				((ContentNodeList)didlWriter.target).add(song);
			}
		}
		ByteArrayOutputStream bytes;


		// UTF-8 is a standard charset on every Java platform, so the empty-metadata fallback is
		// not expected to be used.
		String metaData = "";
		try {
			bytes = new ByteArrayOutputStream();
			OutputStreamWriter streamWriter = new OutputStreamWriter(bytes, "UTF-8");
			PrintWriter printWriter = new PrintWriter(streamWriter);
			didlWriter.writeXml(printWriter);
			printWriter.flush();
			metaData = bytes.toString();
		}
		catch (UnsupportedEncodingException e) {
		}

		action.setArgument("CurrentURIMetaData", metaData);
		if (action.execute()) {
			return 0;
		}
		return 1;
	}
	
	public final String getTransportInfo(UpnpDevice device, WifiSsidTag data)
	{
		if (device != null) {
			UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (avTransport != null) {
				UpnpAction action = avTransport.getAction("GetTransportInfo");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					// Example: right after setTransportUri, lastPollTime is 0, so the elapsed time
					// far exceeds 600000 ms and the first poll sets it to now.
					long lastTime = System.currentTimeMillis() - this.lastPollTime;
					if (lastTime > 600000L) {
						this.lastPollTime = System.currentTimeMillis();
					}
					if (action.execute()) {
						String playState = action.getOutArgument("CurrentTransportState");
						// The two fields are reused: ssid receives CurrentTransportStatus and
						// gateway receives CurrentSpeed. They change only when execute succeeds.
						if (data != null) {
							data.ssid = null;
							data.gateway = null;
							data.ssid = action.getOutArgument("CurrentTransportStatus");
							data.gateway = action.getOutArgument("CurrentSpeed");
						}
						return playState;
					}
				}
			}
		}
		return null;
	}
	
	public final boolean seek(UpnpDevice device, String timeInterval)
	{
		if (device != null) {
			UpnpService avTransport = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (avTransport != null) {
				UpnpAction action = avTransport.getAction("Seek");
				if (action != null) {
					action.setArgument("InstanceID", "0");
					if (this.relativeSeek) {
						action.setArgument("Unit", "REL_TIME");
					} else {
						action.setArgument("Unit", "ABS_TIME");
					}
					// timeInterval is passed through unchanged, so it must already be in the
					// format the chosen unit expects.
					action.setArgument("Target", timeInterval);
					return action.execute();
				}
			}
		}
		return false;
	}
    
    public final DeviceList getRenderers()
    {
        DeviceList deviceList = new DeviceList();
        DeviceList nodes = getDevices();
        int nodeCount = nodes.size();
        // Both branches add the device, so the result is every registered device with AVTransport,
        // in registry order, whether or not its type is MediaRenderer.
        for(int i = 0; i < nodeCount; i++)
        {
            UpnpDevice deviceNode = nodes.getDevice(i);
            UpnpService avTransport = deviceNode.getService("urn:schemas-upnp-org:service:AVTransport:1");
            if(avTransport == null)
            	continue;
            if("urn:schemas-upnp-org:device:MediaRenderer:1".equals(deviceNode.getDeviceType()))
            {
                deviceList.add(deviceNode);
            } else
            {
            	HashMap dlnaInfo = new HashMap();
            	dlnaInfo.put("dlnaFriendlyName", deviceNode.getFriendlyName());
            	dlnaInfo.put("dlnaDeviceType", deviceNode.getDeviceType());
            	dlnaInfo.put("dlnaManufacturer", deviceNode.getManufacturer());
                deviceList.add(deviceNode);
            }
        }

        return deviceList;
    }
    
}
