/*
 * Text view that renders a millisecond time as clock text and avoids layout passes when the text
 * width stays the same. setTime formats the value and smooths one-second jitter against the
 * previous call. For wrap-content width it also pads or trims edge spaces by gravity. It then sets
 * the text with requestLayout suppressed when the measured width is unchanged. setGravity and
 * setLayoutParams re-pad the text already shown.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration.durationview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.TimeUtils;

import java.util.Objects;

/**
 * 时长 {@link android.widget.TextView} 自定义实现<br/>
 * 文本宽度不变时跳过重新布局，并按 gravity 调整文本前后空格
 */
public class DurationTextView extends AppCompatTextView {
    /**
     * The last shown value in whole seconds, kept together with the wall-clock second at which it
     * was shown; formatDuration compares against both.
     */
    private long mLastDuration;
    private long mLastTime;
    private long mTimeMs;
    /**
     * True only while setText runs inside setTime, so the layout request raised by that call is
     * dropped.
     */
    private boolean mIsSkipLayout;

    public DurationTextView(Context context) {
        super(context, null);
        // Starts the text at 00:00; no layout params exist yet, so no padding is applied.
        setTime(0L);
    }

    public DurationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTime(0L);
    }

    public DurationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTime(0L);
    }

    public long getTime() {
        return mTimeMs;
    }

    public void setTime(long time) {
        mTimeMs = time;
        CharSequence lastText = getText();
        CharSequence text = formatDuration(time);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            text = adaptWrapContent(text);
        }

        // Unchanged text skips setText entirely. The flag wraps only that setText, so later layout
        // requests go through.
        if (!Objects.equals(text, lastText)) {
            mIsSkipLayout = !needRequestLayout(text, lastText);

            setText(text);

            mIsSkipLayout = false;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // A switch between fixed and wrap-content width changes which edge spaces the text should
        // carry.
        reAdaptWrapContent();
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        reAdaptWrapContent();
    }

    @Override
    public void requestLayout() {
        if (!mIsSkipLayout) {
            super.requestLayout();
        }
    }

    /**
     * 根据当前 {@link ViewGroup.LayoutParams} 重新调整已显示时长文本的前后空格
     */
    private void reAdaptWrapContent() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            // Widths other than wrap-content get no edge spaces at all.
            if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                text = resetBothSidesSpace(text, false, false);
            } else {
                text = adaptWrapContent(text);
            }
            if (!Objects.equals(text, getText())) {
                setText(text);
            }
        }
    }

    /**
     * 适配 {@link ViewGroup.LayoutParams#WRAP_CONTENT} 场景下的时长文本，按 gravity 调整前后空格
     *
     * @param text 给定需要格式化的时长文本
     */
    private CharSequence adaptWrapContent(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // Keeps a space on the side away from the alignment edge: left gravity gives "01:05 ",
        // right gravity gives " 01:05", and any other gravity gives " 01:05 ".
        if (matchGravities(Gravity.LEFT, Gravity.START)) {
            // <- d'm'm's's'
            text = resetBothSidesSpace(text, false, true);
        } else if (matchGravities(Gravity.RIGHT, Gravity.END)) {
            // d'm'm's's' ->
            text = resetBothSidesSpace(text, true, false);
        } else {
            // ->d'm'm's's'<-
            text = resetBothSidesSpace(text, true, true);
        }

        return text;
    }

    private boolean matchGravities(int xGravity, int startOrEndGravity) {
        int gravity = getGravity();
        // Compares whole bit patterns, so CENTER_HORIZONTAL (0x01) matches neither LEFT (0x03) nor
        // RIGHT (0x05), while FILL_HORIZONTAL (0x07) counts as LEFT.
        return (gravity & xGravity) == xGravity || (gravity & startOrEndGravity) == startOrEndGravity;
    }

    /**
     * 重置前后空格。
     */
    private CharSequence resetBothSidesSpace(CharSequence src, boolean prependSpace, boolean appendSpace) {
        // src must be non-empty, and both callers check this. Only one space is added or removed
        // per side: "  05" with prependSpace false becomes " 05".
        final int LEAD_SPACE = ' ';
        final int TRAIL_SPACE = ' ';
        int index = 0;

        boolean hasLeadSpace = LEAD_SPACE == src.charAt(index++);

        if (prependSpace && !hasLeadSpace) {
            src = " " + src;
        } else if (!prependSpace && hasLeadSpace) {
            src = src.subSequence(index, src.length());
        }

        index = src.length() - 1;
        boolean hasTrailSpace = TRAIL_SPACE == src.charAt(index);
        if (appendSpace && !hasTrailSpace) {
            src = src + " ";
        } else if (!appendSpace && hasTrailSpace) {
            src = src.subSequence(0, src.length() - 1);
        }

        return src;
    }

    /**
     * 判断是否应该调用 {@link #requestLayout()} 方法
     */
    private boolean needRequestLayout(CharSequence newText, CharSequence lastText) {
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (lp == null) {
            return true;
        }

        if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return true;
        }

        if (TextUtils.isEmpty(lastText)) {
            return true;
        }

        // In a proportional font "01:11" and "01:08" can differ in width even with equal length,
        // so the comparison uses measured pixels.
        return getPaint().measureText(lastText, 0, lastText.length())
                != getPaint().measureText(newText, 0, newText.length());
    }

    private String formatDuration(long timeMs) {
        long time = System.currentTimeMillis() / 1000;
        // Rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
        long currentDuration = Math.round(timeMs / 1000f);
        long diffDuration = currentDuration - mLastDuration;

        // 数据处理，区间内的切换在数据值容差范围内进行
        if (time == mLastTime + 1 && Math.abs(diffDuration) == 2) {
            currentDuration = mLastDuration + (diffDuration > 0 ? 1 : -1);
        } else if (time == mLastTime && Math.abs(diffDuration) == 1) {
            currentDuration = mLastDuration;
        }

        mLastDuration = currentDuration;
        mLastTime = time;

        return TimeUtils.doFormatDuration(currentDuration);
    }

}
