/*
 * Shows the title line of a news list item. Text size and line limit are chosen once at
 * construction from the app language: language 1 gets 12sp text over up to three lines, and any
 * other language gets 16sp over two. The hot tag is always hidden, and bindTitle only replaces the
 * text.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.LanguageManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.zett.R;

public class NewsItemTopView extends RelativeLayout {

    private TextView titleText;
    private ImageView hotTag;

    public NewsItemTopView(Context context) {
        this(context, null);
    }

    public NewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NewsItemTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_news_item_style_top, this);
        hotTag = (ImageView) findViewById(R.id.news_item_tag_hot);
        titleText = (TextView) findViewById(R.id.news_item_title);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NewsItemTopView);
        ta.getInt(0, 3);
        if (LanguageManager.getLang(getContext()) == 1) {
            titleText.setTextSize(12f);
            titleText.setMaxLines(3);
        } else {
            titleText.setTextSize(16f);
            titleText.setMaxLines(2);
        }
        ta.recycle();
        hotTag.setVisibility(GONE);
    }

    public void bindTitle(NewItem item) {
        // A null title becomes an empty string, so a reused view drops the previous item's title.
        titleText.setText(item.getTitle() == null ? "" : item.getTitle());
    }

}
