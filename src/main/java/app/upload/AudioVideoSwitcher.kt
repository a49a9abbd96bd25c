package app.upload

import android.content.Context

/** One COS upload's callbacks: the context it runs in, the object name, and the (success, path or error) result. */
class AudioVideoSwitcher(@JvmField val context: Context) {
    @JvmField
    var fileName: String? = null

    @JvmField
    var callback: ((Boolean, String) -> Unit)? = null
}
