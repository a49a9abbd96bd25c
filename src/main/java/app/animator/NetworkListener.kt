package app.animator

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Holds the app's WeChat API once the start-up task has created and registered it.
 */
class NetworkListener {

    companion object {
        @JvmField
        var instance: NetworkListener? = null
        @JvmField
        var secondInstance: NetworkListener? = null
        @JvmField
        var thirdInstance: NetworkListener? = null
        @JvmField
        var wxApi: IWXAPI? = null
    }
}
