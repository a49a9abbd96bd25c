/*
 * Shows a fixed icon above a line of text as an empty or placeholder panel. The constructor
 * inflates the layout, looks up both child views and calls setContent with null, so a new view
 * starts with the no-data text. All the text setters, static and instance, end in setContent.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.drabetro.zett.R;

public final class AdapterDefView extends FrameLayout {
    public final ImageView imageView;
    public final TextView textView;

    public AdapterDefView(Context context) {
        // Delegates with null attributes and style 0, so no XML attributes apply.
        this(context, null, 0);
    }

    public AdapterDefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attachToRoot flag is true, so the inflated children belong to this frame; the two
        // findViewById lookups below depend on this having run first.
        LayoutInflater.from(context).inflate(R.layout.adapter_def_view, this, true);
        ImageView view = findViewById(R.id.ivDef);
        this.imageView = view;
        this.textView = findViewById(R.id.tvDef);
        // Fills the text with the no-data string at once so a freshly built view is never blank.
        setContent(null);
    }

    public final void setContent(String text) {
        String shown;
        ImageView imageView = this.imageView;
        // The load goes through the shared Coil loader for this context and is enqueued, so the
        // drawable appears asynchronously; the icon is the same whatever text is passed.
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
        request.data(Integer.valueOf(R.drawable.ic_empty_def));
        imageLoader.enqueue(request.target(imageView).build());
        // Null falls back to the no_data string, while an empty string is shown as given and
        // leaves the line blank.
        if (text != null) {
            shown = text;
        } else {
            shown = getContext().getString(com.drabetro.zett.R.string.no_data);
        }
        this.textView.setText(shown);
    }

    // Bit 0 of the mask selects the default text instead of the given one
    public static void setContentWithDefaults(AdapterDefView adapterDefView, String text, int mask) {
        // For example, mask 3 has bit 0 set and shows the default text, while mask 2 passes the
        // text through; the other bits are ignored.
        adapterDefView.setContent((mask & 1) != 0 ? null : text);
    }

    // The callers reach setContent and setContentWithDefaults under these names too.
    public final void setContentOrDefault(String text) {
        setContent(text);
    }

    public final void setEmptyText(String text) {
        setContent(text);
    }

    public static void setContentOrDefault(AdapterDefView adapterDefView, String text, int mask) {
        setContentWithDefaults(adapterDefView, text, mask);
    }

    public static void setDefaultText(AdapterDefView adapterDefView, String text, int mask) {
        setContentWithDefaults(adapterDefView, text, mask);
    }

    public static void showEmpty(AdapterDefView adapterDefView, String text, int mask) {
        setContentWithDefaults(adapterDefView, text, mask);
    }

    public final ImageView getIconView() {
        return imageView;
    }
}
