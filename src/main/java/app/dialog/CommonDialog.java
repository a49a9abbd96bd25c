/*
 * A two-button message dialog configured entirely from a CommonDialogBuilder inside its
 * constructor. It inflates its binding lazily and hides the title or content view when that text
 * is null or empty. It styles both buttons from the builder and attaches a DialogButtonListener to
 * each, which runs the builder's action for that button and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.drabetro.zett.databinding.DialogCommonBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CommonDialog extends Dialog {
    public final Lazy lazyBinding;

    public CommonDialog(CommonDialogBuilder builder) {
        super(builder.context, 2131887344);
        Context context = builder.context;
        // The binding is inflated on the first getBinding() call, which is the setContentView on
        // the next line; later calls reuse it.
        this.lazyBinding = LazyKt.lazy(() -> DialogCommonBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        View tvTitle = getBinding().tvTitle;
        String title = builder.title;
        tvTitle.setVisibility(title != null && title.length() != 0 ? View.VISIBLE : View.GONE);
        getBinding().tvTitle.setText(builder.title);
        getBinding().tvTitle.setTextSize(16.0f);
        getBinding().tvTitle.setTextColor(context.getColor(2131099727));
        getBinding().tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Spannable content gets a link movement method so clickable spans respond to taps, and a
        // transparent highlight so a tap draws no colored background.
        if (builder.content instanceof SpannableString) {
            getBinding().tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().tvContent.setHighlightColor(0);
        }
        View tvContent = getBinding().tvContent;
        CharSequence content = builder.content;
        tvContent.setVisibility(content != null && content.length() != 0 ? View.VISIBLE : View.GONE);
        getBinding().tvContent.setText(builder.content);
        getBinding().tvContent.setTextSize(14.0f);
        getBinding().tvContent.setTextColor(context.getColor(2131099727));
        getBinding().tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        getBinding().tvContent.setGravity(Gravity.CENTER);
        getBinding().tvStart.setText(builder.startText);
        getBinding().tvStart.setTextSize(builder.startTextSize);
        getBinding().tvStart.setTextColor(context.getColor(builder.startTextColor));
        getBinding().tvStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        getBinding().tvEnd.setText(builder.endText);
        getBinding().tvEnd.setTextSize(builder.endTextSize);
        getBinding().tvEnd.setTextColor(context.getColor(builder.endTextColor));
        getBinding().tvEnd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        View tvStart = getBinding().tvStart;
        // hideStart hides both the start button and viewVertical; otherwise both stay visible.
        tvStart.setVisibility(builder.hideStart ? View.GONE : View.VISIBLE);
        View viewVertical = getBinding().viewVertical;
        viewVertical.setVisibility(!builder.hideStart ? View.VISIBLE : View.GONE);
        // One flag controls both cancelling by back press and cancelling by touching outside.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        // Listener type 0 serves the start button and type 1 the end button.
        getBinding().tvStart.setOnClickListener(new DialogButtonListener(builder, this, 0));
        getBinding().tvEnd.setOnClickListener(new DialogButtonListener(builder, this, 1));
    }

    public final DialogCommonBinding getBinding() {
        return (DialogCommonBinding) lazyBinding.getValue();
    }
}
