/*
 * Describes the content of an error tip: panel background, title and reason texts, an error button
 * and a retry button, a visibility listener and an auto-retry flag. Each text or button part is a
 * BaseViewInfo that weakly holds the TextView it is attached to. Attaching copies the stored
 * values into the view, and later part setters both store the value and push it to the attached
 * view if that view is still alive. Setters return this for chaining.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;

import java.lang.ref.WeakReference;

public class QMTErrorTipInfo {
    /**
     * Colour int used as the default fill for button backgrounds that are GradientDrawables.
     */
    public static final int DEFAULT_BUTTON_BG_COLOR = 0x26FFFFFF;
    public Drawable errorPanelBg;
    public TextViewInfo title;
    public TextViewInfo reason;
    public ButtonInfo errorButton;
    public ButtonInfo retryButton;
    public OnQMTTipVisibilityChangedListener onVisibilityChangedListener;
    /**
     * Defaults to true; nothing in this class reads it.
     */
    public boolean enableAutoRetryAfterSwitchToFront = true;

    public QMTErrorTipInfo setBackground(Drawable background) {
        errorPanelBg = background;
        return this;
    }

    public QMTErrorTipInfo setEnableAutoRetryAfterSwitchToFront(boolean enable) {
        enableAutoRetryAfterSwitchToFront = enable;
        return this;
    }

    /**
     * Builds a fresh ButtonInfo, so any earlier button part and its view link are dropped; the new
     * part touches no view until a view binds it.
     */
    public QMTErrorTipInfo setErrorButton(CharSequence name, View.OnClickListener listener) {
        errorButton = new ButtonInfo(name, listener);
        return this;
    }

    public QMTErrorTipInfo setOnVisibilityChangedListener(OnQMTTipVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
        return this;
    }

    public QMTErrorTipInfo setReason(CharSequence text) {
        reason = new TextViewInfo(text);
        return this;
    }

    public QMTErrorTipInfo setRetryButton(CharSequence name, View.OnClickListener listener) {
        retryButton = new ButtonInfo(name, listener);
        return this;
    }

    public QMTErrorTipInfo setTitle(CharSequence text) {
        title = new TextViewInfo(text);
        return this;
    }

    /**
     * Overloads taking a ready part let callers keep a reference and update it after binding, e.g.
     * keep the ButtonInfo and later call setName to relabel a button that is already shown.
     */
    public QMTErrorTipInfo setErrorButton(ButtonInfo buttonInfo) {
        errorButton = buttonInfo;
        return this;
    }

    public QMTErrorTipInfo setReason(TextViewInfo reasonInfo) {
        reason = reasonInfo;
        return this;
    }

    public QMTErrorTipInfo setRetryButton(ButtonInfo retryButton) {
        this.retryButton = retryButton;
        return this;
    }

    public QMTErrorTipInfo setTitle(TextViewInfo titleInfo) {
        title = titleInfo;
        return this;
    }

    /**
     * The weak reference does not keep the attached view from being garbage collected; getView
     * returns null once the view is gone or if none was ever attached.
     */
    public abstract static class BaseViewInfo<T extends View> {
        private WeakReference<T> mAttachedView;

        public void attachView(T view) {
            // Attaching null stores an empty reference, which is how a part is detached from its
            // view.
            mAttachedView = new WeakReference<>(view);
        }

        public T getView() {
            if (mAttachedView == null) {
                return null;
            }
            return mAttachedView.get();
        }
    }

    public static class TextViewInfo extends BaseViewInfo<TextView> {
        private CharSequence mText;
        private int mTextSize = 15;

        private int mGravity = Gravity.CENTER;

        public TextViewInfo(CharSequence text) {
            mText = text;
            refreshText();
        }

        @Override
        public void attachView(TextView view) {
            // After storing the link, copies text, size and gravity into a non-null view; a null
            // view is only detached.
            super.attachView(view);
            if (view != null) {
                refreshView(view);
            }
        }

        public void refreshText() {
            TextView textView = getView();
            if (textView == null) {
                return;
            }
            if (TextUtils.isEmpty(mText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(mText);
                textView.setVisibility(View.VISIBLE);
            }
        }

        public void refreshView(TextView view) {
            // Empty or null text hides the view and skips size and gravity, e.g. TextViewInfo("")
            // bound to the title leaves the title GONE.
            if (TextUtils.isEmpty(mText)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(mText);
                view.setVisibility(View.VISIBLE);
                // TextView.setTextSize with one argument uses scaled-pixel units, so the default
                // 15 means 15sp.
                view.setTextSize(mTextSize);
                // Only positive gravity values are applied, so Gravity.NO_GRAVITY (0) leaves the
                // view's gravity unchanged.
                if (mGravity > 0) {
                    view.setGravity(mGravity);
                }
            }
        }

        public TextViewInfo setGravity(int gravity) {
            mGravity = gravity;
            if (getView() != null && mGravity > 0) {
                getView().setGravity(mGravity);
            }
            return this;
        }

        public TextViewInfo setText(CharSequence text) {
            mText = text;
            refreshText();
            return this;
        }

        public TextViewInfo setTextSize(int size) {
            mTextSize = size;
            if (getView() != null) {
                getView().setTextSize(mTextSize);
            }
            return this;
        }
    }
    public static class ButtonInfo extends BaseViewInfo<TextView> {
        private CharSequence mName;
        private View.OnClickListener mClickListener;
        private int mTextColor = Color.WHITE;
        private int mBgColor = DEFAULT_BUTTON_BG_COLOR;

        public ButtonInfo(CharSequence name, View.OnClickListener clickListener) {
            mName = name;
            mClickListener = clickListener;
            refreshName();
        }

        @Override
        public void attachView(TextView view) {
            super.attachView(view);
            if (view != null) {
                refreshView(view);
            }
        }

        public void refreshName() {
            TextView button = getView();
            if (button == null) {
                return;
            }
            // Like refreshText, this updates only the label and visibility, leaving colours and
            // listener as they are; a shown button is re-enabled each time.
            if (TextUtils.isEmpty(mName)) {
                button.setVisibility(View.GONE);
            } else {
                button.setText(mName);
                button.setVisibility(View.VISIBLE);
                button.setEnabled(true);
            }
        }

        public void refreshView(TextView textView) {
            // An empty name hides the button without clearing its click listener, so a listener
            // set earlier stays on the view.
            if (TextUtils.isEmpty(mName)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(mName);
                textView.setVisibility(View.VISIBLE);
                textView.setEnabled(true);
                textView.setTextColor(mTextColor);
                // Only a GradientDrawable background is tinted; any other background keeps its own
                // colour and mBgColor has no effect.
                if (textView.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) textView.getBackground()).setColor(mBgColor);
                }
                // A null listener removes any click handler the view had.
                textView.setOnClickListener(mClickListener);
            }
        }

        public ButtonInfo setBgColor(int bgColor) {
            mBgColor = bgColor;
            if (getView() != null && getView().getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) getView().getBackground()).setColor(mBgColor);
            }
            return this;
        }

        public ButtonInfo setClickedListener(View.OnClickListener listener) {
            mClickListener = listener;
            if (getView() != null) {
                getView().setOnClickListener(mClickListener);
            }
            return this;
        }

        public ButtonInfo setColor(int color) {
            mTextColor = color;
            if (getView() != null) {
                getView().setTextColor(mTextColor);
            }
            return this;
        }

        public ButtonInfo setName(CharSequence name) {
            mName = name;
            refreshName();
            return this;
        }
    }
}
