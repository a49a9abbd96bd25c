package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.LiveDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera positions ("shots") of a live stream in a row: a tap picks one and tells the callback its address.
 */
public class LiveShotView extends LinearLayout {
    private final List<String> urls = new ArrayList<>();
    private ShotCallback callback;
    private int selected;

    public interface ShotCallback {
        void onShotSelected(String url);
    }

    public LiveShotView(Context context) {
        super(context);
    }

    public LiveShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ShotCallback callback) {
        this.callback = callback;
    }

    public void setLiveDetail(LiveDetailItem liveDetail) {
        removeAllViews();
        urls.clear();
        // A new detail starts at the first shot without calling the callback.
        selected = 0;
        // A null detail or null stream list leaves the row empty, and getCurrentShotUrl then
        // returns null.
        List<LiveCommonEntity> streams = liveDetail == null ? null : liveDetail.getStream();
        if (streams == null) {
            return;
        }
        for (LiveCommonEntity stream : streams) {
            // The index is taken before adding, so it matches both this shot's url and its child
            // position.
            final int index = urls.size();
            // The m3u8 address is preferred, with the plain url as a fallback when it is empty.
            urls.add(StringUtils.isEmpty(stream.getM3u8()) ? stream.getUrl() : stream.getM3u8());
            TextView shot = new TextView(getContext());
            shot.setText(String.valueOf(index + 1));
            shot.setPadding(24, 12, 24, 12);
            shot.setSelected(index == 0);
            shot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(shot);
        }
    }

    private void select(int index) {
        // Tapping the shot already chosen does nothing, so the callback fires only on a real
        // change.
        if (index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (callback != null) {
            callback.onShotSelected(urls.get(index));
        }
    }

    public String getCurrentShotUrl() {
        return urls.isEmpty() ? null : urls.get(selected);
    }
}
