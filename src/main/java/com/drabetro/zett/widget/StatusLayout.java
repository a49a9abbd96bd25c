/*
 * Status panel of one image and one text line, inflated into this frame at construction. It
 * switches between a refreshing state, a retry state and a caller-supplied image and message.
 * updateState chooses the state by a numeric code, while setImage, setOtherImage and setOtherText
 * set the parts directly. All of them write to the two child views found in initView, and the
 * image view is registered with this class as its click handler.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

@QAPMInstrumented
public class StatusLayout extends FrameLayout implements View.OnClickListener {

    public ImageView imageView;
    public TextView textView;

    public StatusLayout(Context context) {
        super(context);
        initView(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates with this frame as root and attaches the children, so the findViewById calls
        // below find them inside this layout.
        LayoutInflater.from(context).inflate(R.layout.status_layout, this);
        imageView = findViewById(R.id.content_show_image);
        textView = findViewById(R.id.content_show_text);
        imageView.setOnClickListener(this);
    }

    public void setClickListener(View.OnClickListener setStatusOrRefresh) {
    }

    public final void updateState(final int status, int setTextRid, String setImgUrl) {
        // Code 1 only swaps the text to the refreshing string and keeps the current image. Code 0
        // shows the retry image with the center tip. Code 3 uses setTextRid as the image resource
        // and setImgUrl as the message text. Any other code leaves the panel unchanged.
        switch (status) {
            case 1:
                if (textView != null) {
                    textView.setText(R.string.refreshing);
                }
                break;
            case 0:
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.retry);
                }
                if (textView != null) {
                    textView.setText(R.string.center_tip);
                }
                break;
            case 3:
                // A zero or negative id keeps the current image, so updateState(3, 0, "Empty")
                // changes only the text.
                if (setTextRid > 0) {
                    setOtherImage(setTextRid);
                }
                setOtherText(setImgUrl);
                break;
        }
    }

    /**
     * The status page of IBaseStatus: image resId when given, and the text clickString, or the
     * string clickResId when no text is given; no text hides the text line.
     */
    public void setImage(int resId, int clickResId, String clickString) {
        if (resId > 0) {
            setOtherImage(resId);
        }
        // A non-empty string wins over clickResId. For example, setImage(0, someString, null)
        // keeps the image and shows that string's text, while setImage(id, 0, "") sets the image
        // and hides the text.
        if (TextUtils.isEmpty(clickString) && clickResId > 0) {
            clickString = getContext().getString(clickResId);
        }
        setOtherText(clickString);
    }

    public void setOtherImage(int setImgUrl) {
        if (imageView != null) {
            imageView.setImageResource(setImgUrl);
        }
    }

    public void setOtherText(String text) {
        if (imageView == null) return;
        // Null and empty text both set GONE, which removes the text from layout; any non-empty
        // value makes it visible again and replaces the old text.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public final void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

        }
        QAPMActionInstrumentation.onClickEventExit();
    }
}
