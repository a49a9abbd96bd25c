package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.entities.VideoQualityEntity;
import com.drabetro.zett.R;

/**
 * Picks the quality of a video (0 standard, 1 high, 2 higher) among the ones the video has, next to its button.
 */
public class VideoQualityPopup {
    private final PopupWindow popupWindow;
    private final View anchor;
    private final TextView[] levels = new TextView[3];
    private QualityListener qualityListener;

    public interface QualityListener {
        void onQualitySelected(int level, TextView text);
    }

    public VideoQualityPopup(Context context, View anchor, VideoQualityEntity files) {
        this.anchor = anchor;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xcc000000);
        int[] names = {R.string.video_standard, R.string.video_high, R.string.video_higher};
        // Without files, all three urls are null, so every choice is hidden.
        String[] urls = files == null ? new String[3] : new String[]{files.getSd(), files.getHd(), files.getEd()};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            final TextView text = new TextView(context);
            text.setText(names[i]);
            text.setTextColor(0xffffffff);
            text.setPadding(24, 12, 24, 12);
            // A quality without a url is hidden but keeps its slot, so the level passed on is
            // always 0, 1 or 2 by position.
            text.setVisibility(StringUtils.isEmpty(urls[i]) ? View.GONE : View.VISIBLE);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener hears of the choice.
                    dismiss();
                    if (qualityListener != null) {
                        qualityListener.onQualitySelected(level, text);
                    }
                }
            });
            levels[i] = text;
            layout.addView(text);
        }
        // The popup is focusable, so it takes key events while shown.
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    public void setQualityListener(QualityListener listener) {
        this.qualityListener = listener;
    }

    /** Shows the choices with the current level marked. */
    public void show(int currentLevel) {
        for (int i = 0; i < levels.length; i++) {
            // A current level outside 0..2 leaves no choice marked.
            levels[i].setSelected(i == currentLevel);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
