/*
 * Text view that switches to a bundled Chinese typeface when the app language is Chinese.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.utils.LanguageManager;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The language is checked only once, during construction, so a view already on screen
        // keeps its font after a language switch; the font file is loaded from assets again for
        // every new view.
        if (TextUtils.equals(LanguageManager.LANGUAGE_ZH, LanguageManager.getLanguage())) {
            Typeface font = Typeface.createFromAsset(TitanApp.getInstance().getAssets(), "fonts/POP3W12-GB.ttc");
            setTypeface(font);
        }
    }

}
