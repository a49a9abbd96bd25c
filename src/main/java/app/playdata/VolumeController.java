/*
 * Shared controller whose untyped fields hold different objects depending on the constructor and
 * the methods used, such as volume state, phone info, a session id, cached identifier records, a
 * support flag and helper objects. getInstance builds a default-mode instance whose fields hold
 * four IdRecords. fetchOpenId fills those records from a content provider through readQueryResult,
 * while isOpenIdSupported caches in supported whether that provider answers. The volume,
 * phone-info, session and metadata methods cast the same fields to Volume, PhoneInfo, String, a
 * map or other types, so each requires that its field currently holds that type. initVolume
 * publishes this instance as AppContextHolder.playData.
 */
package app.playdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import androidx.appcompat.widget.ResourceManagerInternal;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.Volume;

import provider.QueryResult;

import app.AppContextHolder;
import app.callbacks.ErrorLogger;
import app.common.CommonHelper;
import app.dlna.AppUtils;
import app.push.VolumeUtils;
import receiver.OpenIdChangeReceiver;

import java.util.HashMap;
import java.util.UUID;

public final class VolumeController {
  /**
   * Written by getInstance; volatile so a thread that reads it sees the instance that was stored.
   */
  public static volatile VolumeController instance;
  /**
   * Each untyped field holds whatever the constructor or a setter last put there; for example
   * volume is a Volume for the volume methods, the udid IdRecord in default mode, or an int array
   * in mode 1.
   */
  public Object volume;
  public Object phoneInfo;
  public Object sessionId;
  public Object aaidRecord;
  /**
   * Holds a Boolean cache for isOpenIdSupported, a clone of the user set by setPhoneInfo, or a
   * pending broadcast result for disconnectMediaBrowser.
   */
  public Object supported;
  /**
   * Holds the registered change receiver, the session string read by getPhoneInfo, the map used by
   * putMetadata, or a media browser, depending on which methods are used.
   */
  public Object metadata;
  public Object tvInfo;

  /**
   * Mode 1 stores the int arrays of drawable ids that appcompat's tint lookup matched (that lookup
   * is appcompat's own and not carried here). Any other mode stores four IdRecords for fetchOpenId
   * and getIdRecord.
   */
  public VolumeController(int mode) {
    switch (mode) {
      case 1:
        volume = new int[]{2131230842, 2131230840, 2131230766};
        phoneInfo = new int[]{2131230790, 2131230825, 2131230797, 2131230792, 2131230793, 2131230796, 2131230795};
        aaidRecord = new int[]{2131230839, 2131230841, 2131230783, 2131230835, 2131230836, 2131230837, 2131230838};
        sessionId = new int[]{2131230815, 2131230781, 2131230814};
        supported = new int[]{2131230833, 2131230843};
        metadata = new int[]{2131230769, 2131230775, 2131230770, 2131230776};
        break;
      // Mode 0 from getInstance lands here; getIdRecord maps each key string back to the field
      // holding its record.
      default:
        volume = new IdRecord("udid");
        phoneInfo = new IdRecord("oaid");
        sessionId = new IdRecord("vaid");
        aaidRecord = new IdRecord("aaid");
        break;
    }
  }

  /**
   * Returns the shared instance, building a default-mode controller on the first call.
   */
  public static final VolumeController getInstance() {
    if (instance == null) {
      synchronized (VolumeController.class) {
        instance = new VolumeController(0);
      }
    }
    return instance;
  }

  /**
   * Reads the first row of the cursor into a QueryResult; any column the cursor lacks keeps its
   * default of null value, code 0, or an expiry one day (86400000 ms) from now.
   */
  public static QueryResult readQueryResult(Cursor cursor) {
    QueryResult result = new QueryResult();
    result.value = null;
    result.code = 0;
    result.expired = System.currentTimeMillis() + 86400000L;
    // A null cursor yields all defaults, and a closed cursor returns them before any row is read.
    if (cursor != null) {
      if (cursor.isClosed()) {
        return result;
      }
      cursor.moveToFirst();
      int index = cursor.getColumnIndex("value");
      if (index >= 0) {
        result.value = cursor.getString(index);
      }
      index = cursor.getColumnIndex("code");
      if (index >= 0) {
        result.code = cursor.getInt(index);
      }
      index = cursor.getColumnIndex("expired");
      if (index >= 0) {
        result.expired = cursor.getLong(index);
      }
    }
    return result;
  }

  /**
   * Linear scan that returns true on the first match; an empty array gives false.
   */
  public static boolean containsId(int[] ids, int id) {
    for (int item : ids) {
      if (item == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a three-layer drawable for a progress bar from two drawables scaled to the given
   * dimension: the first serves as the background and as a horizontally repeating progress layer,
   * the second as the secondary progress layer.
   */
  public static LayerDrawable createProgressDrawable(ResourceManagerInternal resourceManager, Context context, int dimenId) {
    BitmapDrawable secondaryDrawable;
    BitmapDrawable backgroundDrawable;
    BitmapDrawable progressDrawable;
    int size = context.getResources().getDimensionPixelSize(dimenId);
    Drawable fullDrawable = resourceManager.getDrawable(context, 2131230829);
    Drawable halfDrawable = resourceManager.getDrawable(context, 2131230830);
    // A bitmap drawable already at the target size is used as is; any other drawable is rendered
    // into a new square ARGB_8888 bitmap of that size.
    if (fullDrawable instanceof BitmapDrawable && fullDrawable.getIntrinsicWidth() == size && fullDrawable.getIntrinsicHeight() == size) {
      backgroundDrawable = (BitmapDrawable) fullDrawable;
      // The progress layer wraps the same bitmap in its own drawable, so setting its tile mode
      // leaves the background layer untouched.
      progressDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
    } else {
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      fullDrawable.setBounds(0, 0, size, size);
      fullDrawable.draw(canvas);
      BitmapDrawable scaledDrawable = new BitmapDrawable(bitmap);
      progressDrawable = new BitmapDrawable(bitmap);
      backgroundDrawable = scaledDrawable;
    }
    // Repeats the image along x to fill the layer's width.
    progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
    if (halfDrawable instanceof BitmapDrawable && halfDrawable.getIntrinsicWidth() == size && halfDrawable.getIntrinsicHeight() == size) {
      secondaryDrawable = (BitmapDrawable) halfDrawable;
    } else {
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      halfDrawable.setBounds(0, 0, size, size);
      halfDrawable.draw(canvas);
      secondaryDrawable = new BitmapDrawable(bitmap);
    }
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
    // These platform ids let a ProgressBar find its background, secondary progress and progress
    // layers.
    layerDrawable.setId(0, android.R.id.background);
    layerDrawable.setId(1, android.R.id.secondaryProgress);
    layerDrawable.setId(2, android.R.id.progress);
    return layerDrawable;
  }

  /**
   * Sets the volume from a percentage and derives the step value from max; a negative percent
   * returns the state unchanged.
   */
  public Volume setVolume(int percent) {
    if (percent < 0)
      return (Volume) volume;
    // With no known max (zero or below), max falls back to 100 and value starts at the percent
    // itself.
    if (((Volume) volume).max <= 0) {
      ((Volume) volume).value = percent;
      ((Volume) volume).max = 100;
    }
    // Only a changed percent recomputes value as round(max*percent/100); for example max 15 and
    // percent 50 gives round(7.5) = 8.
    if (((Volume) volume).percent != percent) {
      ((Volume) volume).percent = percent;
      int max = ((Volume) volume).max;
      ((Volume) volume).value = (percent < 0 || max <= 0) ? 0 : Math.round((float) (max * percent) / 100.0F);
    }
    AppUtils.logInfo("PlayData", "setVolume:" + ((Volume) volume).toString());
    return (Volume) volume;
  }

  /**
   * Returns the record's cached value while its expiry lies in the future. Otherwise it queries
   * the open-id content provider with the record's key as the selection argument, stores the
   * returned value and expiry in the record, and returns the value.
   */
  public String fetchOpenId(Context context, IdRecord id) {
    String key = id.key;
    if (id.expiryMillis > System.currentTimeMillis()) {
      return id.value;
    }
    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(uri, null, null, new String[]{key}, null);
      // With no cursor the provider did not answer. The support flag is refreshed, where the first
      // call reads the cache unless it is unset and the second forces a new query, and null is
      // returned.
      if (cursor == null) {
        isOpenIdSupported(context, false);
        isOpenIdSupported(context, true);
        return null;
      }
      QueryResult result = readQueryResult(cursor);
      String value = (String) result.value;
      id.value = value;
      id.expiryMillis = result.expired;
      // A code other than 1000 registers for change broadcasts and, when the cached support check
      // gives false, forces a fresh check; the value is returned either way.
      if (result.code != 1000) {
        registerOpenIdReceiver(context);
        if (isOpenIdSupported(context, false)) {
          return value;
        }
        isOpenIdSupported(context, true);
        return value;
      }
      return value;
    } catch (Exception e) {
      if (cursor != null) {
        return null;
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * Maps an id type to the IdRecord field it uses in default mode; an unknown type gives null.
   */
  public IdRecord getIdRecord(String idType) {
    Object record = null;
    if ("oaid".equals(idType)) {
      record = phoneInfo;
    } else if ("vaid".equals(idType)) {
      record = sessionId;
    } else if ("aaid".equals(idType)) {
      record = aaidRecord;
    } else if ("udid".equals(idType)) {
      record = volume;
    }
    return (IdRecord) record;
  }

  /**
   * Registers one OpenIdChangeReceiver for the open-id change action and requires senders to hold
   * the matching permission. The receiver is kept in metadata so later calls skip registration,
   * and the lock stops concurrent callers from registering twice.
   */
  public void registerOpenIdReceiver(Context context) {
    synchronized (this) {
      if ((OpenIdChangeReceiver) metadata == null) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE");
        OpenIdChangeReceiver receiver = new OpenIdChangeReceiver();
        metadata = receiver;
        context.registerReceiver(receiver, filter, "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE", null);
      }
    }
  }

  /**
   * Stores the phone info, creating an empty one for null. A missing guid is filled from
   * CommonHelper.userAgent, else from the inner id saved in shared preferences, else from a new
   * random UUID that is saved for later runs.
   */
  public void setPhoneInfo(PhoneInfo messageEvent) {
    AppUtils.logDebug("PlayData", "setPhoneInfo:" + messageEvent);
    if (messageEvent == null)
      messageEvent = new PhoneInfo();
    if (TextUtils.isEmpty(messageEvent.guid)) {
      if (TextUtils.isEmpty(CommonHelper.userAgent)) {
        CommonHelper.userAgent = VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE).getString("inner_id", null);
      }
      if (TextUtils.isEmpty(CommonHelper.userAgent)) {
        CommonHelper.userAgent = UUID.randomUUID().toString();
        VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE).edit().putString("inner_id", CommonHelper.userAgent).apply();
      }
      messageEvent.guid = CommonHelper.userAgent;
    }
    PhoneInfo previousInfo = (PhoneInfo) phoneInfo;
    phoneInfo = messageEvent;
    ((PhoneInfo) phoneInfo).appid = CommonHelper.serverHost;
    CommonHelper.hostName = ((PhoneInfo) phoneInfo).guid;
    // supported keeps a clone of the user, or null when there is none. When the user id differs
    // from the previous info's, the session string in metadata is cleared so getPhoneInfo stops
    // applying it.
    if (((PhoneInfo) phoneInfo).user != null) {
      supported = ((PhoneInfo) phoneInfo).user.clone();
      if (previousInfo != null && previousInfo.user != null && !TextUtils.equals(previousInfo.user.vuserid, ((PhoneInfo) phoneInfo).user.vuserid)) {
        metadata = "";
      }
    } else {
      supported = null;
    }
  }

  /**
   * Returns whether the open-id provider reports support and caches the answer as a Boolean in
   * supported. The cache is used unless it is unset or forceRefresh is true.
   */
  public boolean isOpenIdSupported(Context context, boolean forceRefresh) {
    boolean result = false;
    if (supported == null || forceRefresh) {
      int available = 1;
      // A null context, or a provider authority that does not resolve, caches false without
      // querying.
      if (context != null) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
          available = 0;
        }
        if (packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) == null) {
          available = 0;
        }
      } else {
        available = 0;
      }
      if (available == 0) {
        supported = Boolean.FALSE;
      } else {
        Cursor cursor = null;
        try {
          Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
          cursor = context.getContentResolver().query(uri, null, null, new String[]{"supported"}, null);
          if (cursor == null) {
            supported = Boolean.FALSE;
          } else {
            // A value string of "0" counts as supported; any other value, including null, caches
            // false.
            String value = (String) readQueryResult(cursor).value;
            Boolean supportedValue = "0".equals(value);
            supported = supportedValue;
            result = supportedValue.booleanValue();
          }
        } catch (Exception e) {
          if (cursor != null) {
            return false;
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    } else {
      result = ((Boolean) supported).booleanValue();
    }
    return result;
  }

  /**
   * Adds an entry to the map held in metadata; without a map it hands an illegal-state error to
   * ErrorLogger instead.
   */
  public void putMetadata(String key, String value) {
    HashMap<String, String> map = (HashMap<String, String>) metadata;
    if (map != null) {
      map.put(key, value);
    } else {
      ErrorLogger.throwIllegalState("Property \"autoMetadata\" has not been set");
    }
  }

  /**
   * Lowers value one step with a floor of zero and recomputes percent from value and max;
   * synchronized with volumeUp so concurrent steps do not interleave.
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
   * Raises value one step, capped at max, so at max 15 and value 15 it stays 15, then recomputes
   * percent.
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
   * Disconnects the media browser held in metadata (which first unregisters its callback messenger
   * when connected) and finishes the pending broadcast result held in supported.
   */
  public void disconnectMediaBrowser() {
    ((MediaBrowserCompat) this.metadata).disconnect();
    ((BroadcastReceiver.PendingResult) this.supported).finish();
  }

  /**
   * Returns the stored info after copying a non-empty session string from metadata into the user's
   * vusession; the cast requires metadata to hold a String or null.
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
   * Loads the last saved session id from shared preferences when the field is empty; the result
   * can still be null.
   */
  public String getSessionId() {
    if (TextUtils.isEmpty((String) sessionId)) {
      sessionId = VolumeUtils.getAppContext().getSharedPreferences("projection_aphone", Context.MODE_PRIVATE).getString("last_sessionId", null);
    }
    return (String) sessionId;
  }

  /**
   * Reads the music stream's maximum and current volume into the Volume held in volume, using 0
   * for either when no AudioManager is available. It then publishes this controller as
   * AppContextHolder.playData.
   */
  public void initVolume() {
    AudioManager audioManager = (AudioManager) VolumeUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    if (audioManager == null) {
      AppUtils.logWarn("VolumeUtil", "get AudioManager is null");
      ((Volume) volume).max = 0;
    } else {
      ((Volume) volume).max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    audioManager = (AudioManager) VolumeUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    if (audioManager == null) {
      AppUtils.logWarn("VolumeUtil", "get AudioManager is null");
      ((Volume) volume).value = 0;
    } else {
      ((Volume) volume).value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    AppUtils.logInfo("PlayData", "volume:" + ((Volume) volume).toString());
    AppContextHolder.playData = this;
  }

  /**
   * Leaves every field null.
   */
  public VolumeController() {}
}
