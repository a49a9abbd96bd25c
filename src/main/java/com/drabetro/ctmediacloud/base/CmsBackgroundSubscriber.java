/*
 * Reports failures to subclasses as a message string without showing anything to the user. onStart
 * calls onCompleted when there is no network. onFailure maps a JSONException to the parse-failure
 * text, a CmsException to its own error text, and any other throwable to the request-failure text.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.drabetro.zett.R;
import com.drabetro.ctmediacloud.util.NetworkUtil;

public abstract class CmsBackgroundSubscriber<T> extends BaseSubscriber<T> {

    private Context mContext;

    public CmsBackgroundSubscriber(Context context) {
        this.mContext = context;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            // The inherited onCompleted is empty, so this does not unsubscribe or stop the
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
