package popup;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabetro.zett.widget.dialog.base.LBaseDialog;

/**
 * LBaseDialog under the names the popups use: the context, the holder it was built from and the
 * container its content sits in.
 */
public abstract class BasePopup extends LBaseDialog {
    public final Context context;
    public final PopupHolder holder;
    public final FrameLayout container;

    public BasePopup(Context context, PopupHolder holder) {
        // The theme comes from the holder, so styleResId must be set before the popup is built.
        super(context, holder.styleResId, holder);
        this.context = context;
        this.holder = holder;
        this.container = new FrameLayout(context);
        // Points LBaseDialog's mViewContainer at the same FrameLayout that is exposed as
        // container.
        this.mViewContainer = this.container;
    }
}
