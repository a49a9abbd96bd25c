/*
 * Handles the reply-list result for one expanded comment. On code 0 it stores the returned list on
 * the captured CommentBean and redraws that row of the activity's comment adapter; otherwise it
 * shows the network error toast.
 */
package app.home.ui;

import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.utils.ToastUtils;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class CommentRepliesCallback implements Function1<Object, Object> {

    public final CommentBean bean;
    public final NewsDetailActivity activity;
    public final int position;

    public CommentRepliesCallback(CommentBean bean, NewsDetailActivity activity, int position) {
        this.bean = bean;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object resp) {
        // Code 0 counts as success. The position redrawn is the one captured at tap time, not
        // looked up again from the bean.
        if (((Resp) resp).getCode() == 0) {
            CommentBean commentBean = this.bean;
            NewsDetailActivity newsDetailActivity = this.activity;
            List list = (List) ((Resp) resp).getData();
            commentBean.setReplyList(list);
            newsDetailActivity.commentAdapter.notifyItemChanged(this.position);
        } else {
            ToastUtils.showToast(this.activity.getString(R.string.network_error));
        }

        return Unit.INSTANCE;
    }
}
