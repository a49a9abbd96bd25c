/*
 * Abstract Dialog base that keeps the context, uses the baseDialog theme by default and starts
 * with outside-touch cancelling off. onCreate calls the subclass's initContentView, so content is
 * built when the dialog is first created. show and dismiss only delegate to Dialog.
 */
package com.drabetro.zett.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.drabetro.zett.R;

public abstract class BaseWindow extends Dialog {

    public Context mContext;
    private boolean isCanceledOnTouchOutside = false;

    public BaseWindow(Context context) {
        this(context, R.style.baseDialog);
    }
    public BaseWindow(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext = context;
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public abstract void initContentView();


}
