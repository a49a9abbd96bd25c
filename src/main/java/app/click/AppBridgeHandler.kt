package app.click

import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * The page's calls answered from the app's own state: 0 getProfileInfo, 1 getToken, 2 checkInApp.
 * The profile and the token go only to the app's own pages.
 */
class AppBridgeHandler(val kind: Int, val fragment: WebViewFragment) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        when (kind) {
            0 -> if (fragment.showsOwnPage()) function?.onCallBack(CommonUtils.toJson(CacheStore.getUserInfo()))
            1 -> if (fragment.showsOwnPage()) function?.onCallBack(CacheStore.getToken())
            else -> function?.onCallBack("true")
        }
    }
}
