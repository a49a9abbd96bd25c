/*
 * A play button for one article that reads the article text from a web page and hands it to
 * VoiceReadService. bindWebView stores the item and registers this object in the page as
 * MediaClient. A tap either posts an action when this item is already the playing one, or runs
 * script that calls back getContent with the page's content. That content is stripped to plain
 * text and sent to the service. State events on the default EventBus, received while attached,
 * switch the button between an animated drawable and a still one.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;

import de.greenrobot.event.EventBus;

/**
 * 文章播放按钮
 */
public class VoiceReadPlayView extends RelativeLayout implements View.OnClickListener {

    private NewItem newItem;

    private CmsWebView webView;

    private AppCompatImageView playButton;

    /**
     * Set true once reading is started or synced for this item and never reset here, so the click
     * check also compares against VoiceReadService.currentItem.
     */
    private boolean playing = false;

    public VoiceReadPlayView(Context context) {
        super(context);
        initView();
    }

    public VoiceReadPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceReadPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        inflate(getContext(), R.layout.voice_read_play_view, this);
        playButton = (AppCompatImageView) findViewById(R.id.voice_read_play_btn);
        playButton.setImageResource(R.drawable.voice_read_play_anim4);
        playButton.setOnClickListener(this);
        playing = false;
    }

    public void bindWebView(NewItem newItem, CmsWebView webView) {
        this.newItem = newItem;
        this.webView = webView;
        // Must run before syncPlayState or any click, because both dereference newItem;
        // MediaClient is the name the script in requestContent calls.
        this.webView.addJavascriptInterface(this, "MediaClient");
    }

    public void syncPlayState() {
        // The view marks itself playing only when its item is the service's current one, and only
        // an active read starts the animation; otherwise the still icon from initView stays.
        if (newItem.equals(VoiceReadService.currentItem)) {
            playing = true;
            if (VoiceReadService.isReading) {
                onVoiceReadStateChanged(new VoiceReadStateEvent(1));
            }
        }
    }

    private void requestContent() {
        if (null != webView) {
            // The page's script passes the innerHTML of the element with id content_size to
            // getContent; with no webView bound, nothing happens.
            webView.loadUrl("javascript:MediaClient.getContent(document.getElementById(\"content_size\").innerHTML)");
        }
    }

    /**
     * Called by the page's script through the MediaClient bridge set up in bindWebView, not
     * directly from Java.
     */
    @JavascriptInterface
    public void getContent(String result) {
        // Strips tags first, then entities such as &nbsp;, then all whitespace, so "<p>a&nbsp;b
        // c</p>" becomes "abc".
        result = ActivityUtils.filterHtml(result, "<[^>]*>");
        result = ActivityUtils.filterHtml(result, "&[a-z]*;");
        result = ActivityUtils.filterHtml(result, "\\s");
        startReading(result);
    }

    private void startReading(String content) {
        // The content and item travel as the intent extras "content" and "newItem". playing is set
        // right after the service is started, before any state event arrives.
        Intent readService = new Intent(getContext(), VoiceReadService.class);
        readService.putExtra("content", content);
        readService.putExtra("newItem", newItem);
        getContext().startService(readService);
        playing = true;
    }

    public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
        switch (entity.state) {
            case 1:
                // The animated drawable has to be set before getDrawable, because the cast to
                // AnimationDrawable and start() act on whatever drawable the view holds.
                playButton.setImageResource(R.drawable.voice_read_play_anim);
                AnimationDrawable anim = (AnimationDrawable) playButton.getDrawable();
                anim.start();
                break;
            case 2:
            case 3:
                playButton.setImageResource(R.drawable.voice_read_play_anim4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_read_play_btn:
                // A tap on the item already being read posts action code 2 instead of reloading.
                // Any other tap, including the first, fetches the page text again and starts the
                // service with it.
                if (playing && newItem.equals(VoiceReadService.currentItem)) {
                    EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
                } else {
                    requestContent();
                }
                break;
        }
    }
}
