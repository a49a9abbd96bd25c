package com.drabetro.cloud.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.cloud.webview.CmsWebView;

/**
 * The links of a detail page: an action link ("cmstop://action/&lt;n&gt;?contentid=..."), which the screen's
 * listener carries out by its number (share, comment, related item...), or a web link, opened in a web screen.
 */
public class NewsActionHelper {

    public interface NewsActionListener {
        void onAction(int type, String contentId);
    }

    /**
     * Returns true when the link was handled here. It returns false for any other scheme or a
     * non-numeric action, so the caller can deal with the link itself.
     */
    public static boolean handleUrl(Activity activity, NewItem newItem, String url, NewsActionListener listener) {
        Uri uri = Uri.parse(url);
        if ("cmstop".equals(uri.getScheme())) {
            String action = uri.getLastPathSegment();
            try {
                // contentId is null when the link has no contentid parameter.
                listener.onAction(Integer.parseInt(action), uri.getQueryParameter("contentid"));
            } catch (NumberFormatException e) {
                return false;
            }
            return true;
        }
        // Schemes are compared as written, so only lower-case http and https open the web screen.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            activity.startActivity(new Intent(activity, LinkActivity.class).putExtra("url", url));
            return true;
        }
        return false;
    }

    /**
     * Another name for handleUrl.
     */
    public static boolean handleUrlAction(Activity activity, NewItem newItem, String url, NewsActionListener listener) {
        return handleUrl(activity, newItem, url, listener);
    }

    /** A loaded detail page: the bottom bar acts on its item. */
    public static void setupPage(Activity activity, NewItem newItem, CmsWebView webView, NewsDetailBottomViewNew bottomView) {
        // activity and webView are not used; without a bottom bar nothing happens.
        if (bottomView != null) {
            bottomView.setNewItem(newItem);
        }
    }

    /**
     * This and the next three methods are other names for setupPage.
     */
    public static void bindView(Activity activity, NewItem newItem, CmsWebView webView, NewsDetailBottomViewNew bottomView) {
        setupPage(activity, newItem, webView, bottomView);
    }

    public static void initWebPage(Activity activity, NewItem newItem, CmsWebView webView, NewsDetailBottomViewNew bottomView) {
        setupPage(activity, newItem, webView, bottomView);
    }

    public static void handlePageLoaded(Activity activity, NewItem newItem, CmsWebView webView, NewsDetailBottomViewNew bottomView) {
        setupPage(activity, newItem, webView, bottomView);
    }

    public static void setupWebView(Activity activity, NewItem newItem, CmsWebView webView, NewsDetailBottomViewNew bottomView) {
        setupPage(activity, newItem, webView, bottomView);
    }
}
