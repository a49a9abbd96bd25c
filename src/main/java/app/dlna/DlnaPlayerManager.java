/*
 * Drives playback on a UPnP/DLNA media renderer by turning each public command into a numbered
 * message for one Handler, which is bound to a single shared background HandlerThread, so every
 * network action runs one at a time off the caller's thread. Public commands first check that
 * connect has created the transport and position holders. handleMessage then resolves the device
 * and dispatches to doPlay, doStop, doSetPosition, queryStatus, queryPosition or queryVolume.
 * After a play succeeds, message 10 re-posts itself to poll the renderer, keeping the volatile
 * status, duration and position fields current and reporting changes through postStatus. reset and
 * disconnect end that polling loop.
 */
package app.dlna;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.playdata.VolumeController;

import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PlayExtraInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.utils.TransportType;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;

import content.ContentProperty;

import app.upnp.RendererControl;

import didl.DidlItem;
import didl.DidlNode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cybergarage.xml.AttributeList;

import app.playback.DispatchRunnable;

import projection.callback.ConnectListener;
import player.PlayerManager;
import projection.callback.MessageListener;

import app.projection.WifiSsidTag;

import app.task.DispatchTask;

import app.transport.CastPlayDispatcher;
import app.transport.PlayPosHelper;
import app.transport.PlayerTransport;

import util.AppVersionUtils;
import upnp.ActionArgument;
import upnp.UpnpAction;
import upnp.UpnpDevice;
import upnp.UpnpService;


import app.volume.VolumeHolder;

import xml.AttributeEntry;

/**
 * Playback state lives in status: 0 after reset, 1 once the transport URI is accepted or the
 * renderer reports TRANSITIONING, 2 when paused after playback began, 3 while PLAYING, 4 when a
 * STOPPED state is seen after playback, and 5 after a failure. Polling stops at status 0 or 5.
 */
public final class DlnaPlayerManager implements PlayerManager, Handler.Callback {
   // Matches "H:MM:SS" time values with an optional millisecond part.
   public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})(.\\d{3})?");
   public DeviceWrapper device;
   public TsVideoInfo videoInfo;
   public CastPlayDispatcher volumeListener;
   public ConnectListener connectListener;
   /**
    * Time of the last successful seek. It is zeroed when a seek is ignored, or when a seek fails
    * while the renderer is not paused.
    */
   public volatile long lastSetPosTime;
   /**
    * Set by setPosition so that queryPosition does not post a status update until doSetPosition
    * runs. It stays set when a seek fails while paused, until the pending seek is retried.
    */
   public volatile boolean dontUpdatePos;
   public volatile int status;
   /**
    * Becomes true on the first PLAYING state. Before that, queryStatus applies its startup-failure
    * checks; after it, queryStatus applies its stop and connection-loss handling.
    */
   public boolean played;
   /**
    * Moment SetAVTransportURI succeeded. It is the base for the 5 s grace period on
    * NO_MEDIA_PRESENT and the 16 s startup timeout in queryStatus.
    */
   public long transportSucTime;
   /**
    * Gates the polling loop. doPlay sets it, while reset, status 5 and repeated empty answers
    * clear it.
    */
   public volatile boolean enableQueryStatus;
   /**
    * Track length in seconds as reported by the renderer; 0 means not yet known.
    */
   public volatile int duration;
   public volatile int devicePosition;
   public volatile long lastPlayingTime;
   /**
    * Counts consecutive empty transport states after playback began; the seventh in a row
    * disconnects.
    */
   public int connectBreakTimes;
   /**
    * Holder filled by queryPosition: ssid takes the position time string and gateway takes the
    * track duration string. Together with transportInfo, a non-null value is the "connected"
    * precondition that the public commands check.
    */
   public WifiSsidTag positionInfo;
   /**
    * Filled by getTransportInfo: ssid is logged as the transport status and gateway as the
    * transport speed.
    */
   public WifiSsidTag transportInfo;
   public volatile boolean connected;
   /**
    * Seek target in seconds that is waiting for PLAYING to be reported; -1 means none.
    */
   public volatile int pendingPosition;
   /**
    * Raised while a new play request stops the previous media, and lowered just before the new URI
    * is sent. queryStatus uses it to decide whether a STOPPED state ends playback.
    */
   public volatile boolean userStop;

   /**
    * All renderer traffic goes through this handler, so the message codes 1 to 11 decide what runs
    * on the background thread.
    */
   public final Handler handler;

   /**
    * Double-checked locking on the shared static field creates and starts one HandlerThread named
    * "DLNA" for all instances. Each instance's handler uses this object as its callback, so
    * handleMessage for every instance runs on that one thread.
    */
   public DlnaPlayerManager() {
      this.connected = false;
      this.pendingPosition = -1;
      this.userStop = false;
      if(AppUtils.backgroundThread == null) {
         synchronized(AppUtils.class) {
            if(AppUtils.backgroundThread == null) {
               AppUtils.backgroundThread = new HandlerThread("DLNA");
               AppUtils.backgroundThread.start();
            }
         }
      }

      this.handler = new Handler(AppUtils.backgroundThread.getLooper(), this);
   }

   /**
    * Converts an "H:MM:SS" time string to whole seconds and drops any millisecond part. For
    * example, "1:02:03.500" gives 3*1 + 3600 + 62*60... more precisely 1*3600 + 2*60 + 3 = 3723.
    * Null or text that does not match the whole pattern returns 0, so a value such as "100:00:00",
    * whose hours have three digits, also returns 0.
    */
   public static int parseTime(String text) {
      if(text != null) {
         Matcher matcher = TIME_PATTERN.matcher(text);
         if(matcher.matches()) {
            int hours;
            int minutes;
            int seconds;
            try {
               hours = Integer.parseInt(matcher.group(1));
               minutes = Integer.parseInt(matcher.group(2));
               seconds = Integer.parseInt(matcher.group(3));
            } catch (Exception e) {
               e.printStackTrace();
               AppUtils.logInfo("DlnaPlayerManager", "" + e.getMessage());
               return 0;
            }
            return minutes * 60 + hours * 3600 + seconds;
         }
      }

      return 0;
   }

   @Override
   public final boolean isConnected() {
      return this.connected;
   }

   @Override
   public final void connect(DeviceWrapper device) {
      AppUtils.logInfo("DlnaPlayerManager", "connect:" + device);
      ConnectListener listener = this.connectListener;
      if(listener != null) {
         listener.onConnect(device, null);
      }

      this.device = device;
      this.transportInfo = new WifiSsidTag(2);
      this.positionInfo = new WifiSsidTag(1);
      this.connected = true;
      this.userStop = false;
      this.handler.sendEmptyMessage(11);
      this.handler.sendEmptyMessage(6);
      Object volume = VolumeHolder.controller.volume;
   }

   @Override
   public final void disconnect(DeviceWrapper wrapper) {
      this.connected = false;
      PlayPosHelper.reset();
      ConnectListener listener = this.connectListener;
      if(listener != null) {
         listener.onDisconnect(wrapper);
      } else {
         AppUtils.logWarn("DlnaPlayerManager", "can't find IConnectListener");
      }

      this.reset(false);
   }

   @Override
   public final void setConnectListener(ConnectListener listener) {
      this.connectListener = listener;
   }

   @Override
   public final void setMessageListener(MessageListener callback) {
   }

   @Override
   public final void setDispatcher(CastPlayDispatcher listener) {
      this.volumeListener = listener;
   }

   @Override
   public final void sendMessage(TmMessage message) {
      AppUtils.logWarn("DlnaPlayerManager", "Does not support this feature");
   }

   @Override
   public final TransportType getTransportType() {
      return TransportType.LAN;
   }

   @Override
   public final void play(TsVideoInfo info) {
      if(this.transportInfo != null && this.positionInfo != null) {
         if(TextUtils.isEmpty(info.url)) {
            AppUtils.logError("DlnaPlayerManager", "start fail,url is empty");
         } else {
            this.videoInfo = info;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = info;
            this.handler.sendMessage(message);
         }
      } else {
         AppUtils.logError("DlnaPlayerManager", "start fail,connect first");
      }
   }

   @Override
   public final void stop() {
      if(this.transportInfo != null && this.positionInfo != null) {
         this.reset(true);
      } else {
         AppUtils.logError("DlnaPlayerManager", "stop fail,connect first");
      }
   }

   @Override
   public final void pause() {
      if(this.transportInfo != null && this.positionInfo != null) {
         AppUtils.logInfo("DlnaPlayerManager", "pause call");
         this.handler.sendEmptyMessage(3);
      } else {
         AppUtils.logError("DlnaPlayerManager", "pause fail,connect first");
      }
   }

   @Override
   public final void setClarity(ClarityInfo info) {
      AppUtils.logWarn("DlnaPlayerManager", "Does not support this feature");
   }

   @Override
   public final void resume() {
      if(this.transportInfo != null && this.positionInfo != null) {
         AppUtils.logInfo("DlnaPlayerManager", "resume call");
         this.handler.sendEmptyMessage(2);
      } else {
         AppUtils.logError("DlnaPlayerManager", "resume fail,connect first");
      }
   }

   @Override
   public final void speed() {
      if(this.transportInfo != null && this.positionInfo != null) {
         int total;
         int target;
         // Takes the renderer duration when known and otherwise the videoInfo duration. For
         // example, at devicePosition 100 with duration 0 and a videoInfo duration of 110, total
         // is 110 and the target of 115 is clamped to 110. When both durations are 0, no clamp
         // applies.
         if(this.duration == 0) {
            TsVideoInfo info = this.videoInfo;
            if(info != null) {
               total = (int)info.duration;
            } else {
               total = 0;
            }
         } else {
            total = this.duration;
         }

         // Steps forward 15 s. Past the end, the target is clamped to the video info duration when
         // that is known, and otherwise to the reported total.
         target = this.devicePosition + 15;
         if(total > 0 && target > total) {
            target = total;
            TsVideoInfo info = this.videoInfo;
            if(info != null && info.duration > 0) {
               target = (int)info.duration;
            }
         }

         this.setPosition(target);
      } else {
         AppUtils.logError("DlnaPlayerManager", "seek fail,connect first");
      }
   }

   @Override
   public final void rewind() {
      if(this.transportInfo != null && this.positionInfo != null) {
         // Steps back 15 seconds and stops at zero. For example, devicePosition 10 gives -5, which
         // becomes 0.
         int target = this.devicePosition - 15;
         if(target < 0) {
            target = 0;
         }

         this.setPosition(target);
      } else {
         AppUtils.logError("DlnaPlayerManager", "rewind fail,connect first");
      }
   }

   @Override
   public final void seekTo(int position) {
      if(this.transportInfo != null && this.positionInfo != null) {
         AppUtils.logInfo("DlnaPlayerManager", "seekTo:" + position);
         this.setPosition(position);
      } else {
         AppUtils.logError("DlnaPlayerManager", "seekTo fail,connect first");
      }
   }

   @Override
   public final void volumeUp() {
      // The controller computes the stepped volume, and setVolume sends its percent value. A null
      // result sends nothing.
      Volume volume = VolumeHolder.controller.volumeUp();
      if(volume != null) {
         this.setVolume(volume.percent);
      }

   }

   @Override
   public final void volumeDown() {
      Volume volume = VolumeHolder.controller.volumeDown();
      if(volume != null) {
         this.setVolume(volume.percent);
      }

   }

   @Override
   public final void setVolume(int volume) {
      if(this.transportInfo != null && this.positionInfo != null) {
         AppUtils.logInfo("DlnaPlayerManager", "setVolume " + volume);
         // Clamps the value to 0..100, for example 120 becomes 100, and passes it as arg2 of
         // message 5.
         int value = volume;
         if(volume < 0) {
            value = 0;
         } else if(volume > 100) {
            value = 100;
         }

         this.handler.obtainMessage(5, 0, value).sendToTarget();
      } else {
         AppUtils.logError("DlnaPlayerManager", "setVolume fail,connect first");
      }
   }

   @Override
   public final boolean handleMessage(Message message) {
      DeviceWrapper wrapper = null;
      if(message.what == 4) {
         wrapper = (DeviceWrapper)message.obj;
      }

      if(wrapper == null) {
         wrapper = this.device;
      }

      if(wrapper == null) {
         AppUtils.logError("DlnaPlayerManager", "handleMessage(what=" + message.what + ") device=null)");
         return false;
      }

      RendererControl control = AppUtils.getConfig();
      // Assumes the wrapper holds a DlnaDeviceInfo; any other device type throws a
      // ClassCastException here.
      UpnpDevice renderer = ((DlnaDeviceInfo)wrapper.getDevice()).getDevice();
      switch(message.what) {
      case 1: {
         Object payload = message.obj;
         if(!(payload instanceof TsVideoInfo)) {
            AppUtils.logError("DlnaPlayerManager", "startPlay error, msg.obj isn't TsVideoInfo");
            break;
         }

         TsVideoInfo info = (TsVideoInfo)payload;
         // The first play request stops the renderer and clears all playback fields. userStop
         // stays true while the new request is prepared.
         if(!this.userStop) {
            this.userStop = true;
            this.doStop(control, renderer);
            this.status = 0;
            this.duration = 0;
            this.devicePosition = 0;
            this.connectBreakTimes = 0;
            this.played = false;
            this.transportSucTime = 0L;
            this.pendingPosition = -1;
            this.dontUpdatePos = false;
         }

         // Builds the DIDL-Lite metadata item that is sent along with the URI.
         DidlItem item = new DidlItem();
         item.url = null;
         item.addProperty("upnp:class", "object.item.videoItem");
         PlayExtraInfo extraInfo = info.playExtraInfo;
         if(extraInfo != null) {
            if(!TextUtils.isEmpty(extraInfo.creator)) {
               AppUtils.logInfo("DlnaPlayerManager", "startPlay,creator:" + extraInfo.creator);
               item.addProperty("dc:creator", extraInfo.creator);
            }

            if(!TextUtils.isEmpty(extraInfo.date)) {
               AppUtils.logInfo("DlnaPlayerManager", "startPlay,date:" + extraInfo.date);
               item.addProperty("dc:date", extraInfo.date);
            }
         }

         // The title comes from pidTitle, then cidTitle, then vidTitle, whichever is the first
         // non-empty one.
         if(!TextUtils.isEmpty(info.pidTitle)) {
            item.addProperty("dc:title", info.pidTitle);
         } else if(!TextUtils.isEmpty(info.cidTitle)) {
            item.addProperty("dc:title", info.cidTitle);
         } else if(!TextUtils.isEmpty(info.vidTitle)) {
            item.addProperty("dc:title", info.vidTitle);
         }

         item.addAttribute("parentID", Integer.toString(0));
         item.addAttribute("restricted", Integer.toString(0));
         item.addAttribute("id", Integer.toString(0));
         String url = info.url;
         InputStream stream = null;

         // Resolve redirects so the renderer receives the final media URL.
         try {
            // Opening the stream makes the connection follow redirects, so getURL then returns the
            // final address. Any failure leaves the original URL in place, and the stream is
            // always closed in finally.
            HttpURLConnection connection = (HttpURLConnection)QAPMInstrumentation.openConnection(new URL(url).openConnection());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            stream = connection.getInputStream();
            String redirected = connection.getURL().toString();
            if(URLUtil.isNetworkUrl(redirected) && !url.equals(redirected)) {
               AppUtils.logInfo("DlnaPlayerManager", "doFetched. Redirected to " + redirected);
               url = redirected;
            }
         } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("DlnaPlayerManager", "302 fail:" + e.toString());
         } finally {
            AppVersionUtils.closeQuietly(stream);
         }

         // Writing the resolved URL back into info lets later consumers see the address the
         // renderer actually received.
         info.url = url;
         String encodedUrl = url;
         if(url != null) {
            // HTML-escapes characters such as & so the URL can sit inside the XML res element,
            // while item.url keeps the raw form.
            encodedUrl = TextUtils.htmlEncode(url);
         }

         AttributeList attributes = new AttributeList();
         item.url = info.url;
         item.addProperty("res", encodedUrl);
         item.addHeader("protocolInfo", "http-get:*:video/mp4:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01500000000000000000000000000000");

         int size = attributes.size();
         for(int i = 0; i < size; ++i) {
            AttributeEntry attribute = attributes.getAttribute(i);
            item.addHeader(attribute.name, attribute.value);
         }

         this.userStop = false;
         ArrayList<DidlNode> extraNodes;
         // Each entry of the extra node map becomes one DIDL node with a name and a value and no
         // children or attributes. An empty or missing map passes null instead.
         if(extraInfo != null && extraInfo.getItemNodeList() != null && extraInfo.getItemNodeList().size() > 0) {
            extraNodes = new ArrayList<>();
            for(Map.Entry<String, String> entry : extraInfo.getItemNodeList().entrySet()) {
               DidlNode node = new DidlNode();
               node.subNodes.clear();
               node.attributes.clear();
               node.name = entry.getKey();
               node.value = entry.getValue();
               extraNodes.add(node);
            }

            AppUtils.logInfo("DlnaPlayerManager", "extraNode: " + extraNodes.toString());
         } else {
            extraNodes = null;
         }

         HashMap<String, String> diversionData;
         ArrayList<ActionArgument> arguments;
         // Each diversionData entry becomes an input action argument for the SetAVTransportURI
         // call. An empty or missing map passes null.
         if(extraInfo != null && (diversionData = extraInfo.diversionData) != null && diversionData.size() != 0) {
            arguments = new ArrayList<>();
            for(Map.Entry<String, String> entry : extraInfo.diversionData.entrySet()) {
               ActionArgument argument = new ActionArgument();
               String key = entry.getKey();
               argument.fields.put("name", key);
               argument.setValue(entry.getValue());
               argument.fields.put("direction", "in");
               arguments.add(argument);
            }
         } else {
            arguments = null;
         }

         // A return of 1 gets exactly one retry, 0 means success, and any other value is treated
         // as failure.
         int ret = control.setTransportUri(renderer, item, extraNodes, arguments);
         if(ret == 1) {
            ret = control.setTransportUri(renderer, item, extraNodes, arguments);
         }

         ContentProperty titleProperty = item.content.getContentProperty("dc:title");
         StringBuilder builder = (new StringBuilder("startPlay title=")).append(titleProperty != null ? titleProperty.value : "").append(", mc=").append(control).append(", render=");
         AppUtils.logInfo("DlnaPlayerManager", builder.append(renderer != null ? renderer.getFriendlyName() : null).append(" status=").append(this.status).append(" offset:").append(info.offset).append(" url=").append(item.url).append(" ret:").append(ret).toString());
         // On success, status 1 marks the URI as accepted. doPlay starts the polling loop, and its
         // play result is posted as the status code.
         if(ret == 0) {
            this.transportSucTime = System.currentTimeMillis();
            this.status = 1;
            int playRet = this.doPlay(control, renderer);
            AppUtils.logInfo("DlnaPlayerManager", "do dlna device Play Ret:" + playRet);
            this.postStatus(playRet);
            break;
         }

         // On failure, the state moves to 5 and the error code is posted. disconnect then ends
         // polling and notifies the connect listener.
         this.status = 5;
         this.postStatus(300001);
         this.disconnect(this.device);
         AppUtils.logInfo("DlnaPlayerManager", "do dlna device Play t_projection_dlna_error");
         break;
      }
      case 2:
         this.doPlay(control, renderer);
         return false;
      case 3: {
         // Pause is tried at most twice and only logged. The status change comes from the next
         // poll.
         boolean paused = RendererControl.pause(renderer);
         if(!paused) {
            paused = RendererControl.pause(renderer);
         }

         AppUtils.logInfo("DlnaPlayerManager", "handleMessage(PAUSE)=" + paused + ", renderer=" + renderer + ", status=" + this.status);
         return false;
      }
      case 4:
         this.doStop(control, renderer);
         return false;
      case 5: {
         int volume = message.arg2;
         // The volume is tried at most twice. The shared controller is updated only on success,
         // but the listener receives the controller's current volume either way, so a failure
         // reports the unchanged level.
         boolean success = RendererControl.setVolume(renderer, volume);
         if(!success) {
            success = RendererControl.setVolume(renderer, volume);
         }

         AppUtils.logInfo("DlnaPlayerManager", "handleMessage(SET_VOLUME, v=" + volume + ")=" + success + ", renderer=" + renderer + ", status=" + this.status);
         if(success) {
            VolumeHolder.controller.setVolume(volume);
         }

         CastPlayDispatcher listener = this.volumeListener;
         if(listener != null) {
            listener.dispatchVolumeChange((Volume)VolumeHolder.controller.volume);
            return false;
         }
         break;
      }
      case 6:
         this.queryVolume(control, renderer);
         return false;
      case 7:
         this.doSetPosition(message.arg2, control, renderer);
         return false;
      case 8:
         this.queryPosition(control, renderer);
         return false;
      case 9:
         // arg1 only appears in the log line inside queryStatus.
         this.queryStatus(message.arg1, control, renderer);
         return false;
      case 10: {
         // One polling pass. Position is read only when a non-empty state brought status to 3. The
         // volume range is asked for again when playback has moved past 0 while the known maximum
         // is still 0, and the current volume is then read.
         long start = System.currentTimeMillis();
         if(!TextUtils.isEmpty(this.queryStatus(0, control, renderer)) && this.status == 3) {
            this.queryPosition(control, renderer);
            if(this.devicePosition > 0) {
               if(((Volume)VolumeHolder.controller.volume).max == 0) {
                  AppUtils.logInfo("DlnaPlayerManager", "queryVolumeRange status=" + this.status);
                  this.handler.obtainMessage(11, this.device).sendToTarget();
               }

               this.queryVolume(control, renderer);
            }
         }

         if(this.status != 5 && this.status != 0 && this.enableQueryStatus) {
            // Poll faster while the duration is still unknown during playback.
            long delay = (this.duration == 0 && this.status == 3 ? 333L : 2000L) - (System.currentTimeMillis() - start);
            if(delay > 0L) {
               message.getTarget().sendEmptyMessageDelayed(10, delay);
               return false;
            }

            message.getTarget().sendEmptyMessage(10);
            return false;
         }
         break;
      }
      case 11: {
         String range = null;
         if(renderer != null) {
            // Asks the RenderingControl service for the Master channel volume range and joins
            // MinValue and MaxValue with a space.
            UpnpService service = renderer.getService("urn:schemas-upnp-org:service:RenderingControl:1");
            if(service != null) {
               UpnpAction action = service.getAction("GetVolumeDBRange");
               if(action != null) {
                  action.setArgument("InstanceID", "0");
                  action.setArgument("Channel", "Master");
                  if(action.execute()) {
                     range = action.getOutArgument("MinValue") + " " + action.getOutArgument("MaxValue");
                  }
               }
            }
         }

         AppUtils.logInfo("DlnaPlayerManager", "doQueryVolumeRange()=" + range + ", status=" + this.status);
         if(range != null) {
            String[] parts = range.split(" ");
            // Only the maximum part is used, and only a positive integer replaces the stored max.
            // A non-numeric value is caught and ignored.
            if(parts.length == 2 && !TextUtils.isEmpty(parts[1])) {
               VolumeController controller = VolumeHolder.controller;
               Volume volume = (Volume)controller.volume;

               try {
                  if(Integer.parseInt(parts[1]) > 0) {
                     volume.max = Integer.parseInt(parts[1]);
                     controller.volume = volume;
                  }
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
         }
         break;
      }
      default:
         break;
      }

      return false;
   }

   public final int doPlay(RendererControl control, UpnpDevice renderer) {
      // A return of 2 gets one retry.
      int ret = RendererControl.play(renderer);
      if(ret == 2) {
         ret = RendererControl.play(renderer);
      }

      StringBuilder builder = new StringBuilder("doPlay()=");
      builder.append(ret);
      builder.append(", renderer=");
      builder.append(renderer.getLocation());
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
      // removeMessages(10) before sending a new 10 keeps a single polling chain running, even when
      // play or resume is called again.
      this.enableQueryStatus = true;
      this.handler.removeMessages(10);
      this.handler.sendEmptyMessage(10);
      return ret;
   }

   /**
    * Seeks only while playing or paused. Otherwise the request is dropped and any pending seek is
    * cleared. Clearing dontUpdatePos first lets queryPosition report again unless this seek fails
    * while paused.
    */
   public final void doSetPosition(int target, RendererControl control, UpnpDevice renderer) {
      boolean success = false;
      this.dontUpdatePos = false;
      String position;
      if(this.status != 3 && this.status != 2) {
         position = "ignored=" + target;
         this.lastSetPosTime = 0L;
         this.pendingPosition = -1;
      } else {
         // Formats seconds as HH:MM:SS. For example, 3725 becomes "01:02:05". The seek is tried at
         // most twice.
         position = String.format(Locale.US, "%02d:%02d:%02d", new Object[]{Integer.valueOf(target / 3600), Integer.valueOf(target / 60 % 60), Integer.valueOf(target % 60)});
         success = control.seek(renderer, position);
         if(!success) {
            success = control.seek(renderer, position);
         }

         if(success) {
            this.pendingPosition = -1;
            this.lastSetPosTime = System.currentTimeMillis();
         } else if(this.status == 2) {
            // Retry the seek once playback resumes.
            this.dontUpdatePos = true;
            this.pendingPosition = target;
         } else {
            this.lastSetPosTime = 0L;
            this.pendingPosition = -1;
         }
      }

      StringBuilder builder = new StringBuilder("doSetPosition(pos=");
      builder.append(position);
      builder.append(")=");
      builder.append(success);
      builder.append(" status=");
      builder.append(this.status);
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
   }

   /**
    * Reads the transport state into transportInfo and maps it onto status. It returns the state it
    * accepted, "" when nothing is to be reported, or null when polling is disabled or the state is
    * 5. status 5 also ends polling.
    */
   public final String queryStatus(int action, RendererControl control, UpnpDevice renderer) {
      String state = control.getTransportInfo(renderer, this.transportInfo);
      String result = "";
      if(state == null) {
         state = "";
      }

      TsVideoInfo info = this.videoInfo;
      long position = info != null ? info.offset : -1L;
      long videoDuration = info != null ? info.duration : -1L;

      StringBuilder builder = new StringBuilder("doQueryStatus(action=");
      builder.append(action);
      builder.append(")=");
      builder.append(state);
      builder.append(" transStatus=");
      builder.append(this.transportInfo.ssid);
      builder.append(" transSpeed=");
      builder.append(this.transportInfo.gateway);
      builder.append(" status=");
      builder.append(this.status);
      builder.append(" enableQueryStatus=");
      builder.append(this.enableQueryStatus);
      builder.append(" position=");
      builder.append(position);
      builder.append(" duration=");
      builder.append(videoDuration);
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
      if(!this.enableQueryStatus) {
         return null;
      }

      if(this.status == 5) {
         this.enableQueryStatus = false;
         this.handler.removeMessages(10);
         return null;
      }

      int oldStatus = this.status;
      boolean notify;
      if("STOPPED".equals(state)) {
         // A STOPPED state before any PLAYING is reported as it is. After playback it sets status
         // 4 and checks whether the position reached the end.
         if(!this.played) {
            result = state;
            notify = true;
         } else {
            this.status = 4;
            int pos = this.devicePosition;
            int skipEnd;
            int total;
            boolean finished;
            if(pos > 0) {
               if(this.duration == 0) {
                  TsVideoInfo current = this.videoInfo;
                  if(current != null) {
                     total = (int)current.duration;
                  } else {
                     total = 0;
                  }
               } else {
                  total = this.duration;
               }

               // Because status was just set to 4, the end tolerance is 6 seconds unless isSkipOp
               // sets it to 0. For example, with total 600, position 595 counts as finished (595 >
               // 594) and position 590 does not.
               if(total > 0) {
                  TsVideoInfo current = this.videoInfo;
                  if(current != null && current.isSkipOp) {
                     skipEnd = 0;
                  } else if(this.status == 4) {
                     skipEnd = 6;
                  } else {
                     skipEnd = 3;
                  }

                  finished = pos > total - skipEnd;
               } else {
                  finished = false;
                  skipEnd = -1;
               }
            } else {
               finished = false;
               total = -1;
               skipEnd = -1;
            }

            StringBuilder finishBuilder = new StringBuilder("isPlayFinish(pos=");
            finishBuilder.append(pos);
            finishBuilder.append(")=");
            finishBuilder.append(finished);
            finishBuilder.append(" devPos=");
            finishBuilder.append(this.devicePosition);
            finishBuilder.append(" duration=");
            finishBuilder.append(total);
            finishBuilder.append(" status=");
            finishBuilder.append(this.status);
            finishBuilder.append(" skipEnd=");
            finishBuilder.append(skipEnd);
            finishBuilder.append(" TIME_STOP_SKIP_ENDS=6 TIME_PLAY_SKIP_ENDS=3");
            AppUtils.logInfo("DlnaPlayerManager", finishBuilder.toString());
            // A finished track, or a stop while userStop is false, stops the renderer and is
            // reported. Otherwise the stop is reported only after more than 3 s without PLAYING.
            // Until then the old status is restored and nothing is posted.
            if(finished || !this.userStop) {
               this.doStop(control, renderer);
               result = state;
               notify = true;
            } else if(System.currentTimeMillis() - this.lastPlayingTime > 3000L) {
               result = state;
               notify = true;
            } else {
               AppUtils.logInfo("DlnaPlayerManager", "ignore this stopped oldStatus:" + oldStatus);
               this.status = oldStatus;
               result = state;
               notify = false;
            }
         }
      } else if(state.startsWith("PAUSED_")) {
         // A PAUSED_ state before playback began is reported without changing status.
         if(this.played) {
            this.status = 2;
         }

         result = state;
         notify = true;
      } else if("PLAYING".equals(state)) {
         this.lastPlayingTime = System.currentTimeMillis();
         this.status = 3;
         this.played = true;
         // A seek that failed while paused is retried now that the renderer is playing.
         if(this.pendingPosition >= 0) {
            int pending = this.pendingPosition;
            this.pendingPosition = -1;
            this.doSetPosition(pending, control, renderer);
         }

         result = state;
         notify = true;
      } else if("TRANSITIONING".equals(state)) {
         this.status = 1;
         result = state;
         notify = true;
      } else if(!"NO_MEDIA_PRESENT".equals(state)) {
         result = state;
         notify = true;
      } else if(this.played || System.currentTimeMillis() - this.transportSucTime >= 5000L) {
         this.status = 5;
         this.postStatus(300003);
         result = state;
         notify = false;
      } else {
         notify = true;
      }

      String transportStatus = this.transportInfo.ssid;
      StringBuilder statusBuilder = new StringBuilder("query status oldStatus:");
      statusBuilder.append(oldStatus);
      statusBuilder.append(" deviceStatus:");
      statusBuilder.append(this.status);
      statusBuilder.append(" state:");
      statusBuilder.append(result);
      statusBuilder.append(" played:");
      statusBuilder.append(this.played);
      statusBuilder.append(" userStop:");
      statusBuilder.append(this.userStop);
      statusBuilder.append(" TransportInfoStatus:");
      statusBuilder.append(transportStatus);
      AppUtils.logInfo("DlnaPlayerManager", statusBuilder.toString());
      // Before playback begins, failure means the renderer reported ERROR_OCCURRED with STOPPED,
      // the state is already 5, or more than 16 s passed without TRANSITIONING or PLAYING.
      if(!this.played) {
         boolean fileNotSupport = "STOPPED".equals(result) && "ERROR_OCCURRED".equals(this.transportInfo.ssid) || this.status == 5;
         boolean timedOut = System.currentTimeMillis() - this.transportSucTime > 16000L && !"TRANSITIONING".equals(result) && !"PLAYING".equals(result);
         boolean failed = fileNotSupport || timedOut;

         AppUtils.logInfo("DlnaPlayerManager", "query status failed:" + failed + "  fileNotSupport:" + fileNotSupport);
         if(failed) {
            this.status = 5;
            this.postStatus(300002);
            notify = false;
         }
      } else if(TextUtils.isEmpty(result)) {
         if(++this.connectBreakTimes > 6) {
            AppUtils.logInfo("DlnaPlayerManager", "mConnectBreakTimes max,call onDisconnect");
            this.disconnect(this.device);
            this.enableQueryStatus = false;
         }

         notify = false;
      } else {
         this.connectBreakTimes = 0;
      }

      if(oldStatus == 1 && notify && this.status == 3) {
         AppUtils.logInfo("DlnaPlayerManager", "t_projection_dlna_start_succ ,DlnaHelper.selectDevice(" + this.device.getName() + ")");
      }

      if(notify) {
         this.postStatus(0);
         // When playback has stopped, a DispatchRunnable with code 7 is queued behind the status
         // post on the handler thread.
         if(this.status == 4) {
            this.handler.post(new DispatchRunnable(this, 7));
         }
      }

      return result;
   }

   public final void queryPosition(RendererControl control, UpnpDevice renderer) {
      // Runs only while playing. The holder is cleared first, so a failed query cannot leave an
      // older position to be parsed.
      if(this.status == 3) {
         WifiSsidTag info = this.positionInfo;
         info.ssid = null;
         info.gateway = null;
         boolean success = false;
         if(renderer != null) {
            UpnpService service = renderer.getService("urn:schemas-upnp-org:service:AVTransport:1");
            if(service != null) {
               UpnpAction action = service.getAction("GetPositionInfo");
               if(action != null) {
                  action.setArgument("InstanceID", "0");
                  // control.updateTime is refreshed only when it is more than 10 minutes old.
                  if(System.currentTimeMillis() - control.updateTime > 600000L) {
                     control.updateTime = System.currentTimeMillis();
                  }

                  if(action.execute()) {
                     String trackDuration = action.getOutArgument("TrackDuration");
                     String relTime = action.getOutArgument("RelTime");
                     // Renderers that answer NOT_IMPLEMENTED for RelTime are marked as lacking
                     // relative seek, and AbsTime is used instead.
                     if("NOT_IMPLEMENTED".equals(relTime)) {
                        control.relativeSeek = false;
                        relTime = action.getOutArgument("AbsTime");
                     }

                     info.ssid = relTime;
                     info.gateway = trackDuration;
                     success = true;
                  }
               }
            }
         }

         TsVideoInfo video = this.videoInfo;
         long videoDuration = video != null ? video.duration : -1L;
         StringBuilder builder = new StringBuilder("doQueryPosition()=").append(success).append(" newPos=").append(this.positionInfo.ssid).append(" newDuration=").append(this.positionInfo.gateway).append(" oldPos=").append(this.devicePosition).append(" oldDuration=").append(this.duration).append(" vInfoDuration=").append(videoDuration).append(" status=").append(this.status).append(" lastSetPosTime=").append(this.lastSetPosTime).append(" DontUpdatePos=").append(this.dontUpdatePos).append(" mTransportSucTime:");
         AppUtils.logInfo("DlnaPlayerManager", builder.append(this.transportSucTime).append(" now:").append(System.currentTimeMillis()).toString());
         if(success && this.status == 3) {
            int newDuration = parseTime(this.positionInfo.gateway);
            if(newDuration <= 0 && this.duration == 0) {
               // Fall back to the media duration when the track reports none.
               String mediaDuration = null;
               if(renderer != null) {
                  UpnpService service = renderer.getService("urn:schemas-upnp-org:service:AVTransport:1");
                  if(service != null) {
                     UpnpAction action = service.getAction("GetMediaInfo");
                     if(action != null) {
                        action.setArgument("InstanceID", "0");
                        if(System.currentTimeMillis() - control.updateTime > 600000L) {
                           control.updateTime = System.currentTimeMillis();
                        }

                        if(action.execute()) {
                           mediaDuration = action.getOutArgument("MediaDuration");
                        }
                     }
                  }
               }

               newDuration = parseTime(mediaDuration);
            }

            // Only a positive parsed duration replaces the stored one. devicePosition is always
            // replaced, and becomes 0 when the time string does not parse.
            if(newDuration > 0) {
               this.duration = newDuration;
            }

            this.devicePosition = parseTime(this.positionInfo.ssid);
            // While a seek from setPosition is still queued, the poll updates the fields without
            // posting status.
            if(!this.dontUpdatePos) {
               this.postStatus(0);
            }
         }
      }
   }

   public final void queryVolume(RendererControl control, UpnpDevice renderer) {
      String volume = null;
      if(renderer != null) {
         UpnpService service = renderer.getService("urn:schemas-upnp-org:service:RenderingControl:1");
         if(service != null) {
            UpnpAction action = service.getAction("GetVolume");
            if(action != null) {
               action.setArgument("InstanceID", "0");
               action.setArgument("Channel", "Master");
               // control.lastSetTime is refreshed only when it is more than 10 minutes old.
               if(System.currentTimeMillis() - control.lastSetTime > 600000L) {
                  control.lastSetTime = System.currentTimeMillis();
               }

               if(action.execute()) {
                  volume = action.getOutArgument("CurrentVolume");
               }
            }
         }
      }

      AppUtils.logInfo("DlnaPlayerManager", "doQueryVolume()=" + volume + " , status=" + this.status);
      try {
         // The controller and listener are updated only when the renderer's CurrentVolume differs
         // from the stored percent and a listener is set. A non-numeric answer is caught and
         // ignored.
         if(!TextUtils.isEmpty(volume)) {
            VolumeController controller = VolumeHolder.controller;
            int percent = ((Volume)controller.volume).percent;
            int parsed = Integer.parseInt(volume);
            if(percent != parsed && this.volumeListener != null) {
               controller.setVolume(parsed);
               this.volumeListener.dispatchVolumeChange((Volume)controller.volume);
            }
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }
   }

   public final void postStatus(int code) {
      // The task goes onto the handler thread, so it runs after the message being handled now.
      DispatchTask task = new DispatchTask(code, 4, this);
      this.handler.post(task);
   }

   /**
    * Polling stops first, through the flag and by removing queued message 10, so a poll already
    * queued cannot restart it. With stopDevice set, message 4 carries the current device, so the
    * stop reaches it even if the device field changes later.
    */
   public final void reset(boolean stopDevice) {
      this.enableQueryStatus = false;
      this.connectBreakTimes = 0;
      this.handler.removeMessages(10);
      StringBuilder builder = (new StringBuilder("stop reset=true, stopDevice=")).append(stopDevice);
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
      this.status = 0;
      this.duration = 0;
      this.devicePosition = 0;
      this.connectBreakTimes = 0;
      this.played = false;
      this.transportSucTime = 0L;
      this.pendingPosition = -1;
      this.dontUpdatePos = false;
      if(stopDevice) {
         this.status = 0;
         this.handler.obtainMessage(4, this.device).sendToTarget();
      }

   }

   public final void doStop(RendererControl control, UpnpDevice renderer) {
      long start = System.currentTimeMillis();
      // A failed stop is retried only when the first attempt returned within 3 s.
      boolean stopped = RendererControl.stop(renderer);
      if(!stopped && System.currentTimeMillis() - start <= 3000L) {
         stopped = RendererControl.stop(renderer);
      }

      StringBuilder builder = new StringBuilder("handleMessage(STOP)=");
      builder.append(stopped);
      builder.append(", renderer=");
      builder.append(renderer);
      builder.append("(");
      builder.append(renderer != null ? renderer.getFriendlyName() : null);
      builder.append("), status=");
      builder.append(this.status);
      builder.append(", SLEEP_AFTER_STOP=3000");
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
      if(stopped) {
         // Wait up to 3 seconds for the renderer to report STOPPED.
         long waitStart = System.currentTimeMillis();
         // Checks the state every 100 ms. This blocks the handler thread, so no other message runs
         // during the wait. An interrupt ends the wait early.
         do {
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
               e.printStackTrace();
               return;
            }
         } while(!"STOPPED".equals(control.getTransportInfo(renderer, (WifiSsidTag)null)) && System.currentTimeMillis() - waitStart <= 3000L);
      }
   }

   /**
    * Works only while playing or paused, and only for a non-negative position. devicePosition is
    * set at once, so quick repeated steps add up before the renderer answers. For example, from
    * 100, two speed calls give 115 and then 130. dontUpdatePos holds back position reports until
    * message 7 runs.
    */
   public final void setPosition(int position) {
      StringBuilder builder = (new StringBuilder("setPosition(pos=")).append(position).append(") devPos=");
      builder.append(this.devicePosition);
      AppUtils.logInfo("DlnaPlayerManager", builder.toString());
      if((this.status == 3 || this.status == 2) && position >= 0) {
         this.devicePosition = position;
         this.pendingPosition = -1;
         this.dontUpdatePos = true;
         this.handler.obtainMessage(7, 0, position).sendToTarget();
      }

   }
}
