/*
 * Network-error panel that inflates its own layout through view binding and shows or hides itself
 * with setNetworkError. A click on the refresh control becomes a callback to the listener. The
 * listener lives in a single field, so a later setNetWorkErrorListener replaces the earlier one,
 * and clicks before any listener is set do nothing.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.zett.R;
import com.drabetro.zett.databinding.ViewNetWorkErrorBinding;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

@QAPMInstrumented
public class NetWorkErrorView extends LinearLayout implements View.OnClickListener {

    /** Told when the user asks to load again. */
    public interface NetWorkErrorListener {
        void onNetWorkRefresh();
    }

    private NetWorkErrorListener netWorkErrorListener;

    public NetWorkErrorView(Context context) {
        super(context);
        init(context);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the inflated views become children of this layout; the binding
        // itself is not kept, only the click wiring remains.
        ViewNetWorkErrorBinding binding = ViewNetWorkErrorBinding.inflate(LayoutInflater.from(context), this, true);
        binding.netWorkErrorRefersh.setOnClickListener(this);
    }

    public void setNetWorkErrorListener(NetWorkErrorListener listener) {
        this.netWorkErrorListener = listener;
    }

    /** Shows the error, or hides it once the page has loaded. */
    public void setNetworkError(boolean isError) {
        // GONE rather than INVISIBLE, so the hidden panel takes no space in its parent.
        setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    public void setLayoutRes(int layoutRes) {
    }

    @Override
    public final void onClick(View v) {
        // The enter and exit instrumentation calls bracket the handler and must stay paired around
        // any code added here.
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.net_work_error_refersh && netWorkErrorListener != null) {
            netWorkErrorListener.onNetWorkRefresh();
        }
        QAPMActionInstrumentation.onClickEventExit();
    }
}
