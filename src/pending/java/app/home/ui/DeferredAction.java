/*
 * Runs one of two deferred actions chosen by kind and returns Unit. Kind 0 toggles the app
 * language from the current tag. Any other kind acts on an update's URL: APK links are handed to
 * DownloadService, and other links open through an ACTION_VIEW intent from the IndexFragment.
 */
package app.home.ui;

import android.content.Intent;
import android.net.Uri;

import com.drabetro.zett.bean.VersionInfoBean;
import com.drabetro.zett.network.DownloadService;
import com.drabetro.zett.utils.LanguageUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import function.Action;
import kotlin.Unit;
import kotlin.text.l_2;

public final class DeferredAction implements Action {
    /**
     * Chooses the branch and fixes how first and second are cast. For kind 0 they are the current
     * language String and a HomeFragment; for any other kind, an IndexFragment and a
     * VersionInfoBean.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.first;
        switch (i) {
            case 0:
                String str = (String) obj;
                HomeFragment homeFragment = (HomeFragment) this.second;
                // Only an exact match with CHINESE_TAG switches to RUSSIAN_LANGUAGE; any other
                // tag, including an unrecognised one, switches to CHINESE_TAG. A null tag throws
                // NullPointerException here.
                if (str.equals(LanguageUtils.CHINESE_TAG)) {
                    LanguageUtils.setLanguage(homeFragment.mActivity, LanguageUtils.RUSSIAN_LANGUAGE);
                } else {
                    LanguageUtils.setLanguage(homeFragment.mActivity, LanguageUtils.CHINESE_TAG);
                }
                return unit;
            default:
                IndexFragment indexFragment = (IndexFragment) obj;
                VersionInfoBean versionInfoBean = (VersionInfoBean) this.second;
                String url = versionInfoBean.getUrl();
                // APK links are downloaded in the background, anything else opens in a browser.
                if (l_2.T(url, ".apk")) {
                    Intent intent = new Intent();
                    // The URL travels to the download work under the "apkurl" extra.
                    intent.putExtra("apkurl", url);
                    // The application context is used, so the enqueued download does not depend on
                    // the fragment's activity.
                    DownloadService.enqueueWork(TVKCommParams.getApplicationContext(), intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(url));
                    // If no app on the device can handle the parsed URL, startActivity throws
                    // ActivityNotFoundException.
                    indexFragment.startActivity(intent2);
                }
                return unit;
        }
    }
}
