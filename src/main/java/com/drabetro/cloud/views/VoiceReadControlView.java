/*
 * A control bar that inflates a play button, a clear button and a title, and mirrors the
 * voice-read state. Button taps post EBVoiceReadActionEntity codes on the default EventBus.
 * VoiceReadStateEvent posts on that bus are received only between attach and detach, and they swap
 * the play button's icon. setTitle shows a title and redraws the icon from
 * VoiceReadService.isReading, and tapping anywhere else on the bar opens a news detail screen for
 * VoiceReadService.currentItem.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.EBVoiceReadActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 语音朗读控制条
 */
public class VoiceReadControlView extends RelativeLayout implements View.OnClickListener {

    private AppCompatTextView playButton;

    private AppCompatTextView clearButton;

    private AppCompatTextView titleView;

    public VoiceReadControlView(Context context) {
        super(context);
        initView();
    }

    public VoiceReadControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceReadControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscriber method is named here as a string, so renaming onVoiceReadStateChanged
        // means it is no longer the one registered. The matching unregister in
        // onDetachedFromWindow stops a detached bar from being held by the bus.
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * State 1 sets the play2 icon and states 2 and 3 set the pause2 icon, both in the same red
     * colour; any other state leaves the icon as it is. setTitle also calls this directly, outside
     * the bus.
     */
    public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
        switch (entity.state) {
            case 1:
                BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_play2, R.color.color_ee3436, true);
                break;
            case 2:
            case 3:
                BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_pause2, R.color.color_ee3436, true);
                break;
        }
    }

    private void initView() {
        // Inflating into this layout must come first, since every findViewById below searches the
        // inflated children.
        inflate(getContext(), R.layout.voice_read_control_view, this);
        playButton = (AppCompatTextView) findViewById(R.id.voice_read_play);
        playButton.setOnClickListener(this);
        // The button starts on the play icon until a state event or setTitle changes it.
        BgTool.setTextColorAndIcon(getContext(), playButton, R.string.text_icon_play2, R.color.color_ee3436, true);
        clearButton = (AppCompatTextView) findViewById(R.id.voice_read_clear);
        clearButton.setOnClickListener(this);
        BgTool.setTextColorAndIcon(getContext(), clearButton, R.string.text_icon_clear, R.color.color_19000000, true);
        titleView = (AppCompatTextView) findViewById(R.id.voice_read_title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one current item is wrapped as a single-entry list at position 0 and passed
                // under the key "entity", so the detail screen receives a list of one.
                NewItem newItem = VoiceReadService.currentItem;
                NewsItemEntity newsItemEntity = new NewsItemEntity();
                List<NewItem> newItems = new ArrayList<>();
                newItems.add(newItem);
                newsItemEntity.setLists(newItems);
                newsItemEntity.setPosition(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", newsItemEntity);
                ActivityUtils.startNewsDetailActivity(getContext(), newItem.getAppid(),
                        new Intent(), bundle, newItem, true);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
        ViewUtil.setMarqueeText(titleView);
        // isReading true maps to state 1 and false to state 2, so the icon follows the service
        // right after a title change, even when no event is pending.
        onVoiceReadStateChanged(new VoiceReadStateEvent(VoiceReadService.isReading ? 1 : 2));
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons use this listener, because the bar's own clicks go to the anonymous
        // listener set in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.voice_read_play:
                // Play posts action code 2 and clear posts code 4. The icon does not change here,
                // only when a state event arrives.
                EventBus.getDefault().post(new EBVoiceReadActionEntity(2));
                break;
            case R.id.voice_read_clear:
                EventBus.getDefault().post(new EBVoiceReadActionEntity(4));
                break;
        }
    }
}
