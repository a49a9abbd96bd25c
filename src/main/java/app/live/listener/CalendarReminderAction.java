/*
 * Runs as the callback of a calendar permission request. If permission is refused it only shows a
 * toast. If an event with the same title and times already exists, it only relabels the stream
 * item. Otherwise it finds or creates a local calendar, inserts the event and a zero-minute alert
 * reminder, and then marks the item's hint and button as added. The five fields are captured at
 * construction and read only inside invoke.
 */
package app.live.listener;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import com.drabetro.zett.R;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.widget.StreamItemView;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class CalendarReminderAction implements Function2 {
  public final StreamItemView streamItem;

  /**
   * Event start in epoch milliseconds, later written unchanged as DTSTART.
   */
  public final long startTime;

  public final long endTime;

  public final String title;

  /**
   * May be null; then nothing is written and the labels stay as they are, unless the event already
   * exists.
   */
  public final Activity activity;

  public CalendarReminderAction(StreamItemView streamItem, long startTime, long endTime, String title,
      Activity activity) {
    this.streamItem = streamItem;
    this.startTime = startTime;
    this.endTime = endTime;
    this.title = title;
    this.activity = activity;
  }

  @Override
  public Object invoke(Object value1, Object value2) {
    // The first argument must be a Boolean and the second a List; the list is cast but never read,
    // and a null flag would fail when unboxed in the next test.
    Boolean isGranted = (Boolean) value1;
    List<?> reservations = (List<?>) value2;
    if (isGranted) {
      // Duplicate check: an existing event with the same title, start and end only changes the
      // labels, so repeated taps do not add copies.
      if (CommonUtils.hasCalendarEvent(streamItem.getContext(), title, startTime, endTime)) {
        streamItem.mReserveHintTv.setText(streamItem.getResources()
            .getString(com.drabetro.zett.R.string.lb_already_add));
        if (streamItem.mSubscribeAddCalendarBtn != null) {
          streamItem.mSubscribeAddCalendarBtn.setText(streamItem.getResources()
              .getString(com.drabetro.zett.R.string.lb_already_add));
        }
      } else {
        String description = streamItem.mStreamInfo.getShareUrl();
        if (activity != null) {
          // A negative id means no usable calendar was found, so one is created below.
          int calId = CommonUtils.getCalendarId(activity);
          if (calId < 0) {
            TimeZone tz = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "zett");
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, "zett");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.drabetro.zett");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "示例资讯");
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff0000ff);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "zett");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            // The calendar provider accepts new calendar rows only from a sync adapter, so the URI
            // carries the caller-is-sync-adapter flag together with the same account name and type
            // as the values.
            Uri calendarUri =
                Uri.parse(CalendarContract.Calendars.CONTENT_URI.toString())
                    .buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "zett")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        "com.drabetro.zett")
                    .build();
            Uri result = activity.getContentResolver()
                .insert(calendarUri, value);
            // The id parsed from the returned URI only checks for success, and the id is then
            // looked up again. A null URI or a negative parsed id leaves calId at -1, which skips
            // the event insert.
            calId = ((result == null) ? -1 : ContentUris.parseId(result)) >= 0 ?
                CommonUtils.getCalendarId(activity) : -1;
          }

          if (calId >= 0) {
            // Passing the millisecond values through a Calendar gives back the same numbers, so
            // start equals startTime and end equals endTime.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(startTime);
            long start = mCalendar.getTime()
                .getTime();
            mCalendar.setTimeInMillis(endTime);
            long end = mCalendar.getTime()
                .getTime();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);//设置是否有提醒
            // The event zone is a fixed name, not the device default zone used when the calendar
            // is created.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
            Uri newEvent =
                activity.getContentResolver()
                    .insert(Uri.parse("content://com.android.calendar/events"),
                        event);
            // A null URI means the event insert failed; then no reminder is added and the labels
            // and toast are skipped.
            if (newEvent != null) {
              ContentValues reminders = new ContentValues();
              reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
              // Zero minutes makes the alert fire at the event start.
              reminders.put(CalendarContract.Reminders.MINUTES, 0);
              reminders.put(CalendarContract.Reminders.METHOD,
                  CalendarContract.Reminders.METHOD_ALERT);
              Uri newReminder =
                  activity.getContentResolver()
                      .insert(Uri.parse("content://com.android.calendar/reminders"),
                          reminders);
              // Labels change only after both the event row and the reminder row exist. Only this
              // path also greys the button with the disabled badge background.
              if (newReminder != null) {
                streamItem.mReserveHintTv.setText(streamItem.getResources()
                    .getString(com.drabetro.zett.R.string.lb_already_add));
                if (streamItem.mSubscribeAddCalendarBtn != null) {
                  streamItem.mSubscribeAddCalendarBtn.setText(streamItem.getResources()
                      .getString(com.drabetro.zett.R.string.lb_already_add));
                  streamItem.mSubscribeAddCalendarBtn.setBackgroundResource(
                      R.drawable.item_badge_disable_background);
                }
                ToastUtils.showToast(
                    streamItem.getResources()
                        .getString(com.drabetro.zett.R.string.lb_reminder_success));
              }
            }
          }
        }
      }
    } else {
      // Permission was denied, so the calendar is never touched.
      ToastUtils.showToast(streamItem.getResources()
          .getString(com.drabetro.zett.R.string.lb_reminder_permission));
    }
    // Every path returns null.
    return null;
  }
}
