package com.drabetro.cloud.views;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The banner image of a news-tip column, shown as the list's header.
 */
public class BannerView extends ImageView {

    public BannerView(Context context) {
        super(context);
        // With adjustViewBounds and a wrap-content height, the banner's height follows the
        // picture's shape.
        setScaleType(ScaleType.CENTER_CROP);
        setAdjustViewBounds(true);
    }

    /** Adds the column's banner above the list (nothing when the column has no banner). */
    public void addToListView(ListView listView, BrokeMenuEntity.BrokeMenuItem menuItem) {
        // Without a banner the list gets no header at all.
        if (menuItem == null || StringUtils.isEmpty(menuItem.getThumb())) {
            return;
        }
        // A list's children take AbsListView layout params: full width, with the height left to
        // the picture.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        ImageLoader.getInstance().displayImage(menuItem.getThumb(), this);
        // The header is not selectable, so item clicks on the list do not fire for the banner.
        listView.addHeaderView(this, null, false);
    }
}
