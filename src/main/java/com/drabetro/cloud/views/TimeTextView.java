/*
 * Shows a countdown as two-digit hours, minutes and seconds. setTimes splits a millisecond
 * duration into the three fields, start schedules a once-per-second Timer task, and each tick
 * posts to the view's Handler, which decrements the fields and writes them to the TextViews.
 * Detaching cancels the timer and records the time; reattaching, if it was running, subtracts the
 * time spent away and schedules a fresh task.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.zett.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTextView extends LinearLayout {
		
		TextView hoursView;
		TextView minutesView;
		TextView secondsView;
		
		/**
		 * Set by start and on every tick; onDetachedFromWindow copies it into resumeOnAttach.
		 */
		private boolean running = false;
		private long hours;
		private long minutes;
		private long seconds;
		
	    /**
	     * Replaced on each detach, because a cancelled java.util.Timer cannot schedule new tasks.
	     */
	    Timer timer = new Timer();
	    /**
	     * Bound to the looper of the creating thread, so tick updates touch the views there
	     * instead of on the Timer thread.
	     */
	    private Handler handler = new Handler() {};
	    private boolean resumeOnAttach = false;
	    private long detachedAt;

	    /**
	     * Scheduled directly only by start; a TimerTask cannot be scheduled twice, so reattaching
	     * wraps it in a new task that calls its run.
	     */
	    TimerTask tickTask = new TimerTask(){
	        @Override
	        public void run() {
	            handler.post(new Runnable(){
	                public void run() {
	                	running = true;
	                	countDown();
	                	// Values below 10 get a leading zero, so 7 shows as 07.
	                	hoursView.setText(hours < 10 ? ("0" + hours) : (hours + ""));//小时
	                	secondsView.setText(seconds < 10 ? ("0" + seconds) : (seconds + ""));//秒
	                	minutesView.setText(minutes < 10 ? ("0" + minutes) : (minutes + ""));//分钟
	                }
	            });
	        }
	    };

	    public TimeTextView(Context context) {
			super(context);
			initView(context);
		}

	    public TimeTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView(context);
		}

		public void initView(Context context) {
			View myView = LayoutInflater.from(context).inflate(R.layout.timetextview_ll,null);
			hoursView = (TextView) myView.findViewById(R.id.tv_hours);
			minutesView = (TextView) myView.findViewById(R.id.tv_minutes);
			secondsView = (TextView) myView.findViewById(R.id.tv_seconds);
			this.addView(myView);
		}

		public boolean isRunning() {
			return running;
		}

		/**
		 * Changes only the flag that start checks; ticks already scheduled are not cancelled here.
		 */
		public void setRun(boolean run) {
			this.running = run;
		}
		
		/**
		 * 启动计时器
		 */
	    public void start(){
	        if(!this.isRunning()){
	            this.setRun(true);
	            this.timer.schedule(tickTask, 1000, 1000);//run tickTask every second, starting after one second
	        }
	    }

	    @Override
	    protected void onAttachedToWindow() {
	        super.onAttachedToWindow();
	        // Only a countdown running at detach resumes. Example: 00:01:00 left and 20 s detached
	        // gives 60000 - 20000 = 40000 ms, shown as 00:00:40.
	        if (resumeOnAttach) {
	            resumeOnAttach = false;
	            // The time spent detached is taken off, so the countdown stays in step with the clock.
	            setTimes(((hours * 60 + minutes) * 60 + seconds) * 1000 - (SystemClock.elapsedRealtime() - detachedAt));
	            this.timer.schedule(new TimerTask() {
	                @Override
	                public void run() {
	                    tickTask.run();
	                }
	            }, 1000, 1000);
	        }
	    }

	    @Override
	    protected void onDetachedFromWindow() {
	        // Stops the ticks and removes ticks already posted, so nothing counts down while
	        // detached.
	        timer.cancel();
	        handler.removeCallbacksAndMessages(null);
	        timer = new Timer();
	        resumeOnAttach = running;
	        detachedAt = SystemClock.elapsedRealtime();
	        super.onDetachedFromWindow();
	    }

	    
		public void setTimes(long times) {
			if(times > 0){
				// Example: 3,725,000 ms gives 1 h, 125,000 ms left = 2 min, then 5 s; any
				// remainder under a second is dropped.
				hours = times / (1000 * 60 * 60);
				minutes = (times % (1000 * 60 * 60)) / (1000 * 60);
				seconds = (times - hours * 60 * 60 * 1000 - minutes * 60 * 1000)
						/ 1000;
			} else {
				// A zero or negative duration shows 00:00:00.
				hours = 0;
				minutes = 0;
				seconds = 0;
			}
		}

		/**
		 * Borrows across fields: 01:00:00 becomes 00:59:59 and 00:01:00 becomes 00:00:59.
		 */
		private void countDown() {
			// stop at 00:00:00 instead of wrapping around
			if (hours == 0 && minutes == 0 && seconds == 0) {
				return;
			}
			seconds--;
			if (seconds < 0) {
				minutes--;
				seconds = 59;
				if (minutes < 0) {
					minutes = 59;
					hours--;
					if (hours < 0) {
						hours = 0;
					}
				}
			}
		}
	    
}
