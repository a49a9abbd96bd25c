package com.drabetro.cloud.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.zett.R;

/**
 * The deputies page header: the slide news cards with a "location" button over them that asks for the list of
 * places.
 */
public class PoliticianSlideNewsView extends CardSlideNewsView {
    private OnPoliticianLocationClickListener locationClickListener;

    public interface OnPoliticianLocationClickListener {
        void onLocationClick(View v, int locationId);
    }

    public PoliticianSlideNewsView(Context context) {
        super(context);
        TextView location = new TextView(context);
        location.setText(R.string.politician_local);
        location.setGravity(Gravity.CENTER);
        location.setPadding(16, 8, 16, 8);
        location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationClickListener != null) {
                    // The location id is always 0; choosing the place is left to the listener.
                    locationClickListener.onLocationClick(v, 0);
                }
            }
        });
        // addRule exists only on RelativeLayout's params. Added last, the button draws over the
        // cards at the right edge.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(location, params);
    }

    public void setOnPoliticianLocationClickListener(OnPoliticianLocationClickListener listener) {
        this.locationClickListener = listener;
    }

    /** Shows the slide news (none: the cards are hidden). */
    public void bindSlideNews(SlideNewsEntity entity) {
        bindData(entity);
    }
}
