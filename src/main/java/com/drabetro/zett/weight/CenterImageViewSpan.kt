/*
 * An ImageSpan that draws its drawable centred on the line's text rather than resting on the
 * baseline.
 */
package com.drabetro.zett.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterImageViewSpan(context: Context, resourceId: Int) :
    ImageSpan(context, resourceId) {
    override fun draw(
        canvas: Canvas?,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint?
    ) {
        val drawable: Drawable = drawable
        val fm = paint!!.fontMetricsInt
        // Center the image on the text's vertical midpoint
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        // Saving and restoring keeps the translation from shifting the text drawn after this span.
        canvas!!.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
