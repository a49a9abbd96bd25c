/*
 * A popup that lists the comments on one resource, requesting them ten at a time from a comment
 * service, and opens a second CommentDialog class through the fragment manager for replies.
 * createContentView builds the view, reads the resource id from the CommentHolder, wires the
 * refresh, click and long-press listeners, and starts the first load. loadComments posts a JSON
 * page request, and CommentListObserver applies the result to the adapter, the refresh layout and
 * pageInfo. pageInfo is shared between the two: the dialog moves the page forward and the observer
 * steps it back on failure.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.CommentService;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.click.ClickDispatcher;
import request.MultiDispatcher;
import app.network.MultiRoleHandler;
import app.bridge.ConfigListener;
import app.adapter.CommentAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import popup.BasePopup;
import popup.PopupHolder;

public final class CommentDialog extends BasePopup {
    /**
     * Both services are built once, in the static initializer, and shared by every CommentDialog
     * instance.
     */
    public static final CommentService commentService;
    public static final LikeService likeService;
    public CommentAdapter adapter;

    public SmartRefreshLayout refreshLayout;
    public final PageInfo pageInfo = new PageInfo();

    /** Paging state: the size of the last page loaded and the current page number. */
    public static final class PageInfo {
        /**
         * Set from each successful list response; a value of zero switches load-more to its
         * no-more-data state.
         */
        public int lastPageSize;
        public int page = 1;
    }

    public RecyclerView recyclerView;
    /**
     * When this is true and the dialog is showing, a completed list load clears it and opens a
     * reply dialog (CommentListObserver.onComplete).
     */
    public boolean loading;
    /**
     * Id of the resource whose comments are listed. It is set in createContentView and sent with
     * every list request and reply dialog.
     */
    public int resId;

    static {
        ServiceCreator instance = ServiceCreator.getInstance();
        commentService = instance.createUseRxJava(CommentService.class);
        likeService = instance.createUseRxJava(LikeService.class);
    }

    public CommentDialog(Context context, PopupHolder holder) {
        super(context, holder);
    }

    /**
     * Opens the reply fragment for this dialog's resource, with the given value as the parent
     * comment id; a list load passes 0. The fragment reports back through CommentCallback type 1.
     * Any exception, including a context that is not an AppCompatActivity, is printed and
     * swallowed.
     */
    public static void showReplyDialog(CommentDialog commentDialog, int pendingState) {
        commentDialog.getClass();
        try {
            FragmentActivity activity = (AppCompatActivity) commentDialog.context;
            int resId = commentDialog.resId;
            com.drabetro.zett.index.dialog.CommentDialog commentDialogFragment = new com.drabetro.zett.index.dialog.CommentDialog(resId, ResType.VIDEO.name());
            commentDialogFragment.setCommentParentId(pendingState);
            commentDialogFragment.callback(new CommentCallback(commentDialog, 1));
            commentDialogFragment.show(activity.getSupportFragmentManager(), "CommentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets resId and the adapter, so it must run before loadComments can build a useful request.
     * The holder must be a CommentHolder, or the casts throw ClassCastException.
     */
    @Override
    public final View createContentView() {
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(2131492994, null);
        PopupHolder holder = this.holder;
        holder.contentView = inflate;
        // The popup container fills the available height.
        this.container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        TextView titleView = (TextView) holder.contentView.findViewById(R.id.tvTitle);
        ImageView closeView = (ImageView) holder.contentView.findViewById(R.id.ivClose);
        TextView writeView = (TextView) holder.contentView.findViewById(R.id.tvWrite);
        this.refreshLayout = (SmartRefreshLayout) holder.contentView.findViewById(R.id.smartRefresh);
        this.recyclerView = (RecyclerView) holder.contentView.findViewById(R.id.rv_comment);
        int clickType = 28;
        closeView.setOnClickListener(new ClickDispatcher(this, clickType));
        writeView.setOnClickListener(new ClickDispatcher(this, clickType));
        this.resId = ((CommentHolder) holder).resBean.getData().getId();
        this.refreshLayout.setOnRefreshLoadMoreListener(new ConfigListener(this, 25));
        this.adapter = new CommentAdapter();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.getDefView().setContent(context.getResources().getString(2131820840));
        CommentAdapter commentAdapter = this.adapter;
        ResBean resBean = ((CommentHolder) holder).resBean;
        commentAdapter.getClass();
        resBean.getClass();
        commentAdapter.resBean = resBean;
        this.adapter.addChildClickViewIds(R.id.tvReply, R.id.tvNickName, R.id.sdvHeader, R.id.tvLikes);
        commentAdapter.setOnItemChildClickListener(new MultiRoleHandler(this, 28));
        // The adapter hands a CommentBean to this type-0 callback, which opens a reply dialog with
        // that comment's id as the parent.
        commentAdapter.callback = new CommentCallback(this, 0);
        commentAdapter.setOnItemLongClickListener(new MultiDispatcher(this, 24));
        loadComments(true);
        return holder.contentView;
    }

    /**
     * refresh true restarts at page 1. False increments the page before the request; a failed load
     * steps it back (CommentListObserver).
     */
    public final void loadComments(boolean refresh) {
        PageInfo pageInfo = this.pageInfo;
        if (refresh) {
            pageInfo.page = 1;
        }
        HashMap hashMap = new HashMap();
        // Example: with page 2 loaded, refresh=false stores and sends 3; refresh=true resets the
        // page to 1 and sends 1.
        int page;
        if (refresh) {
            page = pageInfo.page;
        } else {
            page = pageInfo.page + 1;
            pageInfo.page = page;
        }
        hashMap.put("page", String.valueOf(page));
        pageInfo.getClass();
        hashMap.put("size", String.valueOf(10));
        hashMap.put("resId", String.valueOf(this.resId));
        ResType resType = ResType.VIDEO;
        hashMap.put("resType", resType.name());
        hashMap.put("sort", "");
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // CommentListObserver can update views directly.
        commentService.commentListUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentListObserver(this, 0));
    }
}
