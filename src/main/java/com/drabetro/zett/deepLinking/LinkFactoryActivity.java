/*
 * Maps incoming app-scheme and https links to screens of the app. DeepLinkDispatch calls one
 * static handler per @DeepLink pattern, with the path placeholders in parameterMap. Every handler
 * other than intentForDeepLinkMethod returns null and either starts its screen itself or only
 * logs. Web-page routes either take a base URL from the cached SettingBean, choosing the Chinese
 * or Russian variant, or pass a page key with the link id; those routes run inside
 * TTKTXKt.runByLogin. toWeb and toGame check an external URL with isTrustedUrl first, and onCreate
 * hands intents that reach the activity itself on to MainActivity.
 */
package com.drabetro.zett.deepLinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.index.ui.ColumnActivity;
import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.mine.bean.SettingBean;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;
import com.drabetro.zett.mine.ui.func.RemindActivity;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SuggestActivity;
import com.drabetro.zett.mine.ui.system.SystemActivity;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.video.ui.VideoDetailsActivity;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;


/**
 * Holds the link table. As a BaseActivity it is also the target of intentForDeepLinkMethod and of
 * plain data intents, and onCreate handles both.
 */
public class LinkFactoryActivity extends BaseActivity {

    private static final String TAG = "LinkFactoryActivity";
    /**
     * Action set by intentForDeepLinkMethod. onCreate compares the incoming action with it to pick
     * the goto path.
     */
    private static final String ACTION_DEEP_LINK_METHOD = "deep_link_method";

    // https://goto links open this activity, which forwards them to the main screen in onCreate
    @DeepLink({"https://goto/{param1}"})
    public static Intent intentForDeepLinkMethod(Context context) {
        return new Intent(context, LinkFactoryActivity.class).setAction(ACTION_DEEP_LINK_METHOD);
    }

    @DeepLink("zhongetoutiao://article/{id}")
    public static Intent toArticle(Context context, Map parameterMap, boolean start) {
        int intId = Integer.parseInt((String) parameterMap.get("id"));
        NewsDetailActivity.articleId = intId;
        context.startActivity(new Intent(context, NewsDetailActivity.class));
        return null;
    }

    /**
     * Works like toArticle, but the id stays a String and is stored in ColumnActivity.columnId
     * before the start.
     */
    @DeepLink("zhongetoutiao://column/{id}")
    public static Intent toColumn(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        ColumnActivity.columnId = id;
        context.startActivity(new Intent(context, ColumnActivity.class));
        return null;
    }

    /**
     * Reads the id but only logs, so no screen opens for media links.
     */
    @DeepLink("zhongetoutiao://media/{id}")
    public static Intent toMedia(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        Log.e("dev", "媒体号");
        return null;
    }

    /**
     * Short video and live both call VideoDetailsActivity.open and differ only in the ResType name
     * passed: VIDEO here, STREAM in toLive. Both parse the id as an int, with the same
     * NumberFormatException on non-digits.
     */
    @DeepLink("zhongetoutiao://short-video/{id}")
    public static Intent toShortVideo(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        int intId = Integer.parseInt(id);

        VideoDetailsActivity.open(context, ResType.VIDEO.name(), intId);
        return null;
    }

    @DeepLink("zhongetoutiao://live/{id}")
    public static Intent toLive(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        int intId = Integer.parseInt(id);
        VideoDetailsActivity.open(context, ResType.STREAM.name(), intId);
        return null;
    }

    /**
     * The subject id is handed on as a String without parsing.
     */
    @DeepLink("zhongetoutiao://special-topic/{id}")
    public static Intent toSpecialTopic(Context context, Map parameterMap, boolean start) {
        String subjectId = (String) parameterMap.get("id");
        SubjectDetailsActivity.open(context, subjectId);
        return null;
    }

    @DeepLink("zhongetoutiao://warhome")
    public static Intent toWarHome(Context context, Map parameterMap, boolean start) {

        // Settings are read once here and captured by the block below, so the block uses the
        // snapshot taken when the link arrived. A null snapshot means nothing opens.
        SettingBean config = CacheStore.getInstance().getSettings();

        TTKTXKt.runByLogin(context, true, () -> {
            // The Chinese language picks the ZN URL, and any other language falls through to the
            // RU URL.
            if (Objects.equals(LanguageUtils.getCurrentLanguage(), LanguageUtils.CHINESE_TAG)) {
                if (config != null && config.getH5_WARHOME_ZN_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_ZN_URL().getValue(), null, null, null);
                }
            } else {
                if (config != null && config.getH5_WARHOME_RU_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_RU_URL().getValue(), null, null, null);
                }
            }
            return null;
        });

        return null;
    }

    /**
     * Opens the same language-chosen war-home URLs as toWarHome, reading the same two settings
     * keys.
     */
    @DeepLink("zhongetoutiao://quiz-home")
    public static Intent toQuizHome(Context context, Map parameterMap, boolean start) {

        SettingBean config = CacheStore.getInstance().getSettings();

        TTKTXKt.runByLogin(context, true, () -> {
            if (Objects.equals(LanguageUtils.getCurrentLanguage(), LanguageUtils.CHINESE_TAG)) {
                if (config != null && config.getH5_WARHOME_ZN_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_ZN_URL().getValue(), null, null, null);
                }
            } else {
                if (config != null && config.getH5_WARHOME_RU_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_RU_URL().getValue(), null, null, null);
                }
            }
            return null;
        });
        return null;
    }

    /**
     * Makes the same choice as toQuizHome but appends ?isSchool=1 to the base, so a base of
     * <zn-url> opens <zn-url>?isSchool=1.
     */
    @DeepLink("zhongetoutiao://quiz-school-home")
    public static Intent toQuizSchoolHome(Context context, Map parameterMap, boolean start) {

        SettingBean config = CacheStore.getInstance().getSettings();

        TTKTXKt.runByLogin(context, true, () -> {
            if (Objects.equals(LanguageUtils.getCurrentLanguage(), LanguageUtils.CHINESE_TAG)) {
                if (config != null && config.getH5_WARHOME_ZN_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_ZN_URL().getValue() + "?isSchool=1", null, null, null);
                }
            } else {
                if (config != null && config.getH5_WARHOME_RU_URL() != null) {
                    BridgeWebViewActivity.start(context, config.getH5_WARHOME_RU_URL().getValue() + "?isSchool=1", null, null, null);
                }
            }
            return null;
        });
        return null;
    }

    /**
     * Passes the fixed key url_quiz_detail in the URL position and the link id as the fourth
     * argument, with no type. The quiz/{id} route below does the same, and quiz/{id}/{type} adds
     * the type as the fifth argument.
     */
    @DeepLink("zhongetoutiao://quizlist/{id}")
    public static Intent toQuizListDetail(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_quiz_detail", null, id, null);
            return null;
        });
        return null;
    }
    @DeepLink("zhongetoutiao://quiz/{id}")
    public static Intent toQuizDetail(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_quiz_detail", null, id, null);
            return null;
        });
        return null;
    }

    @DeepLink("zhongetoutiao://quiz/{id}/{type}")
    public static Intent toQuizDetailWithType(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        String type = (String) parameterMap.get("type");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_quiz_detail", null, id, type);
            return null;
        });
        return null;
    }

    /**
     * Q&A home uses the single H5_URL setting, with no language choice.
     */
    @DeepLink("zhongetoutiao://qa-home")
    public static Intent toQaHome(Context context, Map parameterMap, boolean start) {
        SettingBean config = CacheStore.getInstance().getSettings();
        TTKTXKt.runByLogin(context, true, () -> {
            if (config != null && config.getH5_URL() != null) {
                BridgeWebViewActivity.start(context, config.getH5_URL().getValue(), null, null, null);
            }
            return null;
        });
        return null;
    }

    /**
     * Mirrors the quiz detail routes, using the key url_qa_detail.
     */
    @DeepLink("zhongetoutiao://qa/{id}")
    public static Intent toQaDetail(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_qa_detail", null, id, null);
            return null;
        });
        return null;
    }
    @DeepLink("zhongetoutiao://qa/{id}/{type}")
    public static Intent toQaDetailWithType(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");
        String type = (String) parameterMap.get("type");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_qa_detail", null, id, type);
            return null;
        });
        return null;
    }

    /**
     * The cn/ and ru/ routes fix the language: these use the ZN setting and the ru/ ones the RU
     * setting, whatever the current app language is.
     */
    @DeepLink("zhongetoutiao://cn/quiz-home")
    public static Intent toQuizCNHome(Context context, Map parameterMap, boolean start) {
        SettingBean config = CacheStore.getInstance().getSettings();
        TTKTXKt.runByLogin(context, true, () -> {
            if (config != null && config.getH5_WARHOME_ZN_URL() != null) {
                BridgeWebViewActivity.start(context, config.getH5_WARHOME_ZN_URL().getValue(), null, null, null);
            }
            return null;
        });
        return null;
    }

    @DeepLink("zhongetoutiao://cn/quiz-school-home")
    public static Intent toQuizCNSchoolHome(Context context, Map parameterMap, boolean start) {
        SettingBean config = CacheStore.getInstance().getSettings();
        TTKTXKt.runByLogin(context, true, () -> {
            if (config != null && config.getH5_WARHOME_ZN_URL() != null) {
                BridgeWebViewActivity.start(context, config.getH5_WARHOME_ZN_URL().getValue() + "?isSchool=1", null, null, null);
            }
            return null;
        });
        return null;
    }
    /**
     * Makes the same call as toQuizListDetail, since the cn/ prefix changes neither the key nor
     * the arguments.
     */
    @DeepLink("zhongetoutiao://cn/quizlist/{id}")
    public static Intent toQuizCNListDetail(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_quiz_detail", null, id, null);
            return null;
        });
        return null;
    }

    @DeepLink("zhongetoutiao://ru/quiz-home")
    public static Intent toQuizRUHome(Context context, Map parameterMap, boolean start) {
        SettingBean config = CacheStore.getInstance().getSettings();
        TTKTXKt.runByLogin(context, true, () -> {
            if (config != null && config.getH5_WARHOME_RU_URL() != null) {
                BridgeWebViewActivity.start(context, config.getH5_WARHOME_RU_URL().getValue(), null, null, null);
            }
            return null;
        });
        return null;
    }

    @DeepLink("zhongetoutiao://ru/quiz-school-home")
    public static Intent toQuizRUSchoolHome(Context context, Map parameterMap, boolean start) {
        SettingBean config = CacheStore.getInstance().getSettings();
        TTKTXKt.runByLogin(context, true, () -> {
            if (config != null && config.getH5_WARHOME_RU_URL() != null) {
                BridgeWebViewActivity.start(context, config.getH5_WARHOME_RU_URL().getValue() + "?isSchool=1", null, null, null);
            }
            return null;
        });
        return null;
    }
    @DeepLink("zhongetoutiao://ru/quizlist/{id}")
    public static Intent toQuizRUListDetail(Context context, Map parameterMap, boolean start) {
        String id = (String) parameterMap.get("id");

        TTKTXKt.runByLogin(context, true, () -> {
            BridgeWebViewActivity.start(context, "url_quiz_detail", null, id, null);
            return null;
        });
        return null;
    }



    @DeepLink("zhongetoutiao://web")
    public static Intent toWeb(Context context, Map parameterMap, boolean start) {

        String url = (String) parameterMap.get("url");
        String decodeURL = URLDecoder.decode(url);
        if (!isTrustedUrl(decodeURL)) {
            return null;
        }

        BridgeWebViewActivity.start(context, decodeURL, null, null, null);

        return null;
    }

    /**
     * Only logs, so mini-program links open nothing.
     */
    @DeepLink("zhongetoutiao://miniprogram")
    public static Intent toMiniprogram(Context context, Map parameterMap, boolean start) {
        Log.e("dev", "小程序");
        return null;
    }

    /**
     * Unlike toWeb, this rejects an empty or missing url before decoding. The Intent is built by
     * hand so it can set hideNavBar to true, which no other route here does.
     */
    @DeepLink("zhongetoutiao://game")
    public static Intent toGame(Context context, Map parameterMap, boolean start) {
        String url = (String) parameterMap.get("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String decodeURL = URLDecoder.decode(url);
        if (!isTrustedUrl(decodeURL)) {
            return null;
        }
        Intent intent = new Intent(context, BridgeWebViewActivity.class);
        intent.putExtra("weburl", decodeURL);
        intent.putExtra("webtitle", (String) null);
        intent.putExtra("isFromAD", false);
        intent.putExtra("resid", (String) null);
        intent.putExtra("type", (String) null);
        intent.putExtra("hideNavBar", true);
        context.startActivity(intent);
        return null;
    }

    /** Whether url is one of the app's own pages: http(s) on its app hosts or the H5 hosts of its settings. */
    public static boolean isTrustedUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Only hosts are compared, so the port, path and query of url never matter. A subdomain of
        // an app host does not match, because equality is exact apart from case.
        if (sameHost(host, RequestHeaderInterceptor.appHost()) || sameHost(host, RequestHeaderInterceptor.ruAppHost())) {
            return true;
        }
        // Settings are checked after the fixed app hosts, so those hosts still pass when no
        // settings are cached. With a null snapshot every other host fails.
        SettingBean config = CacheStore.getInstance().getSettings();
        return config != null
                && ((config.getH5_URL() != null && sameHost(host, config.getH5_URL().getValue()))
                || (config.getH5_WARHOME_ZN_URL() != null && sameHost(host, config.getH5_WARHOME_ZN_URL().getValue()))
                || (config.getH5_WARHOME_RU_URL() != null && sameHost(host, config.getH5_WARHOME_RU_URL().getValue())));
    }

    /**
     * A null url, or one whose parsed host is null, never matches, because equalsIgnoreCase
     * returns false for a null argument.
     */
    private static boolean sameHost(String host, String url) {
        return url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Only logs, so no screen opens for top links.
     */
    @DeepLink("zhongetoutiao://top")
    public static Intent toTop(Context context, Map parameterMap, boolean start) {
        Log.e("dev", "榜单");
        return null;
    }

    /**
     * The page URL is appHost() with about appended directly, with no separator added here. It
     * opens in SimpleWebViewActivity rather than the bridge web view.
     */
    @DeepLink("zhongetoutiao://about")
    public static Intent toAbout(Context context, Map parameterMap, boolean start) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("weburl", RequestHeaderInterceptor.appHost() + "about");
        intent.putExtra("webtitle", (String) null);
        context.startActivity(intent);
        return null;
    }

    /**
     * These remaining routes take no parameters, and each starts one fixed screen.
     */
    @DeepLink("zhongetoutiao://notification")
    public static Intent toNotificationn(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, RemindActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://favorite")
    public static Intent toFavorite(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://history")
    public static Intent toHistory(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, MyRecordActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://comments")
    public static Intent toComments(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, MyCommentActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://setting")
    public static Intent toSetting(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, SystemActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://feedback")
    public static Intent toFeedback(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, SuggestActivity.class));
        return null;
    }

    @DeepLink("zhongetoutiao://helpcenter")
    public static Intent toHelpcenter(Context context, Map parameterMap, boolean start) {
        context.startActivity(new Intent(context, HelpActivity.class));
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The dispatcher's IS_DEEP_LINK extra separates routed links from direct intents, and a
        // missing extra counts as false.
        boolean deepRink = intent.getBooleanExtra(DeepLink.IS_DEEP_LINK, false);
        if (deepRink) {
            Bundle parameters = getIntent().getExtras();

            //传入注解所在类 跳转路径进行判断
            if (ACTION_DEEP_LINK_METHOD.equals(getIntent().getAction())) {
                String myId = parameters.getString(DeepLink.URI);
                // Forward to the main screen
                Intent forMain = new Intent(this, MainActivity.class);
                forMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(forMain);

                // Finishing right after starting MainActivity keeps this pass-through screen out
                // of the back stack.
                finish();
            }
        } else if (intent.getData() != null) {
            // 应用自己的链接（如点击的推送消息）交给主页面打开，同闪屏页
            startActivity(new Intent(this, MainActivity.class).setData(intent.getData()));
            // The link data goes to MainActivity unchanged, and this screen closes as soon as it
            // has handed the data on.
            finish();
        }
    }
}
