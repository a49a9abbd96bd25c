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
    public long lastPollTime;
    public long lastSetTime;
    public boolean relativeSeek;
    public long updateTime;

	public static boolean setVolume(UpnpDevice device, int volume)
	{
		if (device != null) {
			UpnpService localAdView = device.getService("urn:schemas-upnp-org:service:RenderingControl:1");
			if (localAdView != null) {
				UpnpAction localActionObject = localAdView.getAction("SetVolume");
				if (localActionObject != null) {
					localActionObject.setArgument("InstanceID", "0");
					localActionObject.setArgument("Channel", "Master");
					localActionObject.setArgument("DesiredVolume", Integer.toString(volume));
					return localActionObject.execute();
				}
			}
		}
		return false;
	}

	public static boolean pause(UpnpDevice device)
	{
		if (device != null) {
			UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				UpnpAction localAction = localAdViewModel.getAction("Pause");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					return localAction.execute();
				}
			}
		}
		return false;
	}

	/**
	 * Unlike the boolean helpers, returns a code: 0 success, 2 when the service is missing or the
	 * invoke fails, -4 when Play is missing, -3 for a null device.
	 */
	public static int play(UpnpDevice device)
	{
		if (device != null) {
			UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				UpnpAction localAction = localAdViewModel.getAction("Play");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					localAction.setArgument("Speed", "1");
					return (localAction.execute() ? 0 : 2);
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
			UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				UpnpAction localAction = localAdViewModel.getAction("Stop");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					return localAction.execute();
				}
			}
		}
		return false;
	}

	/**
	 * Returns 0 when the renderer accepts the URI, 1 when the AVTransport service is absent or the
	 * invoke fails, -1 for a null device and -2 when the action is missing.
	 */
	public final int setTransportUri(UpnpDevice device, DidlItem ipp, ArrayList songList, ArrayList argList)
	{
		if (device == null) {
			return -1;
		}
		int resNodeCount = ipp.resources.size();
		String uri = ipp.url;
		if (resNodeCount > 0) {
			ipp.resources.getResourceNode(0);
			// When the node carries resources this path always throws, so the URI and arguments
			// below are used only for nodes with no resources.
			throw null;
		}
		UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (localAdViewModel == null) {
			return 1;
		}
		UpnpAction localAction = localAdViewModel.getAction("SetAVTransportURI");
		if (localAction == null) {
			return -2;
		}
		// The three timestamps are zeroed only after the service and action lookups succeed, so a
		// failed lookup leaves the old polling state in place.
		this.updateTime = 0L;
		this.lastSetTime = 0L;
		this.lastPollTime = 0L;
		localAction.setArgument("InstanceID", "0");
		localAction.setArgument("CurrentURI", uri);
		if (argList != null) {
			for (int i = 0; i < argList.size(); i++) {
				ActionArgument localArgument1 = (ActionArgument)argList.get(i);
				ActionArgument localArgumentOriginTmp = localAction.getArgument(localArgument1.getName());
				// Extra arguments the action does not declare have their XML node attached under
				// argumentList; declared ones only take over the value.
				if (localArgumentOriginTmp == null) {
					// attach the argument's node under the action's argumentList node
					XmlNode argListNode = localAction.actionInfo.actionNode.getNode("argumentList");
					XmlNode argNode = localArgument1.node;
					argNode.parent = argListNode;
					argListNode.children.add(argNode);
				} else {
					localArgumentOriginTmp.setValue(localArgument1.getValueHolder().value);
				}
			}
		}
		ConfigListener localConfigListener = new ConfigListener(13, false);
		Vector localArrayList = new ContentNodeList();
		localConfigListener.target = localArrayList;
		localArrayList.clear();
		// The node itself goes in first and the songs follow in list order, which sets their order
		// in the written metadata.
		localArrayList.add(ipp);
		if (songList != null) {
			for (int i = 0; i < songList.size(); i++) {
				DidlNode localObject1 = (DidlNode)songList.get(i);
				((ContentNodeList)localConfigListener.target).add(localObject1);
			}
		}
		ByteArrayOutputStream localByteArrayOutputStream;


		String str4 = "";
		try {
			localByteArrayOutputStream = new ByteArrayOutputStream();
			OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(localByteArrayOutputStream, "UTF-8");
			PrintWriter localPrintWriter = new PrintWriter(localOutputStreamWriter);
			localConfigListener.writeXml(localPrintWriter);
			localPrintWriter.flush();
			// Converts with the platform default charset even though the writer encodes UTF-8, so
			// the two agree only where the default is UTF-8.
			str4 = localByteArrayOutputStream.toString();
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException) {
		}

		localAction.setArgument("CurrentURIMetaData", str4);
		if (localAction.execute()) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * Returns CurrentTransportState, or null if the device, service or action is missing or the
	 * invoke fails.
	 */
	public final String getTransportInfo(UpnpDevice device, WifiSsidTag data)
	{
		if (device != null) {
			UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				UpnpAction localAction = localAdViewModel.getAction("GetTransportInfo");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					// The poll time is refreshed only when more than ten minutes (600000 ms) have
					// passed since the last refresh.
					long lastTime = System.currentTimeMillis() - this.lastPollTime;
					if (lastTime > 600000L) {
						this.lastPollTime = System.currentTimeMillis();
					}
					if (localAction.execute()) {
						String playState = localAction.getOutArgument("CurrentTransportState");
						if (data != null) {
							// Both fields are cleared first, so missing outputs leave null rather
							// than values from an earlier poll.
							data.ssid = null;
							data.gateway = null;
							data.ssid = localAction.getOutArgument("CurrentTransportStatus");
							data.gateway = localAction.getOutArgument("CurrentSpeed");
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
			UpnpService localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				UpnpAction localAction = localAdViewModel.getAction("Seek");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					// relativeSeek selects REL_TIME over ABS_TIME as the unit in which Target is
					// read.
					if (this.relativeSeek) {
						localAction.setArgument("Unit", "REL_TIME");
					} else {
						localAction.setArgument("Unit", "ABS_TIME");
					}
					localAction.setArgument("Target", timeInterval);
					return localAction.execute();
				}
			}
		}
		return false;
	}
    
    /**
     * Keeps every device that has an AVTransport service; MediaRenderer devices and all other
     * types both end up in the list.
     */
    public final DeviceList getRenderers()
    {
        DeviceList deviceList = new DeviceList();
        DeviceList nodes = getDevices();
        int nodeCount = nodes.size();
        for(int i1 = 0; i1 < nodeCount; i1++)
        {
            UpnpDevice deviceNode = nodes.getDevice(i1);
            UpnpService adview = deviceNode.getService("urn:schemas-upnp-org:service:AVTransport:1");
            if(adview == null)
            	continue;
            if("urn:schemas-upnp-org:device:MediaRenderer:1".equals(deviceNode.getDeviceType()))
            {
                deviceList.add(deviceNode);
            } else
            {
            	HashMap hashmap = new HashMap();
            	hashmap.put("dlnaFriendlyName", deviceNode.getFriendlyName());
            	hashmap.put("dlnaDeviceType", deviceNode.getDeviceType());
            	hashmap.put("dlnaManufacturer", deviceNode.getManufacturer());
            	deviceNode.getDeviceType();
                deviceList.add(deviceNode);
            }
        }

        return deviceList;
    }
    
}
