package com.drabetro.zett.deepLinking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;

import com.drabetro.zett.utils.LanguageUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UIRouter {
    /**
     * Public and not final, so load and both language helpers read its value at call time, while
     * entries already in the registry keep the scheme they were built with.
     */
    public static String UISCHEME = "zhongetoutiao";
    public static final String LANGUAGE_ZH = "cn";
    public static final String LANGUAGE_RU = "ru";
    /**
     * Process-wide list shared by every caller; parseUri scans it in insertion order, so the order
     * in load decides which template wins.
     */
    private static final List<DeepLinkEntry> registry = new LinkedList<>();

    /**
     * Hands out the live static list itself, so anything added or removed through it changes what
     * parseUri matches.
     */
    public List getRegistrys() {
        return registry;
    }

    public static String getLanguageForLink(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return null;
        }

        // The link must start with "<scheme>://" and have at least two characters after it,
        // since the substring offsets assume that layout.
        if (linkUrl.startsWith(UISCHEME + "://") && linkUrl.length() >= (UISCHEME + "://").length() + 2) {
            // Exactly two characters are compared, and the slash after them is not checked.
            String subStr = linkUrl.substring(((UISCHEME + "://").length()), (UISCHEME + "://").length() + 2);
            if (TextUtils.equals(subStr, LANGUAGE_ZH)) {
                return LanguageUtils.CHINESE_TAG;
            } else if (TextUtils.equals(subStr, LANGUAGE_RU)) {
                return LanguageUtils.RUSSIAN_LANGUAGE;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static String replaceLanguageForLink(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return null;
        }

        if (linkUrl.contains(UISCHEME) && linkUrl.length() >= (UISCHEME + "://").length() + 2) {
            String subStr = linkUrl.substring(((UISCHEME + "://").length()), (UISCHEME + "://").length() + 2);
            if (TextUtils.equals(subStr, LANGUAGE_ZH)) {
                // String.replace removes every occurrence of "://cn/", not only the first one.
                return linkUrl.replace("://" + LANGUAGE_ZH + "/", "://");
            } else if (TextUtils.equals(subStr, LANGUAGE_RU)) {
                return linkUrl.replace("://" + LANGUAGE_RU + "/", "://");
            } else {
                return linkUrl;
            }
        } else {
            return linkUrl;
        }
    }

    /**
     * The whole string must match Android's WEB_URL pattern, not just a prefix of it.
     */
    public static boolean isURL(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Returns at once if the registry already holds entries, so repeated calls from process add
     * nothing. Several screens have a bare form plus a "cn/" or "ru/" form, and all three game
     * forms route to toGame.
     */
    public static void load() {
        List<DeepLinkEntry> registry = UIRouter.registry;
        if (registry.size() != 0) return;

        registry.add(new DeepLinkEntry(((UISCHEME + "://column" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toColumn"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://article" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toArticle"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://short-video" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toShortVideo"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://special-topic" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toSpecialTopic"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://live" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toLive"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://qa-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQaHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://quiz-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://cn/quiz-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizCNHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://ru/quiz-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizRUHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://quiz-school-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizSchoolHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://cn/quiz-school-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizCNSchoolHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://ru/quiz-school-home")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizRUSchoolHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://qa" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQaDetail"));
        // A two-segment qa link resolves to this entry and a one-segment link to the entry above,
        // assuming DeepLinkEntry matches the whole path.
        registry.add(new DeepLinkEntry(((UISCHEME + "://qa" + "/{id}/{type}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQaDetailWithType"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://quiz" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizDetail"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://quiz" + "/{id}/{type}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizDetailWithType"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://quizlist" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizListDetail"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://cn/quizlist" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizCNListDetail"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://ru/quizlist" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toQuizRUListDetail"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://warhome")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toWarHome"));
        registry.add(new DeepLinkEntry(((UISCHEME + "://media" + "/{id}")), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toMedia"));

        registry.add(new DeepLinkEntry((UISCHEME + "://miniprogram"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toMiniprogram"));
        registry.add(new DeepLinkEntry((UISCHEME + "://top"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toTop"));
        registry.add(new DeepLinkEntry((UISCHEME + "://notification"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toNotificationn"));

        registry.add(new DeepLinkEntry((UISCHEME + "://comments"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toComments"));
        registry.add(new DeepLinkEntry((UISCHEME + "://favorite"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toFavorite"));
        registry.add(new DeepLinkEntry((UISCHEME + "://history"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toHistory"));
        registry.add(new DeepLinkEntry((UISCHEME + "://helpcenter"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toHelpcenter"));
        registry.add(new DeepLinkEntry((UISCHEME + "://feedback"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toFeedback"));
        registry.add(new DeepLinkEntry((UISCHEME + "://setting"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toSetting"));
        registry.add(new DeepLinkEntry((UISCHEME + "://about"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toAbout"));
        registry.add(new DeepLinkEntry((UISCHEME + "://web"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toWeb"));
        registry.add(new DeepLinkEntry((UISCHEME + "://game"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toGame"));
        registry.add(new DeepLinkEntry((UISCHEME + "://cn/game"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toGame"));
        registry.add(new DeepLinkEntry((UISCHEME + "://ru/game"), DeepLinkEntry.Type.METHOD, LinkFactoryActivity.class, "toGame"));

    }

    /**
     * Linear scan in registration order that returns the first hit. It returns null when nothing
     * matches, or when load has not yet run.
     */
    public static DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : registry) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }

    public static Fragment process(Context context, String uri, boolean activate) {
        // A custom-scheme link fails either the web pattern or the prefix test, so it falls
        // through to the registry.
        if (isURL(uri) && (uri.startsWith("http") || uri.startsWith("https"))) {
            return DeepLinkingUtils.openURL(context, uri, activate);
        } else {
            load();
            DeepLinkEntry entry = parseUri(uri);
            if (entry != null) {
                DeepLinkUri routerUri = DeepLinkUri.parse(uri);
                Map parameters = entry.getParameters(uri);
                for (String name : routerUri.queryParameterNames()) {
                    for (String value : routerUri.queryParameterValues(name)) {
                        // A query value overwrites a path value with the same name, and only a
                        // warning is logged. A repeated query name keeps its last value.
                        if (parameters.containsKey(name)) {
                            Log.w("UIRouter", "Duplicate parameter name in path and query param: " + name);
                        }
                        parameters.put(name, value);
                    }
                }
                try {
                    Class<?> clazz = entry.getActivityClass();
                    // The handler must be a public static method taking (Context, Map, boolean)
                    // whose result is a Fragment. The clazz argument stands in for the receiver,
                    // and Java ignores the receiver for static calls.
                    return (Fragment) clazz.getMethod(entry.getMethod(), Context.class, Map.class, boolean.class).invoke(clazz, context, parameters, activate);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
