package app.click

import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * The page's calls answered from the app's own state: 0 getProfileInfo, 1 getToken, 2 checkInApp.
 */
class AppBridgeHandler(val kind: Int) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        // Any kind other than 0 and 1 answers "true".
        when (kind) {
            // A null callback means nothing is sent back to the page.
            0 -> function?.onCallBack(CommonUtils.toJson(CacheStore.getUserInfo()))
            1 -> function?.onCallBack(CacheStore.getToken())
            else -> function?.onCallBack("true")
        }
    }
}
