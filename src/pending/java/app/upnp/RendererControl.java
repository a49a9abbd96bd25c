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

import function.Action;
import qb.AdViewModel;
import qb.Argument;
import qb.ComponentApi;
import qb.HandlerSet;

import jf.ContentItem;

import app.projection.WifiSsidTag;

import rh.Timeouts;

import sg.IPlayerPluginApi;

import app.bridge.ConfigListener;

import yh.XmlNode;

public final class RendererControl extends HandlerSet
{
    public long lastPollTime;
    public long lastSetTime;
    public boolean relativeSeek;
    public long updateTime;

	public static boolean setVolume(ComponentApi device, int volume)
	{
		if (device != null) {
			AdViewModel localAdView = device.getService("urn:schemas-upnp-org:service:RenderingControl:1");
			if (localAdView != null) {
				Action localActionObject = localAdView.getAction("SetVolume");
				if (localActionObject != null) {
					localActionObject.setArgument("InstanceID", "0");
					localActionObject.setArgument("Channel", "Master");
					localActionObject.setArgument("DesiredVolume", Integer.toString(volume));
					return localActionObject.invoke();
				}
			}
		}
		return false;
	}

	public static boolean pause(ComponentApi device)
	{
		if (device != null) {
			AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				Action localAction = localAdViewModel.getAction("Pause");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					return localAction.invoke();
				}
			}
		}
		return false;
	}

	/**
	 * Unlike the boolean helpers, returns a code: 0 success, 2 when the service is missing or the
	 * invoke fails, -4 when Play is missing, -3 for a null device.
	 */
	public static int play(ComponentApi device)
	{
		if (device != null) {
			AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				Action localAction = localAdViewModel.getAction("Play");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					localAction.setArgument("Speed", "1");
					return (localAction.invoke() ? 0 : 2);
				}
				return -4;
			}
			return 2;
		}
		return -3;
	}

	public static boolean stop(ComponentApi device)
	{
		if (device != null) {
			AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				Action localAction = localAdViewModel.getAction("Stop");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					return localAction.invoke();
				}
			}
		}
		return false;
	}

	/**
	 * Returns 0 when the renderer accepts the URI, 1 when the AVTransport service is absent or the
	 * invoke fails, -1 for a null device and -2 when the action is missing.
	 */
	public final int setTransportUri(ComponentApi device, IPlayerPluginApi ipp, ArrayList songList, ArrayList argList)
	{
		if (device == null) {
			return -1;
		}
		int resNodeCount = ipp.resources.size();
		String uri = ipp.uri;
		if (resNodeCount > 0) {
			ipp.resources.getResourceNode(0);
			// When the node carries resources this path always throws, so the URI and arguments
			// below are used only for nodes with no resources.
			throw null;
		}
		AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
		if (localAdViewModel == null) {
			return 1;
		}
		Action localAction = localAdViewModel.getAction("SetAVTransportURI");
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
				Argument localArgument1 = (Argument)argList.get(i);
				Argument localArgumentOriginTmp = localAction.getArgument(localArgument1.getName());
				// Extra arguments the action does not declare have their XML node attached under
				// argumentList; declared ones only take over the value.
				if (localArgumentOriginTmp == null) {
					// attach the argument's node under the action's argumentList node
					XmlNode argListNode = localAction.actionInfo.actionNode.getNode("argumentList");
					XmlNode argNode = localArgument1.node;
					argNode.parent = argListNode;
					argListNode.children.add(argNode);
				} else {
					String str3 = localArgument1.getValueHolder().value;
					localArgumentOriginTmp.setValue(str3);
				}
			}
		}
		ConfigListener localConfigListener = new ConfigListener(13, false);
		Vector localArrayList = new ContentNodeList();
		localConfigListener.nodes = localArrayList;
		localArrayList.clear();
		// The node itself goes in first and the songs follow in list order, which sets their order
		// in the written metadata.
		localArrayList.add(ipp);
		if (songList != null) {
			for (int i = 0; i < songList.size(); i++) {
				ContentItem localObject1 = (ContentItem)songList.get(i);
				((ContentNodeList)localConfigListener.nodes).add(localObject1);
			}
		}
		ByteArrayOutputStream localByteArrayOutputStream;


		String str4 = "";
		try {
			localByteArrayOutputStream = new ByteArrayOutputStream();
			OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(localByteArrayOutputStream, "UTF-8");
			PrintWriter localPrintWriter = new PrintWriter(localOutputStreamWriter);
			localConfigListener.write(localPrintWriter);
			localPrintWriter.flush();
			// Converts with the platform default charset even though the writer encodes UTF-8, so
			// the two agree only where the default is UTF-8.
			str4 = localByteArrayOutputStream.toString();
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException) {
		}

		localAction.setArgument("CurrentURIMetaData", str4);
		if (localAction.invoke()) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * Returns CurrentTransportState, or null if the device, service or action is missing or the
	 * invoke fails.
	 */
	public final String getTransportInfo(ComponentApi device, WifiSsidTag data)
	{
		if (device != null) {
			AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				Action localAction = localAdViewModel.getAction("GetTransportInfo");
				if (localAction != null) {
					localAction.setArgument("InstanceID", "0");
					// The poll time is refreshed only when more than ten minutes (600000 ms) have
					// passed since the last refresh.
					long lastTime = System.currentTimeMillis() - this.lastPollTime;
					if (lastTime > 600000L) {
						this.lastPollTime = System.currentTimeMillis();
					}
					if (localAction.invoke()) {
						String playState = localAction.getOutput("CurrentTransportState");
						if (data != null) {
							// Both fields are cleared first, so missing outputs leave null rather
							// than values from an earlier poll.
							data.ssid = null;
							data.gateway = null;
							data.ssid = localAction.getOutput("CurrentTransportStatus");
							data.gateway = localAction.getOutput("CurrentSpeed");
						}
						return playState;
					}
				}
			}
		}
		return null;
	}
	
	public final boolean seek(ComponentApi device, String timeInterval)
	{
		if (device != null) {
			AdViewModel localAdViewModel = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
			if (localAdViewModel != null) {
				Action localAction = localAdViewModel.getAction("Seek");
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
					return localAction.invoke();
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
        int i = Timeouts.value;
        DeviceList deviceList = new DeviceList();
        DeviceList nodes = getDevices();
        int nodeCount = nodes.size();
        for(int i1 = 0; i1 < nodeCount; i1++)
        {
            ComponentApi deviceNode = nodes.getDevice(i1);
            AdViewModel adview = deviceNode.getService("urn:schemas-upnp-org:service:AVTransport:1");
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
