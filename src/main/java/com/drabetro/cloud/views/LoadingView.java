/*
 * A full overlay that shows one of three states, or hides itself. The states are a spinner while
 * loading, an image with a failure message, or an image with a no-data message. Each show method
 * sets the loading flag, makes the view visible and passes a drawable and a string to showState,
 * which picks spinner or image by comparing the drawable with the loading one. A tap anywhere on
 * the view calls the retry listener only while not loading, so the failure and no-data states act
 * as retry targets. The view starts gone.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.zett.R;

public class LoadingView extends RelativeLayout {

    private TextView loadText;
    private ProgressBar loadProgress;
    private ImageView loadImage;
    private RelativeLayout contentLayout;
    /**
     * Null until setTouchListener is called, which stores it and installs it on contentLayout.
     */
    private View.OnTouchListener touchListener;
    private FailedClickListener failedClickListener;
    private boolean loading = false;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTouchListener(OnTouchListener listener) {
        touchListener = listener;
        contentLayout.setOnTouchListener(touchListener);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_loading, this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.news_content_BigImageView);
        // touchListener is still null here, so this installs no listener; setTouchListener applies
        // the real one later.
        contentLayout.setOnTouchListener(touchListener);
        loadImage = (ImageView) findViewById(R.id.add_load_image);
        loadText = (TextView) findViewById(R.id.add_load_text);
        loadProgress = (ProgressBar) findViewById(R.id.add_load_progress);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag keeps taps during loading from starting another retry; showLoadFail,
                // showNoData and hide all clear it.
                if (failedClickListener != null && !loading) {
                    failedClickListener.onRetry();
                }
            }
        });
        // Stays hidden until one of the show methods makes it visible.
        setVisibility(View.GONE);
    }

    public void showLoading() {
        loading = true;
        setVisibility(View.VISIBLE);
        showState(R.drawable.loading, R.string.loading);
    }

    public void showLoadFail() {
        loading = false;
        setVisibility(View.VISIBLE);
        showState(R.drawable.loading_cup, R.string.load_fail);
    }

    public void hide() {
        loading = false;
        setVisibility(View.GONE);
    }

    public void showNoData() {
        loading = false;
        setVisibility(View.VISIBLE);
        showState(R.drawable.comment_nodata, R.string.load_fail_null);
    }

    private void showState(int resId, int textId) {
        loadText.setText(textId);
        // Only the loading drawable selects the spinner; any other resId is shown as an image. For
        // example, showNoData passes comment_nodata, so the image is visible and the progress bar
        // gone.
        if (resId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(resId);
        }
    }

    public void setFailedClickListener(FailedClickListener failedClickListener) {
        this.failedClickListener = failedClickListener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Changes only the flag, not what is displayed; setting true here blocks retry taps without
     * showing a spinner.
     */
    public void setIsLoading(boolean value) {
        this.loading = value;
    }

    public interface FailedClickListener {
        void onRetry();
    }

    // The same calls under the names other screens use for them.

    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        hide();
    }

    public void loadSuccess() {
        hide();
    }

    public void showSuccess() {
        hide();
    }

    public void loadFailed() {
        showLoadFail();
    }

    public void showFailed() {
        showLoadFail();
    }

    public void showEmpty() {
        showNoData();
    }

    public void loadEmpty() {
        showNoData();
    }
}
