/*
 * Shows a titled block of news cards, backed by a card list adapter inside a
 * ListViewForScrollView. initView inflates the layout, tints the divider with the theme colour and
 * attaches an adapter that starts with an empty list. setData then fills in the title and the
 * list, or hides the block. Item clicks are forwarded with their raw list arguments to the
 * listener set through setOnNewsItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CardNewsListAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.zett.R;

import java.util.ArrayList;

/**
 * 类描述：个性化新闻view
 */
public class IndividuationNewsView extends LinearLayout {

    private CardNewsListAdapter adapter;
    private ListViewForScrollView listView;
    private OnNewsItemClickListener newsItemClickListener;
    /**
     * Kept from initView so that setData can give the adapter the same context it was built with.
     */
    private Context context;
    private View line;
    private TextView titleView;

    public IndividuationNewsView(Context context) {
        super(context);
        initView(context);
    }

    public IndividuationNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndividuationNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The one-argument constructor runs initView before setData, so the views and adapter already
     * exist when the entity is applied.
     */
    public IndividuationNewsView(Context context, IndividuationListEntity individuationListEntity) {
        this(context);
        setData(individuationListEntity);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.individuation_news_view, this);
        line = findViewById(R.id.individuation_news_view_line);
        titleView = (TextView) findViewById(R.id.individuation_news_view_tv_name);
        listView = (ListViewForScrollView) findViewById(R.id.individuation_news_view_listView);
        line.setBackgroundColor(ActivityUtils.getThemeColor(this.context));
        adapter = new CardNewsListAdapter(this.context, new ArrayList(), listView);
        listView.setAdapter(adapter);

    }

    public void setData(IndividuationListEntity individuationListEntity) {
        // Only a null entity or a null list hides the block; an empty list still passes and sets
        // the title. This branch never sets VISIBLE, so a block hidden by an earlier call stays
        // hidden unless the caller shows it.
        if (individuationListEntity == null || individuationListEntity.getLists() == null) {
            setVisibility(View.GONE);
        } else {
            titleView.setText(individuationListEntity.getTitle());
            adapter.setData(context, individuationListEntity.getLists());
            // Each setData call installs a new click listener. It reads newsItemClickListener at
            // click time, so a listener set after setData still receives clicks.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (newsItemClickListener != null) {
                        newsItemClickListener.onNewsItemClick(parent, view, position, id);
                    }
                }
            });
        }
    }

    /**
     * 设置点击条目事件的回调接口
     */
    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener) {
        newsItemClickListener = onNewsItemClickListener;
    }

    public interface OnNewsItemClickListener {
        void onNewsItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }

}
