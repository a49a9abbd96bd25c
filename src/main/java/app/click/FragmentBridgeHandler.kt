/*
 * Carries out the web page's bridge calls that act on the hosting fragment or its activity,
 * choosing the action by the kind fixed at construction. Only kinds 1 and 2 can answer the page:
 * kind 1 answers at once, and kind 2 leaves the callback on the fragment and opens the login
 * screen.
 */
package app.click

import android.content.Intent
import com.drabetro.zett.R
import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.bean.JSInfoBean
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.ShareWebAddressBean
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.utils.AppInfoUtil
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.GsonUtils
import app.share.dialog.ShareDialog
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * The page's calls that need the fragment: 0 openLink, 1 getAppVersion, 2 showAppAuth, 3 goBackNative, 4 shareLink.
 */
class FragmentBridgeHandler(val kind: Int, val fragment: WebViewFragment) : BridgeHandler {
    @Suppress("DEPRECATION")
    override fun handler(data: String?, function: CallBackFunction?) {
        when (kind) {
            0 -> DeepLinkingUtils.showDeepLinking(fragment.activity, data)
            // Runs only while the fragment has a context; the answer is the version name and the
            // status bar height converted to dp, sent as JSON text.
            1 -> fragment.context?.let {
                function?.onCallBack(GsonUtils.toJsonFromBean(JSInfoBean(AppInfoUtil.getVersionName(TitanApp.instance),
                    DensityUtils.px2dip(DensityUtils.getStatusBarHeight(it).toFloat()).toString())))
            }
            // Pages that are not the app's own get no login screen and no answer.
            2 -> if (fragment.showsOwnPage()) {
                fragment.callBack = function
                fragment.startActivityForResult(Intent(fragment.mActivity, LoginActivity::class.java), 100)
            }
            3 -> fragment.activity?.finish()
            else -> fragment.context?.let {
                val bean = GsonUtils.fromJsontoBean(data, ShareWebAddressBean::class.java)
                // The page's JSON is kept as sent except its type, which is set to QA whatever the
                // page gave.
                bean.type = "QA"
                fragment.shareRequested = true
                ShareDialog(it, R.style.dialog_bottom).apply { setWebShare(bean) }.show()
            }
        }
    }
}
