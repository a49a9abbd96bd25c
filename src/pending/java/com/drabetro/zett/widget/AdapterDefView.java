package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import coil.a_2;
import coil.h_2;

import com.drabetro.zett.R;
import com.umeng.analytics.pro.a0_2;

public final class AdapterDefView extends FrameLayout {
    public final ImageView imageView;
    public final TextView textView;

    public AdapterDefView(Context context) {
        this(context, null, 0);
    }

    public AdapterDefView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.adapter_def_view, this, true);
        ImageView view = findViewById(R.id.ivDef);
        this.imageView = view;
        this.textView = findViewById(R.id.tvDef);
        setContent(null);
    }

    public final void setContent(String str) {
        String str2;
        ImageView imageView = this.imageView;
        h_2 imageLoader = a_2.a(imageView.getContext());
        coil.request.h_2 request = new coil.request.h_2(imageView.getContext());
        request.c = Integer.valueOf(R.drawable.ic_empty_def);
        a0_2.m(request, imageView, imageLoader);
        TextView textView2 = this.textView;
        if (str != null) {
            str2 = str;
        } else {
            str2 = getContext().getString(com.drabetro.zett.R.string.no_data);
        }
        textView2.setText(str2);
    }

    // Bit 0 of the mask selects the default text instead of the given one
    public static void setContentWithDefaults(AdapterDefView adapterDefView, String str, int mask) {
        adapterDefView.setContent((mask & 1) != 0 ? null : str);
    }
}
