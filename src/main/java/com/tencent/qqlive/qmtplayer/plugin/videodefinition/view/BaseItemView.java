/*
 * Abstract base for list item views: callers set play-state and selection listeners from outside,
 * and subclasses handle styling, data filling and setup.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnPlayStateListener;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.IOnSelectedListener;

public abstract class BaseItemView<T> extends RelativeLayout {
    protected IOnPlayStateListener mPlayStateListener;
    protected IOnSelectedListener mSelectListener;

    public abstract void setItemColor(boolean isSelect);

    public abstract void fillDataToView(T data);

    public abstract void initView();

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs before subclass field initializers, so subclass fields still hold their
        // defaults here, and those initializers overwrite anything initView assigns.
        initView();
    }

    public void setPlayerStateListener(IOnPlayStateListener listener) {
        mPlayStateListener = listener;
    }

    public void setSelectedListener(IOnSelectedListener listener) {
        mSelectListener = listener;
    }
}
