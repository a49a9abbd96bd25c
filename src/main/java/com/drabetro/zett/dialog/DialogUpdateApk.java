/*
 * Non-cancelable dialog showing a single percentage value that callers update through setProgress.
 */
package com.drabetro.zett.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabetro.zett.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class DialogUpdateApk extends BaseDialog<DialogUpdateApk> {
    @BindView(R.id.tv_dialog_pro)
    TextView tvDialogPro;

    public DialogUpdateApk(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_apk, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Back press and outside taps are blocked, so the dialog stays until code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        // Call only after onCreateView has bound the field. For example, 42 is shown as "42 %",
        // and values outside 0 to 100 are not clamped.
        tvDialogPro.setText(progress + " %");
    }
}
