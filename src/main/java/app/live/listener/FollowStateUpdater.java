/*
 * Two-argument function that refreshes a StreamItemView's reservation UI from a Boolean flag. Type
 * 0 sets the text of mReserveHintTv. Any other type sets both the text and the background of
 * mSubscribeAddCalendarBtn. The first text resource is used only when the flag is true and a
 * calendar event exists for this user name, room id and user id; otherwise the fallback resources
 * are used.
 */
package app.live.listener;

import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.widget.StreamItemView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class FollowStateUpdater implements Function2 {
    public final StreamItemView streamView;
    public final String userName;
    public final long roomId;

    public final long userId;

    public FollowStateUpdater(StreamItemView streamView, long roomId, long userId, String userName, int type) {
        this.type = type;
        this.streamView = streamView;
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Chooses which view invoke updates. Both branches always return null.
     */
    public final int type;

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (type) {
            case 0:
                // o must be a non-null Boolean, because unboxing null in the if below throws
                // NullPointerException.
                Boolean isCalendar = (Boolean) o;
                List repest = (List) o2;
                if (isCalendar) {
                    // The calendar lookup runs only when the flag is true. A false flag falls
                    // straight through to the fallback text.
                    if (CommonUtils.hasCalendarEvent(streamView.getContext(), userName, roomId, userId)) {
                        streamView.mReserveHintTv.setText(streamView.getResources().getString(2131821515));
                        return null;
                    }
                }
                streamView.mReserveHintTv.setText(streamView.getResources().getString(2131821513));
                return null;
            default:
                Boolean follow = (Boolean) o;
                List reservations = (List) o2;
                // Same rule as type 0: the button shows the first text and background only when
                // the flag is true and the calendar event is found.
                if (follow) {
                    if (CommonUtils.hasCalendarEvent(streamView.getContext(), userName, roomId, userId)) {
                        streamView.mSubscribeAddCalendarBtn.setText(streamView.getResources().getString(2131821515));
                        streamView.mSubscribeAddCalendarBtn.setBackgroundResource(2131231367);
                        return null;
                    }
                }
                streamView.mSubscribeAddCalendarBtn.setText(streamView.getResources().getString(2131821514));
                streamView.mSubscribeAddCalendarBtn.setBackgroundResource(2131231370);
                return null;
        }
    }
}
