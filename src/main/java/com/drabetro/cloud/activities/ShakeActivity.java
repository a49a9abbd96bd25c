/*
 * Shake screen: while the activity is resumed it listens to the accelerometer. A strong reading on
 * any axis vibrates the device twice, slides the top and bottom halves apart, and then closes them
 * again. afterViewInit gets the SensorManager and Vibrator, onResume registers the listener and
 * onPause unregisters it, so onResume relies on afterViewInit having run. isShaking stops
 * sequences from overlapping: onSensorChanged sets it, and the last posted step clears it about
 * one second later.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

public class ShakeActivity extends BaseActivity implements SensorEventListener {

    private TextView backView, titleView;
    private RelativeLayout titleLayout;
    private LinearLayout topLayout, bottomLayout;
    private ImageView topLine, bottomLine;

    // 传感器管理器
    private SensorManager sensorManager = null;
    private Vibrator vibrator = null;
    /**
     * True from the moment a shake is detected until the final UI step, so readings in between
     * start no new sequence.
     */
    private boolean isShaking = false;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_shake;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(R.string.shake);
        BgTool.setTextBgIcon(this,backView, R.string.txicon_top_back_48);
        topLayout = (LinearLayout) findView(R.id.shake_top_layout);
        topLine = (ImageView) findView(R.id.shake_top_line);
        bottomLayout = (LinearLayout) findView(R.id.shake_bottom_layout);
        bottomLine = (ImageView) findView(R.id.shake_bottom_line);
        // The divider lines stay hidden until a shake opens the halves.
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
    }

    @Override
    protected void afterViewInit() {
        // 从系统服务中获得传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 获得震动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so sensor events arrive only while the screen is in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on every resume because onPause removes it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Each axis is tested on its own against 17 m/s². A reading of (2, 18.5, 9.8) triggers
            // because |18.5| > 17. A reading of (12, 12, 9.8) does not trigger, even though its
            // combined magnitude is about 19.6.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                if (!isShaking) {
                    isShaking = true;
                    // The background thread only sleeps between steps; every vibrator and view
                    // call is posted to the UI thread. Timeline: at 0 ms it vibrates 300 ms, shows
                    // the lines and opens; at about 500 ms it vibrates again; at about 1000 ms it
                    // clears the flag and closes.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vibrator.vibrate(300);
                                        topLine.setVisibility(View.VISIBLE);
                                        bottomLine.setVisibility(View.VISIBLE);
                                        animateLines(false);
                                    }
                                });
                                Thread.sleep(500);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vibrator.vibrate(300);
                                    }
                                });
                                Thread.sleep(500);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is cleared only here, so a new shake can start
                                        // during the closing animation but not while the halves
                                        // are opening or held open.
                                        isShaking = false;
                                        animateLines(true);
                                    }
                                });

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * isBack false slides the halves apart; true slides them back to their resting positions.
     */
    private void animateLines(boolean isBack) {
        float fromTopY = 0, toTopY = 0, fromBottomY = 0, toBottomY = 0;
        if (isBack) {
            // Offsets are fractions of each layout's own height. Opening moves the top half from 0
            // to -0.5 (up by half its height) and the bottom half from 0 to 0.5. Closing runs the
            // reverse.
            fromTopY = -0.5f;
            toTopY = 0.0f;
            fromBottomY = 0.5f;
            toBottomY = 0.0f;
        } else {
            fromTopY = 0.0f;
            toTopY = -0.5f;
            fromBottomY = 0.0f;
            toBottomY = 0.5f;
        }
        TranslateAnimation topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromTopY,
                Animation.RELATIVE_TO_SELF, toTopY);
        topAnimation.setDuration(200);
        // fillAfter keeps each layout at its end offset after the 200 ms run, so the halves stay
        // apart until the closing animation.
        topAnimation.setFillAfter(true);
        TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromBottomY,
                Animation.RELATIVE_TO_SELF, toBottomY);
        bottomAnimation.setDuration(200);
        bottomAnimation.setFillAfter(true);
        if (isBack) {
            // Only the closing run gets this listener, and only on the bottom animation. Both
            // animations last 200 ms and start together, so one end callback covers both.
            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The lines are hidden once the halves have met again, ready for the next
                    // shake.
                    topLine.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                }
            });
        }
        bottomLayout.startAnimation(bottomAnimation);
        topLayout.startAnimation(topAnimation);
    }
}
