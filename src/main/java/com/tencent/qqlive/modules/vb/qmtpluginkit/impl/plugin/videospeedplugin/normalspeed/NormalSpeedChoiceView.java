/*
 * Shows a wrapping row of speed buttons and reports the speed of a tapped button to an
 * ISpeedChoiceChangeListener. initView inflates one of two layouts once and registers the five
 * fixed speeds. initSpeedButtons then decides, from casting state and the TV's maximum speed,
 * whether the 2X and 3X buttons join them. Every method shares mSpeedBtn and mSpeedBtnCount: only
 * the first mSpeedBtnCount entries are live, and each carries its speed as a Float tag that
 * onClick and setSpeedPlayChoice read back. initView must run before initSpeedButtons, because
 * initView looks up the 2X and 3X views.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.qqlive.plugin.playrate.ISpeedChoiceChangeListener;

@QAPMInstrumented
public class NormalSpeedChoiceView extends FlexboxLayout implements View.OnClickListener {
    private final static String TAG = "VideoDetailSpeedChoiceView";

    private View mRootView;
    private ISpeedChoiceChangeListener mSpeedChoiceChangeListener;
    /**
     * Seven slots: indices 0 to 4 hold the fixed speeds, and 2X and 3X fill later slots only when
     * enabled. Entries at or beyond mSpeedBtnCount are ignored.
     */
    private final View[] mSpeedBtn = new View[7];
    private int mSpeedBtnCount = mSpeedBtn.length;
    private View mSpeed2XBtn;
    private View mSpeed3XBtn;

    private boolean showSpeed2xEnable(boolean dlnaCasting, float mTVMaxSpeed) {
        return !dlnaCasting || (dlnaCasting && mTVMaxSpeed >= 2.0F);
    }


    private boolean showSpeed3xEnable(boolean dlnaCasting, float mTVMaxSpeed) {
        // Without casting, 3X needs Android P or later; while casting, it needs a TV maximum of at
        // least 3.0, whatever the Android version.
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && !dlnaCasting) || (dlnaCasting && mTVMaxSpeed >= 3.0F);
    }


    public NormalSpeedChoiceView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    private void initSpeedView() {
        mSpeedBtn[0] = mRootView.findViewById(R.id.speed_play_1x);
        mSpeedBtn[0].setTag(1.0F);
        mSpeedBtn[1] = mRootView.findViewById(R.id.speed_play_1_2_5x);
        mSpeedBtn[1].setTag(1.25F);
        mSpeedBtn[2] = mRootView.findViewById(R.id.speed_play_1_5x);
        mSpeedBtn[2].setTag(1.5F);
        mSpeedBtn[3] = mRootView.findViewById(R.id.speed_play_0_5x);
        mSpeedBtn[3].setTag(0.5F);
        mSpeedBtn[4] = mRootView.findViewById(R.id.speed_play_0_7_5x);
        mSpeedBtn[4].setTag(0.75F);
    }

    private void initSpeedView(float speed) {
        // Casting is passed as false, so 2X is always enabled here and 3X depends only on the
        // Android version; the speed argument does not change the result.
        if (showSpeed2xEnable(false, speed)) { //2.0X可用
            mSpeed2XBtn.setVisibility(VISIBLE);
            mSpeedBtn[mSpeedBtn.length - 2] = mSpeed2XBtn;
            mSpeedBtn[mSpeedBtn.length - 2].setTag(2.0F);
            mSpeedBtnCount = mSpeedBtn.length - 1;
        } else {
            mSpeedBtnCount = mSpeedBtn.length - 2;
            mSpeed2XBtn.setVisibility(GONE);
        }
        if (showSpeed3xEnable(false, speed)) { //3.0X可用
            mSpeed3XBtn.setVisibility(VISIBLE);
            mSpeedBtn[mSpeedBtnCount] = mSpeed3XBtn;
            mSpeedBtn[mSpeedBtnCount].setTag(3.0F);
            mSpeedBtnCount++;
        } else {
            mSpeed3XBtn.setVisibility(GONE);
        }

        for (int i = 0; i < mSpeedBtnCount; i++) {
            mSpeedBtn[i].setOnClickListener(this);
            try {
                TextView tv = (TextView) ((ViewGroup) mSpeedBtn[i]).getChildAt(0);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } catch (Exception e) {
                VMTPlayerLogger.e("SpeedPlayChoiceView", e.toString());
            }
        }
    }

    public void initSpeedButtons(boolean dlnaCasting, float mTVMaxSpeed) {
        if (showSpeed2xEnable(dlnaCasting, mTVMaxSpeed)) { //2.0X可用
            mSpeed2XBtn.setVisibility(VISIBLE);
            // mSpeedBtn.length - 2 is 5, so 2X sits at index 5 and the count becomes 6. When 2X is
            // off, the count stays at 5 and index 5 is left free for 3X.
            mSpeedBtn[mSpeedBtn.length - 2] = mSpeed2XBtn;
            mSpeedBtn[mSpeedBtn.length - 2].setTag(2.0F);
            mSpeedBtnCount = mSpeedBtn.length - 1;
        } else {
            mSpeedBtnCount = mSpeedBtn.length - 2;
            mSpeed2XBtn.setVisibility(GONE);
        }
        if (showSpeed3xEnable(dlnaCasting, mTVMaxSpeed)) { //3.0X可用
            mSpeed3XBtn.setVisibility(VISIBLE);
            // 3X goes right after the last live entry: index 6 when 2X is shown (count 7), or
            // index 5 without it (count 6).
            mSpeedBtn[mSpeedBtnCount] = mSpeed3XBtn;
            mSpeedBtn[mSpeedBtnCount].setTag(3.0F);
            mSpeedBtnCount++;
        } else {
            mSpeed3XBtn.setVisibility(GONE);
        }

        // Only live entries get the click listener and bold text. The first child of each button
        // is expected to be its TextView; a button of another shape is logged and skipped, and the
        // loop goes on.
        for (int i = 0; i < mSpeedBtnCount; i++) {
            mSpeedBtn[i].setOnClickListener(this);
            try {
                TextView tv = (TextView) ((ViewGroup) mSpeedBtn[i]).getChildAt(0);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } catch (Exception e) {
                VMTPlayerLogger.e("SpeedPlayChoiceView", e.toString());
            }
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public void initView(boolean isFullScreen) {
        // Inflation happens once, so later calls with a different isFullScreen keep the first
        // layout.
        if (null == mRootView) {
            int layoutId;
            Context context = getContext();
            if (isFullScreen) {
                layoutId = R.layout.speed_choice_view;
            } else {
                layoutId = R.layout.speed_choice_view_big_style;
            }
            mRootView = LayoutInflater.from(context).inflate(layoutId, this);

            // Only the non-fullscreen layout gets divider, wrap and justify settings on the
            // flexbox.
            if (!isFullScreen) {
                setShowDivider(2);
                setDividerDrawable(getResources().getDrawable(R.drawable.speed_flexbox_divider));
                setFlexWrap(1);
                setJustifyContent(0);
                setShowDividerHorizontal(2);
            }
            mSpeed2XBtn = mRootView.findViewById(R.id.speed_play_2x);
            mSpeed3XBtn = mRootView.findViewById(R.id.speed_play_3x);
            // The fixed speeds must be registered before the 2X/3X pass, which expects slots 0 to
            // 4 to be filled.
            initSpeedView();
            initSpeedView(1f);
        }
    }

    public void setSpeedChoiceChangeListener(ISpeedChoiceChangeListener listener) {
        mSpeedChoiceChangeListener = listener;
    }

    /**
     * 正常播放
     */
    public void setSpeedPlayChoice(float speedRatio) {
        for (int i = 0; i < mSpeedBtnCount; i++) {
            float curSpeedRatio = (Float) mSpeedBtn[i].getTag();
            // Exact float comparison works because the tags are the same literals a click reports;
            // for example, 1.25 selects only the button tagged 1.25F, and a ratio that matches no
            // tag selects nothing.
            mSpeedBtn[i].setSelected(curSpeedRatio == speedRatio);
        }
    }

    /**
     * @param isDlnaCasting true:投屏
     */
    public void setSpeedPlayChoice(float speedRatio, boolean isDlnaCasting) {
        // While casting, every live button is deselected, so no normal-speed button looks chosen.
        if (isDlnaCasting) { //投屏倍速
            for (int i = 0; i < mSpeedBtnCount; i++) {
                mSpeedBtn[i].setSelected(false);
            }
        } else {
            setSpeedPlayChoice(speedRatio);
        }
    }

    @Override
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // The tag was set as a Float when the button was registered, so it unboxes to that
        // button's speed.
        float speedRatio = (Float) view.getTag();
        if (mSpeedChoiceChangeListener != null) {
            mSpeedChoiceChangeListener.onSpeedPlayChoiceChange(speedRatio);
        }
        QAPMActionInstrumentation.onClickEventExit();
    }


}
