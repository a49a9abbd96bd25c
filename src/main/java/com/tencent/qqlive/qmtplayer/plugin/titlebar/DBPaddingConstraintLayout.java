/*
 * ConstraintLayout subclass that adds no behaviour of its own. Its three constructors only forward
 * to the matching ConstraintLayout constructors, so it can be built from code or inflated from
 * XML, with or without a default style.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class DBPaddingConstraintLayout extends ConstraintLayout {
    public DBPaddingConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public DBPaddingConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DBPaddingConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
