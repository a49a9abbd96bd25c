package app.playdata;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.Volume;
import app.common.CommonHelper;
import app.dlna.AppUtils;
import app.push.VolumeUtils;
import java.util.UUID;

/**
 * The six Object fields hold different types depending on the constructor mode and the caller.
 * Each method casts them to the type it expects and throws ClassCastException when they hold
 * something else.
 */
public final class VolumeController {
  public static volatile VolumeController instance;
  public Object volume;
  public Object phoneInfo;
  public Object sessionId;
  public Object aaidRecord;
  public Object supported;
  public Object metadata;
  public Object tvInfo;

  /**
   * Takes a percentage; a negative value returns the volume unchanged. A max of 0 or less is
   * replaced by 100. Example: max 15 and 40 % give value round(6.0) = 6.
   */
  public Volume setVolume(int i2) {
    if (i2 < 0)
      return (Volume) volume;
    if (((Volume) volume).max <= 0) {
      ((Volume) volume).value = i2;
      ((Volume) volume).max = 100;
    }
    if (((Volume) volume).percent != i2) {
      ((Volume) volume).percent = i2;
      int i3 = ((Volume) volume).max;
      ((Volume) volume).value = (i2 < 0 || i3 <= 0) ? 0 : Math.round((float) ((float) (i3 * i2) / 100.0F));
    }
    AppUtils.logInfo("PlayData", "setVolume:" + ((Volume) volume).toString());
    return (Volume) volume;
  }

  /**
   * A null event becomes an empty PhoneInfo. A missing guid comes from the cached id, then from
   * the "inner_id" preference, and otherwise from a new random UUID. That UUID is persisted, so
   * the guid stays the same across runs.
   */
  public void setPhoneInfo(PhoneInfo messageEvent) {
    AppUtils.logDebug("PlayData", "setPhoneInfo:" + messageEvent);
    if (messageEvent == null)
      messageEvent = new PhoneInfo();
    if (TextUtils.isEmpty(messageEvent.guid)) {
      if (TextUtils.isEmpty(CommonHelper.userAgent)) {
        CommonHelper.userAgent = VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", 0).getString("inner_id", null);
      }
      if (TextUtils.isEmpty(CommonHelper.userAgent)) {
        CommonHelper.userAgent = UUID.randomUUID().toString();
        VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", 0).edit().putString("inner_id", CommonHelper.userAgent).apply();
      }
      messageEvent.guid = CommonHelper.userAgent;
    }
    PhoneInfo info1 = (PhoneInfo) phoneInfo;
    phoneInfo = messageEvent;
    ((PhoneInfo) phoneInfo).appid = CommonHelper.serverHost;
    CommonHelper.hostName = ((PhoneInfo) phoneInfo).guid;
    if (((PhoneInfo) phoneInfo).user != null) {
      // supported holds a clone of the user, or null when there is no user.
      supported = ((PhoneInfo) phoneInfo).user.clone();
      if (info1 != null && info1.user != null && !TextUtils.equals(info1.user.vuserid, ((PhoneInfo) phoneInfo).user.vuserid)) {
        // An empty string drops the stored session when the user id changes, so getPhoneInfo stops
        // copying it.
        metadata = "";
      }
    } else {
      supported = null;
    }
  }

  /**
   * Steps down one unit, clamped at 0, then derives percent from value and max. It locks on this,
   * like volumeUp.
   */
  public synchronized Volume volumeDown() {
    ((Volume) volume).value--;
    if (((Volume) volume).value < 0) {
      ((Volume) volume).value = 0;
    }
    ((Volume) volume).percent = VolumeUtils.percentOf(((Volume) volume).value, ((Volume) volume).max);
    AppUtils.logInfo("PlayData", "volumeDown:" + ((Volume) volume).toString());
    return (Volume) volume;
  }

  /**
   * Steps up one unit and clamps at max.
   */
  public synchronized Volume volumeUp() {
    ((Volume) volume).value++;
    if (((Volume) volume).value > ((Volume) volume).max) {
      ((Volume) volume).value = ((Volume) volume).max;
    }
    ((Volume) volume).percent = VolumeUtils.percentOf(((Volume) volume).value, ((Volume) volume).max);
    AppUtils.logInfo("PlayData", "volumeUp:" + ((Volume) volume).toString());
    return (Volume) volume;
  }

  /**
   * Copies the stored session string onto the held user, changing that PhoneInfo in place.
   */
  public PhoneInfo getPhoneInfo() {
    PhoneInfo messageEvent = (PhoneInfo) phoneInfo;
    if (!TextUtils.isEmpty((String) metadata) && messageEvent != null && messageEvent.user != null) {
      messageEvent.user.vusession = (String) metadata;
    }
    AppUtils.logDebug("PlayData", "getPhoneInfo:" + messageEvent);
    return messageEvent;
  }

  /**
   * Falls back to the persisted "last_sessionId" only when empty; the result can still be null or
   * empty.
   */
  public String getSessionId() {
    if (TextUtils.isEmpty((String) sessionId)) {
      sessionId = VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", 0).getString("last_sessionId", null);
    }
    return (String) sessionId;
  }

  /**
   * Reads the max and then the current level of stream 3. A missing AudioManager makes the value
   * read from it 0.
   */
  public void initVolume() {
    AudioManager audioManager = (AudioManager) VolumeUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    if (audioManager == null) {
      AppUtils.logWarn("VolumeUtil", "get AudioManager is null");
      ((Volume) volume).max = 0;
    } else {
      ((Volume) volume).max = audioManager.getStreamMaxVolume(3);
    }
    audioManager = (AudioManager) VolumeUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    if (audioManager == null) {
      AppUtils.logWarn("VolumeUtil", "get AudioManager is null");
      ((Volume) volume).value = 0;
    } else {
      ((Volume) volume).value = audioManager.getStreamVolume(3);
    }
    AppUtils.logInfo("PlayData", "volume:" + ((Volume) volume).toString());
  }

  /**
   * Leaves every field null.
   */
  public VolumeController() {}
}
