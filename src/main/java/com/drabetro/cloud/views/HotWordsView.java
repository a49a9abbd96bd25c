/*
 * Shows a vertical list of hot search words fetched through the media-cloud request singleton. The
 * view hides itself when the request fails or returns no words. Each constructor runs initView,
 * which inflates the layout, wires the list to a fresh adapter and starts the load immediately, so
 * every instance issues one request as soon as it is built. A tapped row is handed as a word to
 * the listener set through setOnSearchItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabetro.cloud.adapters.HotWordAdapter;
import com.drabetro.cloud.entities.HotWordEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;

public class HotWordsView extends LinearLayout implements AdapterView.OnItemClickListener {

    private HotWordAdapter adapter;
    private ListView listView;

    private OnSearchItemClickListener itemClickListener;

    public HotWordsView(Context context) {
        super(context);
        initView();
    }

    public HotWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotWordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.hot_word_search_view, this);

        listView = (ListView) findViewById(R.id.hot_search_list);
        listView.setOnItemClickListener(this);
        adapter = new HotWordAdapter();
        listView.setAdapter(adapter);

        // The request starts only after the adapter is attached to the list, because the success
        // callback writes straight into the adapter.
        loadHotWords();
    }

    private void loadHotWords() {
        CTMediaCloudRequest.getInstance().requestHotSearchWords(HotWordEntity.class, new CmsSubscriber(getContext()) {
            @Override
            public void onSuccess(Object result) {
                showHotWords((HotWordEntity) result);
            }

            public void showHotWords(HotWordEntity hotWordEntity) {


                // A null entity, null data and an empty list all collapse the view with GONE
                // instead of leaving an empty list on screen.
                if (hotWordEntity != null && hotWordEntity.data != null && hotWordEntity.data.size() != 0) {

                    adapter.setData(HotWordsView.this.getContext(), hotWordEntity.data);
                } else {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errStr) {
                setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made before a listener is set are dropped. Otherwise the adapter's item at the
        // tapped position is passed on as the word.
        if (itemClickListener != null) {
            itemClickListener.onHotWordClick(adapter.getItem(position));
        }
    }


    /**
     * 设置点击标签事件的回调接口
     */
    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        itemClickListener = onSearchItemClickListener;
    }

    public interface OnSearchItemClickListener {
        void onHotWordClick(String word);
    }
}
