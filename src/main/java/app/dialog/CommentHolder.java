/*
 * Popup holder that carries the resource bean CommentDialog reads when it builds its content.
 */
package app.dialog;

import android.content.Context;

import com.drabetro.zett.index.bean.ResBean;

import popup.PopupHolder;

public final class CommentHolder extends PopupHolder {
    public ResBean resBean;

    public CommentHolder(Context context) {
        super(context);
    }
}
