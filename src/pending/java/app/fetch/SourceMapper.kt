/*
 * Turns an input into the form chosen by kind: a byte array into a ByteBuffer, a Uri into a File,
 * an HttpUrl into its string, a resource id into an android.resource Uri, a named android.resource
 * Uri into one carrying the numeric id, and otherwise a string into a Uri. Each branch casts data
 * without checking, so the caller must pass the type matching kind or a ClassCastException
 * follows. Null means the input does not fit that branch's rules.
 */
package app.fetch

import android.content.res.Resources
import android.net.Uri
import app.callbacks.ErrorLogger
import coil.request.m_2
import coil.util.g_2
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class SourceMapper(
    val kind: Int,
) {
    fun map(
        data: Any,
        state: m_2,
    ): Any? =
        when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                // A true result from g_2.d rules the Uri out before any scheme check.
                if (g_2.d(uri)) {
                    null
                } else {
                    val scheme = uri.scheme
                    if (scheme != null && scheme != "file") {
                        // Not a file URI.
                        null
                    } else {
                        val path = uri.path.orEmpty()
                        if (path.isNotEmpty() &&
                            path[0] == '/' &&
                            uri.pathSegments.firstOrNull() != null
                        ) {
                            // Assume that URIs that start with '/' are files unless they are root Uris.
                            if (uri.scheme == "file") {
                                uri.path?.let(::File)
                            } else {
                                // The scheme is null here, so the whole Uri string is used as the
                                // path, e.g. /data/x.png.
                                File(uri.toString())
                            }
                        } else {
                            null
                        }
                    }
                }
            }
            2 -> {
                (data as HttpUrl).toString()
            }
            3 -> {
                val resId = (data as Number).toInt()
                val context = state.a
                try {
                    // An unknown id throws Resources.NotFoundException, which is caught below and
                    // turned into null.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        null
                    } else {
                        Uri.parse("android.resource://${context.packageName}/$resId")
                    }
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }
            4 -> {
                val uri = data as Uri
                val baseUri = uri
                if (baseUri.scheme != "android.resource") {
                    // Not an android.resource URI.
                    null
                } else {
                    val authority = uri.authority
                    if (authority.isNullOrBlank()) {
                        null
                    } else {
                        val segments = baseUri.pathSegments
                        if (segments.size != 2) {
                            null
                        } else {
                            val packageName = uri.authority.orEmpty()
                            // An unknown package makes this throw NameNotFoundException, which is
                            // not caught here.
                            val resources = state.a.packageManager.getResourcesForApplication(packageName)
                            val resId = resources.getIdentifier(segments[1], segments[0], packageName)
                            when (resId) {
                                // getIdentifier returns 0 when no such resource exists, so the Uri
                                // is logged and dropped.
                                0 -> {
                                    ErrorLogger.e(baseUri, "Invalid android.resource URI: ")
                                    null
                                }
                                else -> Uri.parse("android.resource://$packageName/$resId")
                            }
                        }
                    }
                }
            }
            else -> Uri.parse(data as String)
        }
}
