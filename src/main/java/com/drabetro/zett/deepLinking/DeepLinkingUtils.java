/*
 * Routes links opened inside the app. showDeepLinkingForH5 sends http(s) URLs to
 * BridgeWebViewActivity and everything else to showDeepLinking, then records the bean in
 * CacheStore history. showDeepLinking hands the link to UIRouter.process. When the link names a
 * language that differs from the app's current one, it first asks the user to switch language.
 * openURL either builds a WebViewFragment for the caller to attach or starts BridgeWebViewActivity
 * and returns null.
 */
package com.drabetro.zett.deepLinking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.click.WebViewFragment;

import com.drabetro.zett.app.ActivityLifecycleCallbacksImpl;

import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;

import function.Action;

import java.util.regex.Pattern;

import app.dialog.CommonDialogBuilder;

import kotlin.Unit;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;

public class DeepLinkingUtils {
    private static Pattern pattern;


    /**
     * Builds an entry of type CLASS for path, with String.class as its class argument and null as
     * its last argument.
     */
    public static DeepLinkEntry deepLinkEntry(String path) {
        return new DeepLinkEntry(path, DeepLinkEntry.Type.CLASS, String.class, null);
    }

    /**
     * The history entry is added after routing in every branch, including links that
     * UIRouter.isURL rejects.
     */
    public static void showDeepLinkingForH5(Context context, String url, ResBean bean) {
        if (UIRouter.isURL(url)) {
            if (url.startsWith("http") || url.startsWith("https")) {
                BridgeWebViewActivity.open(context, url, bean);
            } else {
                showDeepLinking(context, url);
            }
        } else {
            showDeepLinking(context, url);
        }
        CacheStore.getInstance().addHistory(bean);
    }

    public static void showDeepLinking(Context context, String url) {

        pattern = Pattern.compile("[0-9]*");
        // A null or empty url is dropped before any routing or dialog.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A non-empty language from the link leads to the comparison below; otherwise the url goes
        // to UIRouter.process unchanged.
        String language = UIRouter.getLanguageForLink(url);
        if (!TextUtils.isEmpty(language)) {
            // toUrl is the link as rewritten by replaceLanguageForLink, and it is the value routed
            // in both the matching path and the dialog path.
            String toUrl = UIRouter.replaceLanguageForLink(url);
            String appLanguage = LanguageUtils.getCurrentLanguage();
            if (TextUtils.equals(appLanguage, language)) {
                UIRouter.process(context, toUrl, false);
            } else {
                // Mismatch case: a non-cancelable dialog whose start button has a null listener,
                // so only the end button's action switches language and routes the link.
                CommonDialogBuilder builder = new CommonDialogBuilder(context);
                builder.cancelable = false;
                builder.content = context.getResources().getString(2131821534);
                builder.setStartButton(context.getResources().getString(2131821535), null);
                builder.endText = context.getResources().getString(2131821536);
                builder.endListener = new Action() {
                    @Override
                    public Unit invoke() {
                        // Look up the running main screen to apply the language switch on
                        ActivityLifecycleCallbacksImpl stack = TitanApp.instance.lifecycleCallbacks;
                        Activity currentActivity = null;
                        // The activity stack is read while holding the lifecycle callbacks object
                        // as a lock. The first MainActivity found is used, and currentActivity
                        // stays null when none is on the stack.
                        synchronized (stack) {
                            for (Object item : stack.getActivityStack()) {
                                Activity activity = (Activity) item;
                                if (activity != null && activity.getClass() == MainActivity.class) {
                                    currentActivity = activity;
                                    break;
                                }
                            }
                        }
                        // The new language comes from the app's current one, not from the link:
                        // Chinese becomes Russian and any other value becomes Chinese. For
                        // example, appLanguage equal to CHINESE_TAG gives RUSSIAN_LANGUAGE.
                        String lang = appLanguage;
                        if (TextUtils.equals(lang, LanguageUtils.CHINESE_TAG)) {
                            lang = LanguageUtils.RUSSIAN_LANGUAGE;
                        } else {
                            lang = LanguageUtils.CHINESE_TAG;
                        }
                        LanguageUtils.setLanguage(currentActivity, lang);

                        ActivityLifecycleCallbacksImpl topStack = TitanApp.instance.lifecycleCallbacks;
                        // MainActivity is relaunched from the current top activity with
                        // FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing
                        // MainActivity in the task. This runs after setLanguage and before the
                        // link is routed.
                        synchronized (topStack) {
                            Intent intent = new Intent(topStack.getCurrentActivity(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            topStack.getCurrentActivity().startActivity(intent);
                        }

                        UIRouter.process(context, toUrl, false);

                        return null;
                    }
                };
                builder.show();
            }
        } else {
            UIRouter.process(context, url, false);
        }
    }

    public static void showErrorLinkDialog(Context context, String url) {
    }

    /**
     * With isUseWebView, the caller receives a new WebViewFragment to attach, set to hide its back
     * button. Otherwise BridgeWebViewActivity starts with only the url and the method returns
     * null, so callers must handle a null Fragment.
     */
    public static Fragment openURL(Context context, String url, boolean isUseWebView) {
        if (isUseWebView) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.showBackButton = false;
            fragment.webUrl = url;
            return fragment;
        } else {
            BridgeWebViewActivity.start(context, url, null, null, null);
        }
        return null;
    }

    /**
     * Same as the three-argument form, except that title is passed to BridgeWebViewActivity; the
     * fragment path ignores it.
     */
    public static Fragment openURL(Context context, String url, boolean isUseWebView, String title) {
        if (isUseWebView) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.showBackButton = false;
            fragment.webUrl = url;
            return fragment;
        } else {
            BridgeWebViewActivity.start(context, url, title, null, null);
        }
        return null;
    }

}
