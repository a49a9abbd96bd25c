package com.drabetro.zett.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.drabetro.zett.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The older app's loading dialog: a spinner with a tip, which the user cannot cancel.
 */
public class LoadingJDialog extends Dialog {
    @BindView(R.id.tipTextView)
    TextView tipTextView;

    public LoadingJDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_j);
        // Binds after the layout is set, so tipTextView can be found.
        ButterKnife.bind(this);
        // The back key and outside taps do nothing; the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
