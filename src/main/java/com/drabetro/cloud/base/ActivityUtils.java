package com.drabetro.cloud.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.contribute.ContributeActivity;
import com.drabetro.cloud.activities.DetailLinkItemActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsAudioActivity;
import com.drabetro.cloud.activities.DetailNewsItemActivity;
import com.drabetro.cloud.activities.DetailNewsVideoActivity;
import com.drabetro.cloud.activities.DetailPicItemActivity;
import com.drabetro.cloud.activities.EditVerifiedActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.HomeAppCardActivity;
import com.drabetro.cloud.activities.HomeAppGridActivity;
import com.drabetro.cloud.activities.HomeAppSlidingActivity;
import com.drabetro.cloud.activities.HomeAppTabActivity;
import com.drabetro.cloud.activities.IntegarlMallActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.activities.PicUploadActivity;
import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewItem;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudConfig;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.iflytek.cloud.SpeechRecognizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud generation's shared screen helpers: theme, switches of the start configuration, opening a content
 * item or a menu, tags, points and small drawing helpers.
 */
public class ActivityUtils {
    /**
     * Fallback for getThemeColor and getMenuColorBg whenever the configured colour is empty or
     * cannot be parsed.
     */
    private static final int DEFAULT_THEME_COLOR = Color.parseColor("#d0021b");

    private static SplashStartEntity start(Context context) {
        return AppData.getInstance().getSplashStartEntity(context);
    }

    private static SplashStartEntity.Config.Global global(Context context) {
        SplashStartEntity start = start(context);
        // Null when the start data, its config or its global block is missing; each switch below
        // picks its own answer for that case.
        return start == null || start.getConfig() == null ? null : start.getConfig().getGlobal();
    }

    /** The theme colour of the start configuration (red when it has none). */
    public static int getThemeColor(Context context) {
        SplashStartEntity start = start(context);
        String color = start == null || start.getDisplay() == null || start.getDisplay().getStyle() == null ? null
                : start.getDisplay().getStyle().getColor();
        try {
            // A colour without a leading '#' gets one, e.g. "ff0000" becomes "#ff0000"; anything
            // Color.parseColor rejects throws IllegalArgumentException and falls back to the
            // default.
            return StringUtils.isEmpty(color) ? DEFAULT_THEME_COLOR : Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return DEFAULT_THEME_COLOR;
        }
    }

    /** Starts the CMS client (site and host of GlobalConfig) for the home screens. */
    public static void initActivity(Activity activity) {
        CTMediaCloudRequest.getInstance().init(new CTMediaCloudConfig.Builder(activity)
                .baseUrl(GlobalConfig.API_URL)
                .siteId(LanguageManager.SITE_ID)
                .secretSign(GlobalConfig.SECRET_SIGN)
                .isLogEnable(CmsCloudApplication.DEBUG_LOG)
                .build());
    }

    // ---- opening things ----

    /** Opens the detail screen of the item's kind; the bundle carries the list ("entity") and the mode. */
    public static void startNewsDetailActivity(Context context, int appId, Intent intent, Bundle bundle, NewItem newItem, boolean animate) {
        // Any appId outside 1, 2, 4, 5, 8 and 10 opens DetailLinkItemActivity.
        Class<?> target;
        switch (appId) {
            case 2:
                target = DetailPicItemActivity.class;
                break;
            case 4:
                target = DetailNewsVideoActivity.class;
                break;
            case 5:
                target = DetailNewsAudioActivity.class;
                break;
            case 8:
                target = DetailLiveActivity.class;
                break;
            case 10:
                target = SpecialItemActivity.class;
                break;
            case 1:
                target = DetailNewsItemActivity.class;
                break;
            default:
                target = DetailLinkItemActivity.class;
                break;
        }
        intent.setClass(context, target);
        // With a null bundle the mode is not added and no list travels with the intent; only the
        // three targets below still get the item.
        if (bundle != null) {
            bundle.putInt("modeID", appId);
            intent.putExtras(bundle);
        }
        // For these three targets the single NewItem replaces the bundle's "entity" extra, since
        // putExtra runs after putExtras with the same key.
        if (target == DetailLiveActivity.class || target == SpecialItemActivity.class || target == DetailLinkItemActivity.class) {
            intent.putExtra("entity", newItem);
        }
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The slide transition needs an Activity; other contexts open the screen without it.
        if (animate && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /** Opens the item at position of the list, with the list to page through. */
    public static void startNewsDetailActivity(Context context, int position, List<NewItem> list) {
        // A null list or an out-of-range position opens nothing.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        NewsItemEntity entity = new NewsItemEntity();
        // The list is copied, so later changes to the caller's list do not change what the detail
        // screen pages through.
        entity.setLists(new ArrayList<>(list));
        entity.setPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        NewItem item = list.get(position);
        startNewsDetailActivity(context, item.getAppid(), new Intent(), bundle, item, true);
    }

    /** Opens the item at position of the list; index is its place among the items that have content. */
    public static void startNewsDetailActivity(Context context, int position, int index, List<NewItem> list, int modeId) {
        startNewsDetailActivity(context, position, list);
    }

    public static void startLoginActivity(Context context, LoginType loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("LoginType", loginType);
        context.startActivity(intent);
    }

    public static void startVerifiedActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EditVerifiedActivity.class));
    }

    public static void startSelectImageActivity(Activity activity, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(activity, PicUploadActivity.class);
        // Allows 9 images in total, e.g. 3 already selected leaves 6.
        intent.putExtra("max", 9 - (selected == null ? 0 : selected.size()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the app's system settings (to grant a refused permission). */
    public static void startApplicationMannager(Activity activity) {
        // The package: URI makes the settings screen open on this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Opens a menu: its app (points mall, invitation, contribution), its link, or its news columns. */
    public static void startActivity(Context context, MenuEntity menu) {
        Intent intent;
        // App menus are matched by appid first, so an app menu that also has a url still opens its
        // app; only then come the url, then the news columns.
        if ("app".equals(menu.getType()) && menu.getAppid() == AppConfig.APPID_INTEGARLMALL) {
            intent = new Intent(context, IntegarlMallActivity.class);
        } else if ("app".equals(menu.getType()) && menu.getAppid() == AppConfig.APPID_INVITED) {
            // String.valueOf turns a null name into the text "null" rather than a null extra.
            intent = new Intent(context, InviteActivity.class).putExtra("name", String.valueOf(menu.getName()));
        } else if ("app".equals(menu.getType()) && menu.getAppid() == AppConfig.APPID_CONTRIBUTE) {
            intent = new Intent(context, ContributeActivity.class);
        } else if (!StringUtils.isEmpty(menu.getUrl())) {
            intent = new Intent(context, LinkActivity.class).putExtra("url", menu.getUrl()).putExtra("title", String.valueOf(menu.getName()));
        } else {
            intent = new Intent(context, FindNewsContainersActivity.class).putExtra("MenuEntity", menu);
        }
        context.startActivity(intent);
    }

    public static void startActivityForMenu(Context context, int menuId) {
        // Only menuid is set; every other field of the menu keeps MenuEntity's defaults.
        MenuEntity menu = new MenuEntity();
        menu.setMenuid(menuId);
        context.startActivity(new Intent(context, FindNewsContainersActivity.class).putExtra("MenuEntity", menu));
    }

    public static boolean isHomeActivity(Activity activity) {
        return activity instanceof HomeAppGridActivity || activity instanceof HomeAppSlidingActivity || activity instanceof HomeAppTabActivity
                || activity instanceof HomeAppCardActivity;
    }

    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Compares only the top activity of at most 20 running tasks, by fully qualified class
        // name.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(20)) {
            if (task.topActivity != null && className.equals(task.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // ---- switches of the start configuration ----

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }

    public static boolean isCanComment(Context context) {
        SplashStartEntity.Config.Global global = global(context);
        // Comments are allowed when there is no global configuration; only a value other than 1
        // turns them off.
        return global == null || global.getComment() == 1;
    }

    public static boolean isOpenChangYan(Context context) {
        SplashStartEntity.Config.Global global = global(context);
        return global != null && global.getChangyan() == 1;
    }

    public static boolean isOpenSysComment(Context context) {
        // The exact opposite of isOpenChangYan, the missing-configuration case included, so
        // exactly one of the two is true.
        SplashStartEntity.Config.Global global = global(context);
        return global == null || global.getChangyan() != 1;
    }

    public static boolean isOpenMemberCert(Context context) {
        SplashStartEntity.Config.Global global = global(context);
        return global != null && global.getMembercert() == 1;
    }

    /** Whether the start configuration has the app (points mall, prize draw...) of the id among its kits. */
    public static boolean addBackgroundSwitch(Context context, int appId) {
        SplashStartEntity.Config.Global global = global(context);
        // No configuration or no kit list counts as the app being absent.
        if (global == null || global.getKit() == null) {
            return false;
        }
        for (MenuEntity menu : global.getKit()) {
            if (menu.getAppid() == appId) {
                return true;
            }
        }
        return false;
    }

    /** The kits (apps) of the start configuration, as menus. */
    public static List<MenuEntity> getKitMenuList(List<MenuEntity> kit) {
        // Always a new list, empty for null, so callers can change it without touching the
        // configuration's kit.
        return kit == null ? new ArrayList<MenuEntity>() : new ArrayList<>(kit);
    }

    // ---- content ----

    public static String filterHtml(String text, String regex) {
        // A null text gives ""; regex follows String.replaceAll, so its special characters need
        // escaping.
        return text == null ? "" : text.replaceAll(regex, "");
    }

    public static NewItem slideNewItemToNewItem(SlideNewItem slide) {
        NewItem item = new NewItem();
        // Copies only these six fields; everything else on the new item keeps NewItem's defaults.
        item.setContentid(slide.getContentid());
        item.setTitle(slide.getTitle());
        item.setThumb(slide.getThumb());
        item.setAppid(slide.getAppid());
        item.setUrl(slide.getUrl());
        item.setSiteid(slide.getSiteid());
        return item;
    }

    public static NewItem importantNewsToNewItem(ImportantNewsEntity.ImportantNews news) {
        NewItem item = new NewItem();
        // The same copy as slideNewItemToNewItem, minus the thumbnail.
        item.setContentid(news.getContentid());
        item.setTitle(news.getTitle());
        item.setAppid(news.getAppid());
        item.setUrl(news.getUrl());
        item.setSiteid(news.getSiteid());
        return item;
    }

    /** The kind tag of a list item (video, audio, live, special...); -2 and plain articles have none. */
    public static void setNewsItemTag(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId) {
        setNewsItemTag(context, tagLayout, tagText, iconText, appId, R.color.color_999999);
    }

    public static void setNewsItemTag(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId, int colorRes) {
        int tag;
        // Only appIds 2, 4, 5, 8 and 10 get a tag; 0 stands for no tag and hides both the layout
        // and the text.
        switch (appId) {
            case 2:
                tag = R.string.picture_gallery;
                break;
            case 4:
                tag = R.string.video_gallery;
                break;
            case 5:
                tag = R.string.audioString;
                break;
            case 8:
                tag = R.string.live;
                break;
            case 10:
                tag = R.string.special;
                break;
            default:
                tag = 0;
                break;
        }
        int visibility = tag == 0 ? View.GONE : View.VISIBLE;
        if (tagLayout != null) {
            tagLayout.setVisibility(visibility);
        }
        if (tagText != null) {
            tagText.setVisibility(visibility);
            if (tag != 0) {
                tagText.setText(tag);
                // colorRes must be a colour resource id, since Resources.getColor resolves it.
                tagText.setTextColor(context.getResources().getColor(colorRes));
            }
        }
        if (iconText != null) {
            // The icon text is hidden for every appId.
            iconText.setVisibility(View.GONE);
        }
    }

    /** Earns the member points for an action (login, read, share...) when logged in. */
    public static void getIntegarl(final Context context, String creditType) {
        AccountEntity account = AccountUtils.getAccountEntity(context);
        // No request without a logged-in account; both callbacks ignore the outcome, so the caller
        // never learns whether points were earned.
        if (account == null) {
            return;
        }
        CTMediaCloudRequest.getInstance().memberEarnIntegral(creditType, account.getMemberid(), new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /** Counts a view (or a tap) of an advert. */
    public static void getPoster(Context context, int posterId, boolean clicked) {
        if (posterId == 0) {
            return;
        }
        // Sends "click" when clicked, otherwise "show"; the outcome is ignored.
        CTMediaCloudRequest.getInstance().adClickStatistics(posterId, clicked ? "click" : "show", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /** Offers a newer version of the app (the update the start data announced). */
    public static void createUpdateDialog(final Activity activity) {
        final UpdateAppEntity update = AppData.getInstance().getUpdateAppEntity(activity);
        // No dialog is shown without an update or a download url.
        if (update == null || StringUtils.isEmpty(update.getUrl())) {
            return;
        }
        DialogUtils.getInstance(activity).createAlertDialog(null, update.getDescription(), null, null, new DialogUtils.OnAlertDialogListener() {
            @Override
            public void onPositiveClick(android.app.Dialog dialog, View v) {
                dialog.dismiss();
                // ACTION_VIEW lets the system pick a browser or other handler for the url.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
            }

            @Override
            public void onNegativeClick(android.app.Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showPermDialog(Activity activity, int messageRes, DialogUtils.OnAlertDialogListener listener) {
        DialogUtils.getInstance(activity).createAlertDialog(null, activity.getString(messageRes),
                activity.getString(R.string.storage_dialog_positive), null, listener);
    }

    // ---- looks ----

    public static void setStatusBarTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension by name; 0 when the id is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static void setViewPictureColor(Context context, View view, int color) {
        Drawable background = view.getBackground();
        // mutate() comes first so the new colour does not change other views sharing the same
        // drawable state.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** The theme picture of the start configuration behind a screen. */
    public static void setThemeBg(Context context, SplashStartEntity start, ImageView imageView) {
        if (start != null && start.getDisplay() != null && start.getDisplay().getStyle() != null
                && !StringUtils.isEmpty(start.getDisplay().getStyle().getBgimage())) {
            ImageLoader.getInstance().displayImage(start.getDisplay().getStyle().getBgimage(), imageView);
        }
    }

    /** A menu's icon: its picture when it has one, else its first letter in the colour. */
    public static void setMenuIcon(Context context, TextView iconText, ImageView iconImage, MenuEntity menu, int colorRes) {
        if (menu == null) {
            return;
        }
        // Only icons starting with "http" load as pictures; any other icon value falls back to the
        // letter.
        if (!StringUtils.isEmpty(menu.getIcon()) && menu.getIcon().startsWith("http")) {
            iconImage.setVisibility(View.VISIBLE);
            iconText.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(menu.getIcon(), iconImage);
        } else {
            iconImage.setVisibility(View.GONE);
            iconText.setVisibility(View.VISIBLE);
            CharSequence name = menu.getName();
            // Shows the first character of the name, or nothing for an empty name, e.g. "News"
            // shows "N".
            iconText.setText(name == null || name.length() == 0 ? "" : name.subSequence(0, 1));
            iconText.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    public static Drawable getMenuColorBg(Context context, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        try {
            shape.setColor(StringUtils.isEmpty(color) ? DEFAULT_THEME_COLOR : Color.parseColor(color.startsWith("#") ? color : "#" + color));
        } catch (IllegalArgumentException e) {
            shape.setColor(DEFAULT_THEME_COLOR);
        }
        return shape;
    }

    /** A rounded frame (filled when fill) in the colour. */
    public static Drawable drawRoundRect(float radius, int borderWidth, int topMargin, int color, boolean fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        // Stroke and fill share the colour, so a filled shape shows no separate border.
        shape.setStroke(borderWidth, color);
        shape.setColor(fill ? color : Color.TRANSPARENT);
        return shape;
    }

    /** The frame of a channel button: the colour (a resource unless isColorValue) filled or outlined, with the radius. */
    public static Drawable createDragShape(Context context, int color, boolean isColorValue, int radius) {
        return createDragShape(context, color, isColorValue, radius, false);
    }

    public static Drawable createDragShape(Context context, int color, boolean isColorValue, int radius, boolean fill) {
        // When isColorValue is false, color is a resource id resolved here; the stroke is always 2
        // pixels wide.
        int value = isColorValue ? color : context.getResources().getColor(color);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setStroke(2, value);
        shape.setColor(fill ? value : Color.TRANSPARENT);
        return shape;
    }

    /** The frame of a dragged service button. */
    public static Drawable createServiceDragShape(Context context) {
        return createDragShape(context, R.color.color_cccccc, false, 8);
    }

    // ---- SDKs ----

    /** ShareSDK's keys come with the start data; the ShareSDK stand-in needs none. */
    public static void initShareSDKData(Context context) {
    }

    public static SpeechRecognizer initAsr(Context context) {
        return SpeechRecognizer.createRecognizer(context, null);
    }

    /** The text of a speech-recognition answer (its words, joined). */
    public static String parseGrammarResult(Context context, String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Expects {"ws":[{"cw":[{"w":...}]}]}; only the first candidate of each word is kept,
            // e.g. words "hello" and "world" give "helloworld".
            JSONArray words = JSON.parseObject(json).getJSONArray("ws");
            for (int i = 0; words != null && i < words.size(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates != null && !candidates.isEmpty()) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (RuntimeException e) {
            // On a parse error the toast is shown and the words collected so far are still
            // returned.
            Toast.makeText(context, R.string.in_recognition, Toast.LENGTH_SHORT).show();
        }
        return text.toString();
    }

    /** Logs the member into the Changyan comment service. */
    public static void loginCyanSDK(Context context, CallBack callBack) {
        AccountEntity account = AccountUtils.getAccountEntity(context);
        // Without an account there is no Changyan login and callBack is never called.
        if (account == null) {
            return;
        }
        CyanSdk.getInstance(context).setAccountInfo(account.getMemberid(), account.getNickname(), account.getThumb(), callBack);
    }
}
