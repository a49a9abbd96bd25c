/*
 * Builds cache keys for Uri data: android.resource Uris get the configuration's night-mode bits
 * appended, so day and night variants cache separately, while other Uris use their string.
 */
package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.m_2

class UriCacheKeyer : Keyer {

    override fun key(data: Any, state: m_2): String {
        data as Uri
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-" + (state.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
