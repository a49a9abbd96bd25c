/*
 * A loading dialog that cannot be cancelled, with a transparent window background, showing a
 * message read from a string resource at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.drabetro.zett.R;

public final class LoadingDialog extends Dialog {
    public final String message;

    public LoadingDialog(Context context) {
        super(context);
        this.message = context.getResources().getString(2131820925);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(2131492996);
        // Neither back press nor a touch outside closes it, so the code that shows it must also
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tvMessage)).setText(this.message);
    }
}
