/*
 * Reports request outcomes to subclasses as a message string and warns the user when offline. When
 * there is no network, onStart shows a long toast with the no-network text and then calls
 * onCompleted. onFailure maps a JSONException to the parse-failure text, a CmsException to its own
 * error text, and anything else to the request-failure text.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.drabetro.zett.R;
import com.drabetro.ctmediacloud.util.NetworkUtil;

public abstract class CmsSubscriber<T> extends BaseSubscriber<T> {

    private Context mContext;

    public CmsSubscriber(Context context) {
        this.mContext = context;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.nonet, Toast.LENGTH_LONG).show();
            // The inherited onCompleted is empty, so this does not unsubscribe or cancel the
            // request.
            onCompleted();
        }
    }

    @Override
    public abstract void onSuccess(T t);

    @Override
    public void onFailure(Throwable e) {
        if (e instanceof JSONException) {
            onFailure(mContext.getString(R.string.parsefail));
        } else if (e instanceof CmsException) {
            onFailure(((CmsException) e).getError());
        } else {
            onFailure(mContext.getString(R.string.requestfail));
        }
    }

    public abstract void onFailure(String message);


}
