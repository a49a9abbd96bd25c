/*
 * Overlay with two layouts. The counting layout has countdown text and cancel text over the
 * transparent_black background; the resting layout has a faded image and text over black.
 * mCurrentMode starts as MODE_UN_SET, so the constructor's setShowMode(MODE_COUNTING) always
 * applies, and later calls with the same mode are skipped. show, hide and isShowing work on the
 * visibility of the whole view, and the cancel text reports to the listener.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R.ViewIds;

import util.CollectionUtils;

public class RestModeView extends ConstraintLayout implements IRestModeView {

    private ImageView       mRestingImageView;
    private TextView        mRestingTextView;
    private LinearLayout    mCountingLayout;
    private TextView        mCountingTextView;
    private TextView        mCancelTextView;
    private int mCurrentMode = IRestModeView.MODE_UN_SET;

    private OnRestCountingViewListener mViewListener;

    public RestModeView(Context context) {
        this(context, null);
    }

    public RestModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * initView must come first, since setShowMode changes the child views that initView finds.
     */
    public RestModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setShowMode(MODE_COUNTING);
    }

    /**
     * Adds the text width measured with the view's paint to padding and horizontal margins; the
     * cast requires the view to have LinearLayout params.
     */
    private float getTextViewLayoutWidth(TextView view) {
        float textWidth = view.getPaint().measureText(view.getText() != null ? view.getText().toString() : "");
        float rightPadding = view.getPaddingRight() + view.getPaddingRight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        float marginHorizontal = layoutParams.leftMargin + layoutParams.rightMargin;
        return textWidth + rightPadding + marginHorizontal;
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_rest_mode_view, this);

        mRestingImageView = findViewById(ViewIds.resting_image);
        // Alpha 0.12 leaves the resting image barely visible.
        mRestingImageView.setAlpha(0.12f);

        mRestingTextView = findViewById(ViewIds.resting_text);

        mCountingLayout = findViewById(ViewIds.counting_layout);
        mCountingTextView = findViewById(ViewIds.counting_text_view);

        mCancelTextView = findViewById(ViewIds.rest_cancel_text);
        mCancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (mViewListener != null) {
                    mViewListener.onCancelClicked();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setShowMode(int mode) {
        // Skipping a repeated mode means visibility and background change only on a real switch.
        if (mode == mCurrentMode){
            return;
        }
        this.mCurrentMode = mode;
        if (mCurrentMode == MODE_COUNTING) {
            mRestingImageView.setVisibility(GONE);
            mRestingTextView.setVisibility(GONE);
            mCountingLayout.setVisibility(VISIBLE);
            setBackgroundResource(R.color.transparent_black);
        } else {
            mCountingLayout.setVisibility(GONE);
            mRestingImageView.setVisibility(VISIBLE);
            mRestingTextView.setVisibility(VISIBLE);
            setBackgroundResource(R.color.black);
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Uses the full format string only when the screen is neither small nor a vertical stream, and
     * the small variant otherwise; for example, small false with vertical true takes the small
     * one. The rest duration goes in as an int format argument, and data must be non-null.
     */
    @Override
    public void setCountDownTime(RestModeViewShowData data) {
        String tip;
        if (!data.isSmallScreen() && !data.isVerticalStream()) {
            tip = String.format(CollectionUtils.getString(R.string.rest_counting_text), data.getRestDuration());
        } else {
            tip = String.format(CollectionUtils.getString(R.string.rest_counting_text_in_small), data.getRestDuration());
        }
        mCountingTextView.setText(tip);
    }

    /**
     * True while this view is VISIBLE, whether or not its window is on screen.
     */
    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setRestCountingViewListener(OnRestCountingViewListener listener) {
        mViewListener = listener;
    }

}
