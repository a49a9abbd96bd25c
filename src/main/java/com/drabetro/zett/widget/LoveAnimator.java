/*
 * Adds small heart images in the bottom-right corner of this layout and floats each one up and
 * sideways while fading it over three seconds. Each call to addFloatingHeart, or addPraise, adds
 * its own child view and animator set, so several hearts can be on screen at once. When an
 * animation ends, the layout and that heart are passed to an end listener.
 */
package com.drabetro.zett.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.live.listener.LoveAnimationEndListener;

import com.drabetro.zett.R;
import com.drabetro.zett.utils.DisplayUtils;

import java.util.Random;

public class LoveAnimator extends RelativeLayout {

    /**
     * Drawables picked at random for each heart; the index range comes from the array length, so
     * adding entries needs no other change.
     */
    public final int[] heartImages = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4, R.drawable.love_5};

    public LoveAnimator(Context context) {
        this(context, null);
    }

    public LoveAnimator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveAnimator(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoveAnimator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImages(int[] images){
    }

    public final void addFloatingHeart() {
        ImageView heart = new ImageView(getContext());
        int randomIndex = new Random().nextInt(heartImages.length);
        heart.setImageResource(heartImages[randomIndex]);
        // Each heart is a 30dp square pinned 20dp from the right edge and 50dp from the bottom
        // before any translation.
        LayoutParams params = new LayoutParams(DisplayUtils.dp2px(30), DisplayUtils.dp2px(30));
        heart.setScaleType(ImageView.ScaleType.FIT_CENTER);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.bottomMargin = DisplayUtils.dp2px(50);
        params.rightMargin = DisplayUtils.dp2px(20);
        addView(heart, params);

        // Each drift waypoint is drawn from [0, range) and shifted by mid, so it lands in [-mid,
        // mid); if dp2px(100) gives 300, the waypoints fall between -150 and 149 px around the
        // start.
        int range = DisplayUtils.dp2px(100);
        int mid = range / 2;
        int startX = new Random().nextInt(range);
        int endX1 = new Random().nextInt(range);
        int endX2 = new Random().nextInt(range);
        ObjectAnimator alphaOA = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0.7f, 0f);
        // The heart rises a third of the layout height and passes one sixth at the midpoint; a
        // height of 900 gives -150 then -300. The height is read now, so an unmeasured layout of
        // height 0 gives no vertical motion.
        ObjectAnimator translationYOA = ObjectAnimator.ofFloat(heart, "translationY", 0f, -getHeight()/3/2, -getHeight()/3);
        ObjectAnimator translationXOA = ObjectAnimator.ofFloat(heart, "translationX", 0, startX - mid, endX1 - mid, endX2 - mid);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaOA, translationYOA, translationXOA);
        // Set on the whole set, so all three animators share the 3000 ms duration.
        set.setDuration(3000);
        set.addListener(new LoveAnimationEndListener(this, heart));
        set.start();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public final void addPraise() {
        addFloatingHeart();
    }
}
