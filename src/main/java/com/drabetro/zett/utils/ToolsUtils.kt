/*
 * Puts a vertically centred drawable in front of a text in a TextView.
 */
package com.drabetro.zett.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import com.drabetro.zett.weight.CenterImageViewSpan

object ToolsUtils {
    fun setImange(
        context: Context,
        content: String?,
        textView: TextView?,
        resourceId: Int
    ) {
        // Index 0 is replaced by the image and index 1 stays as a gap. For example, "Hi" becomes "
        // Hi", and the image covers only the first space.
        val string = "  $content"
        val spannableString = SpannableString(string)
        val image = CenterImageViewSpan(
            context, resourceId
        )
        spannableString.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.setText(spannableString)
    }
}
