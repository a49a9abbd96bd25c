package com.drabetro.cloud.base;

import com.drabetro.zett.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How pictures of each kind are shown: the placeholder while loading and the picture when loading fails.
 * Kinds: 0 list thumb, 1 one of three thumbs, 2 big picture, 3 single wide picture, 4 top slide; others list.
 */
public class ImageOptionsUtils {

    public static DisplayImageOptions getListOptions(int kind) {
        int loading;
        int fail;
        // Kind 0 and any unknown kind fall to the default list pictures.
        switch (kind) {
            case 1:
                loading = R.drawable.loading_more_default_bg;
                fail = R.drawable.loadfail_more_default_bg;
                break;
            case 2:
                loading = R.drawable.loading_big_default_bg;
                fail = R.drawable.loadfail_big_default_bg;
                break;
            case 3:
                loading = R.drawable.loading_single_default_bg;
                fail = R.drawable.loadfail_single_default_bg;
                break;
            case 4:
                loading = R.drawable.loading_top_default_bg;
                fail = R.drawable.loadfail_top_default_bg;
                break;
            default:
                loading = R.drawable.loading_default_bg;
                fail = R.drawable.loadfail_default_bg;
                break;
        }
        // A null or empty address shows the failure picture. Memory and disk caching keep a shown
        // picture from being fetched again.
        return new DisplayImageOptions.Builder().showImageOnLoading(loading).showImageOnFail(fail).showImageForEmptyUri(fail)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** A member's head picture. */
    public static DisplayImageOptions getHeadOptions() {
        // The head icon serves as placeholder, failure and empty-address picture alike.
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_head).showImageOnFail(R.drawable.icon_head)
                .showImageForEmptyUri(R.drawable.icon_head).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** A picture that is not kept on disk (a local file). */
    public static DisplayImageOptions getNoDiskCacheOption() {
        // No placeholders are set, so the view keeps what it showed until the picture arrives.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build();
    }
}
