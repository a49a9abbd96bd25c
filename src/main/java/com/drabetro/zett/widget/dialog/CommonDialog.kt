/*
 * Shows a reusable alert dialog with a title, a message body and one or two buttons. A Builder
 * collects text, size, color, bold and callback settings. create() hands the Builder to the
 * dialog's constructor, which copies every setting onto the views once, in init, so Builder
 * changes made after create() do not reach an existing dialog. Colors are resource ids resolved
 * through the Builder's context. Each button runs its callback, if one is set, and then dismisses
 * the dialog.
 */
package com.drabetro.zett.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogCommonBinding

class CommonDialog(builder: Builder) :
    Dialog(builder.ctx, R.style.dialog_fade) {
    /**
     * The first access is setContentView in init, so the layout is inflated while the dialog is
     * being constructed, using the dialog's own layoutInflater.
     */
    private val binding by lazy { DialogCommonBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        binding.tvTitle.apply {
            // A null or empty title hides the view but the text is still assigned, so the title
            // takes no space.
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = builder.title
            textSize = builder.titleSize
            // titleColor is a color resource id that getColor resolves; an id that is not a color
            // resource makes getColor throw Resources.NotFoundException.
            setTextColor(builder.ctx.getColor(builder.titleColor))
            typeface = Typeface.defaultFromStyle(if (builder.titleBold) Typeface.BOLD else Typeface.NORMAL)
        }
        // Only a SpannableString instance installs LinkMovementMethod, so ClickableSpans in the
        // content respond to taps; other Spanned types such as SpannableStringBuilder skip this.
        // The transparent highlight removes the pressed-link background.
        if (builder.content is SpannableString){
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.highlightColor = Color.TRANSPARENT
        }
        binding.tvContent.apply {
            visibility =
                if (builder.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = builder.content
            textSize = builder.contentSize
            setTextColor(builder.ctx.getColor(builder.contentColor))
            typeface = Typeface.defaultFromStyle(if (builder.contentBold) Typeface.BOLD else Typeface.NORMAL)
            // Defaults to Gravity.CENTER from the Builder.
            gravity = builder.contentGravity
        }
        binding.tvStart.apply {
            text = builder.start
            textSize = builder.startSize
            setTextColor(builder.ctx.getColor(builder.startColor))
            typeface = Typeface.defaultFromStyle(if (builder.startBold) Typeface.BOLD else Typeface.NORMAL)
        }
        binding.tvEnd.apply {
            text = builder.end
            textSize = builder.endSize
            setTextColor(builder.ctx.getColor(builder.endColor))
            typeface = Typeface.defaultFromStyle(if (builder.endBold) Typeface.BOLD else Typeface.NORMAL)

        }
        // With single set, the start button and the divider are hidden, leaving the end button
        // alone.
        binding.tvStart.isVisible = !builder.single

        binding.viewVertical.isVisible = !builder.single
        // One flag controls both back-key cancelling and cancelling by a touch outside the dialog.
        this.setCancelable(builder.cancelable)
        this.setCanceledOnTouchOutside(builder.cancelable)
        // The callback runs before dismiss, so it runs while the dialog is still showing; with no
        // callback the tap only dismisses.
        binding.tvStart.setOnClickListener {
            builder.startCallback?.invoke()
            dismiss()
        }
        binding.tvEnd.setOnClickListener {
            builder.endCallback?.invoke()
            dismiss()
        }
    }

    /**
     * ctx supplies the dialog's theme and resolves every string and color id, and the default
     * button labels are read from it as soon as the Builder is constructed.
     */
    class Builder constructor(val ctx: Context) {
        var title: String? = null
        var titleSize: Float = 16f
        var titleBold: Boolean = true
        var titleColor: Int = R.color.color_1b1919

        /**
         * A CharSequence rather than a String, so spans such as clickable links survive into the
         * content view.
         */
        var content: CharSequence? = null
        var contentSize: Float = 14f
        var contentBold: Boolean = false
        var contentColor: Int = R.color.color_1b1919
        var contentGravity = Gravity.CENTER

        var start = ctx.getString(R.string.dialog_cancel)
        var startSize: Float = 14f
        var startBold: Boolean = false
        var startColor: Int = R.color.color_1b1919
        var startCallback: (() -> Unit)? = null

        var end = ctx.getString(R.string.dialog_yes)
        var endSize: Float = 14f
        var endBold: Boolean = false
        var endColor: Int = R.color.color_f4ac00
        var endCallback: (() -> Unit)? = null

        var cancelable: Boolean = true
        var single: Boolean = false
        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun titleBold(boolean: Boolean): Builder {
            this.titleBold = boolean
            return this
        }

        fun titleSize(size: Float): Builder {
            this.titleSize = size
            return this
        }

        fun titleColor(color: Int): Builder {
            this.titleColor = color
            return this
        }

        fun content(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun contentBold(boolean: Boolean): Builder {
            this.contentBold = boolean
            return this
        }


        fun contentSize(size: Float): Builder {
            this.contentSize = size
            return this
        }

        fun contentColor(colorId: Int): Builder {
            this.contentColor = colorId
            return this
        }

        fun contentGravity(gravity: Int): Builder {
            this.contentGravity = gravity
            return this
        }

        /**
         * Replaces the callback as well as the label, so start("OK") with no second argument
         * clears a callback set earlier through startCallback.
         */
        fun start(
            start: String,
            startCallback: (() -> Unit)? = null
        ): Builder {
            this.start = start
            this.startCallback = startCallback
            return this
        }
        fun startBold(boolean: Boolean): Builder {
            this.startBold = boolean
            return this
        }

        fun startSize(size: Float): Builder {
            this.startSize = size
            return this
        }

        fun startColor(color: Int): Builder {
            this.startColor = color
            return this
        }

        fun startCallback(startCallback: () -> Unit): Builder {
            this.startCallback = startCallback
            return this
        }


        /**
         * Like start, it resets endCallback to null when no callback is passed.
         */
        fun end(
            end: String,
            endCallback: (() -> Unit)? = null
        ): Builder {
            this.end = end
            this.endCallback = endCallback
            return this
        }
        fun endBold(boolean: Boolean): Builder {
            this.endBold = boolean
            return this
        }
        fun endSize(size: Float): Builder {
            this.endSize = size
            return this
        }

        fun endColor(color: Int): Builder {
            this.endColor = color
            return this
        }

        fun endCallback(endCallback: () -> Unit): Builder {
            this.endCallback = endCallback
            return this
        }

        fun cancelable(boolean: Boolean): Builder {
            cancelable = boolean
            return this
        }

        fun single(boolean: Boolean): Builder {
            single = boolean
            return this
        }

        /**
         * Each call builds a new dialog from the Builder's current values.
         */
        fun create(): CommonDialog = CommonDialog(this)

        /**
         * Returns Unit, so the caller gets no reference to the shown dialog for dismissing it
         * later.
         */
        fun show() = create().show()
    }

}
