/*
 * Shows the comments of one resource in a full-height dialog, paging them in through
 * SmartRefreshLayout pull-to-refresh and load-more, and lets the user like, reply to, share,
 * expand and collapse comments. CommentListBuilder carries the ResBean; createContentView reads
 * its id into resId, wires the list and its click handlers, and starts the first page load, so
 * setResBean must have received a bean before the dialog builds its view. List requests go through
 * CommentService and like changes through LikeService, as RxJava calls run on the io scheduler and
 * handled on the main thread. Posting happens in a separate CommentDialog, whose success triggers
 * a reload from page one.
 */
package com.drabetro.zett.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.adapter.CommentAdapter;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.dialog.CommentDialog;
import com.drabetro.zett.index.dialog.ShareResDialog;
import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.CommentService;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.PageUtils;
import com.drabetro.zett.utils.TToast;
import com.drabetro.zett.utils.cache.CacheManager;
import com.drabetro.zett.widget.dialog.base.LBaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentListDialog extends LBaseDialog {
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSmartRefresh;
    private TextView tvCommentNum;
    private CommentAdapter commentAdapter;
    /**
     * Page state with a page size of 10; prepage is treated as the last page requested, reset on
     * refresh and stepped back when a request fails.
     */
    private PageUtils pageUtils = new PageUtils(10);
    /**
     * Created once when the class loads and shared by every instance of this dialog, like the like
     * service below.
     */
    private static CommentService commentService = ServiceCreator.getInstance().createUseRxJava(CommentService.class);
    private static LikeService likeService = ServiceCreator.getInstance().createUseRxJava(LikeService.class);
    /**
     * Stays 0 until createContentView reads the id from the builder's ResBean; every list request
     * and every new comment uses it.
     */
    private int resId = 0;

    public CommentListDialog(Context context, int themeResId, LBaseDialog.Builder builder) {
        super(context, themeResId, builder);
    }

    /**
     * The constructor used by CommentListBuilder.create; only this one lets a touch outside the
     * dialog cancel it.
     */
    public CommentListDialog(Context context, LBaseDialog.Builder builder) {
        super(context, builder);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View createContentView() {
        mBuilder.contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_list, null);
        // Forces the container to full height so the comment list can fill the dialog.
        mViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        tvCommentNum = mBuilder.contentView.findViewById(R.id.tv_comment_num);
        ImageView ivDismiss = mBuilder.contentView.findViewById(R.id.icon_dismiss);
        TextView tvComment = mBuilder.contentView.findViewById(R.id.tv_comment);
        mSmartRefresh = mBuilder.contentView.findViewById(R.id.smart_refresh);
        mRecycler = mBuilder.contentView.findViewById(R.id.recycler_comment);
        ivDismiss.setOnClickListener(this::onClick);
        tvComment.setOnClickListener(this::onClick);

        // Needs a ResBean with data on the builder, and must run before the getCommentList(true)
        // call at the end of this method, because that request sends resId.
        resId = getBuilder().resBean.getData().getId();

        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCommentList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCommentList(true);
            }
        });

        commentAdapter = new CommentAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(commentAdapter);
        commentAdapter.getDefView().setEmptyText(mContext.getResources().getString(R.string.empty_comment));
        commentAdapter.setResBean(getBuilder().resBean);
        // Only these four child views raise onItemChildClick; the switch below dispatches on their
        // ids.
        commentAdapter.addChildClickViewIds(R.id.iv_like, R.id.tv_reply, R.id.tv_comment_expand, R.id.tv_comment_expanded);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like:
                        commentLike(position);
                        break;
                    case R.id.tv_reply:
                        // Replying to a row opens the composer with that comment's id as the
                        // parent.
                        CommentBean commentBean = commentAdapter.getData().get(position);
                        sendComment(commentBean.getId());
                        break;
                    case R.id.tv_comment_expand:
                        getReplyCommentList(position);
                        break;
                    case R.id.tv_comment_expanded:
                        expandedCommentList(position);
                        break;
                }
            }
        });

        // Replies shown inside a row report the tapped reply through this callback, and the
        // composer then uses that reply's own id as parent.
        commentAdapter.childReplyCallback(new Function1<CommentBean, Unit>() {
            @Override
            public Unit invoke(CommentBean commentBean) {
                sendComment(commentBean.getId());
                return null;
            }
        });

        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When the cached config disables sharing, the long press is consumed without
                // opening anything; otherwise the share dialog gets the comment and the resource's
                // title.
                if (CacheManager.get().getConfigShareDisabled())
                    return true;
                new ShareResDialog(mContext, R.style.dialog_bottom).setShareSrc(commentAdapter.getData().get(position),getBuilder().resBean.getData().getTitle()).show();
               return true;
            }
        });
        // Loads page one right away, so the list starts filling as soon as the view is built.
        getCommentList(true);
        return mBuilder.contentView;
    }


    /**
     * Handles the close icon and the comment prompt; the prompt goes through TTKTXKt.runByLogin
     * and opens the composer with parent id 0, whereas replies pass a comment id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_dismiss:
                dismiss();
                break;
            case R.id.tv_comment:
                TTKTXKt.runByLogin(mContext, true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        sendComment(0);
                        return null;
                    }
                });

                break;
        }
    }

    /**
     * Refresh resets to page 1 and requests it; load more requests pageUtils.getNextpage(). Page
     * one replaces the adapter's list, later pages are appended.
     */
    private void getCommentList(boolean refresh) {
        if (refresh) {
            pageUtils.setPrepage(1);
        }
        Map<String, Object> p = new HashMap<>();
        // All values are sent as strings in a JSON body, and the resource type is always VIDEO
        // whatever the ResBean holds.
        p.put("page", String.valueOf(refresh ? pageUtils.getPrepage() : pageUtils.getNextpage()));
        p.put("size", String.valueOf(pageUtils.getPageSize()));
        p.put("resId", String.valueOf(resId));
        p.put("resType", ResType.VIDEO.name());
        p.put("sort", "");

        // Gson turns the map into JSON, which is posted with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(GsonUtils.toJsonFromBean(p), MediaType.parse("application/json;charset=utf-8"));
        commentService.commentListUseObservable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<List<CommentBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Resp<List<CommentBean>> listResp) {
                        if (listResp.getCode() == 0) {
                            pageUtils.setSumCount(listResp.getData().size());
                            // The choice is made from prepage, not from the refresh flag; a
                            // refresh leaves prepage at 1, so its results replace the list and
                            // drop any earlier pages, while later pages append.
                            if (pageUtils.getPrepage() == 1) {
                                commentAdapter.setList(listResp.getData());
                            } else {
                                commentAdapter.addData(listResp.getData());
                            }
                        } else if (pageUtils.getPrepage() > 1) {
                            // A failed load-more steps the page back so the next one asks for it
                            // again.
                            pageUtils.setPrepage(pageUtils.getPrepage() - 1);
                        }
                        // Runs on every response, whichever gesture started it, so a running
                        // refresh indicator stops even when the code is non-zero.
                        mSmartRefresh.finishRefresh();
                        // Load more stops once a page comes back with fewer items than the page
                        // size.
                        if (listResp.getCode() == 0 && listResp.getData().size() < pageUtils.getPageSize()) {
                            // With a size of 10, a page of 7 items ends loading, while a full page
                            // of 10 leaves load-more on until a short page arrives; a non-zero
                            // code also leaves load-more on.
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same rollback as for a non-zero code; both indicators then finish marked
                        // as failed so whichever gesture is running stops, and a failure toast is
                        // shown.
                        if (pageUtils.getPrepage() > 1) {
                            pageUtils.setPrepage(pageUtils.getPrepage() - 1);
                        }
                        mSmartRefresh.finishRefresh(false);
                        mSmartRefresh.finishLoadMore(false);
                        TToast.showToast(mContext.getString(R.string.comment_list_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens CommentDialog for the current resId with the given parent id; on success the list
     * reloads from page one and a toast confirms, otherwise a failure toast appears.
     */
    private void sendComment(int parentId) {
        try {

            // The composer is shown through a support FragmentManager, so the context must be an
            // AppCompatActivity; any other context throws ClassCastException here, which the catch
            // prints, and no composer appears.
            AppCompatActivity mActivity = (AppCompatActivity) mContext;
            CommentDialog commentDialog = new CommentDialog(resId, ResType.VIDEO.name());
            commentDialog.setCommentParentId(parentId);
            commentDialog.callback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isSuccess) {
                    if (isSuccess) {
                        getCommentList(true);
                        TToast.showToast(getContext().getResources().getString(R.string.send_success));
                    } else {
                        TToast.showToast(getContext().getResources().getString(R.string.send_fail));
                    }
                    return null;
                }
            });
            commentDialog.show(mActivity.getSupportFragmentManager(), "CommentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips a comment's like at once: the liked flag and likeNum change and the row rebinds before
     * the server answers, and the toasts only report the outcome without undoing the local change.
     * Example: liked with 5 likes becomes not liked with 4.
     */
    private void commentLike(int position) {
        CommentBean commentBean = commentAdapter.getData().get(position);

        Map<String, Object> p = new HashMap<>();
        // The comment's own id goes in resId, with type COMMENT, so the like targets the comment
        // and not the resource.
        p.put("resId", String.valueOf(commentBean.getId()));
        p.put("resType", ResType.COMMENT.name());
        if (commentBean.getLiked()) {
            // Removal wraps the same map in an items list, e.g.
            // {"items":[{"resId":"12","resType":"COMMENT"}]}, while adding posts the map on its
            // own.
            List<Map<String, Object>> likeDelList = new ArrayList<>();
            likeDelList.add(p);
            Map<String, Object> ip = new HashMap<>();
            ip.put("items", likeDelList);

            RequestBody body = RequestBody.create(GsonUtils.toJsonFromBean(ip), MediaType.parse("application/json;charset=utf-8"));
            likeService.likeDeleteUseObservable(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Resp<Object>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Resp<Object> objectResp) {
                            TToast.showToast(getContext().getResources().getString(R.string.like_cancel_success));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            TToast.showToast(getContext().getResources().getString(R.string.like_cancel_fail));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            commentBean.setLikeNum(commentBean.getLikeNum() - 1);
        } else {
            RequestBody body = RequestBody.create(GsonUtils.toJsonFromBean(p), MediaType.parse("application/json;charset=utf-8"));
            likeService.likeAddUseObservable(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Resp<Object>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Resp<Object> objectResp) {
                            TToast.showToast(getContext().getResources().getString(R.string.like_success));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            TToast.showToast(getContext().getResources().getString(R.string.like_fail));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            commentBean.setLikeNum(commentBean.getLikeNum() + 1);
        }
        commentBean.setLiked(!commentBean.getLiked());
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Marks the row expanded before the request, then fetches page 1 with up to 20 replies of that
     * comment; a zero code stores them on the bean and rebinds the row, and anything else shows a
     * failure toast.
     */
    private void getReplyCommentList(int pos) {
        CommentBean commentBean = commentAdapter.getData().get(pos);
        commentBean.setExpand(true);
        Map<String, Object> p = new HashMap<>();
        // Unlike the top-level list request, these values are sent as numbers, not strings.
        p.put("page", 1);
        p.put("id", commentBean.getId());
        p.put("size", 20);
        RequestBody body = RequestBody.create(GsonUtils.toJsonFromBean(p), MediaType.parse("application/json;charset=utf-8"));
        commentService.commentListChildObservable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<List<CommentBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Resp<List<CommentBean>> listResp) {
                        if (listResp.getCode() == 0) {
                            commentBean.setReplyList(listResp.getData());
                            commentAdapter.notifyItemChanged(pos);
                        } else {
                            TToast.showToast(mContext.getString(R.string.comment_list_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        TToast.showToast(mContext.getString(R.string.comment_list_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Collapsing only clears the expand flag and rebinds; the fetched replies stay on the bean.
     */
    private void expandedCommentList(int pos) {
        CommentBean commentBean = commentAdapter.getData().get(pos);
        commentBean.setExpand(false);
        commentAdapter.notifyItemChanged(pos);
    }

    /**
     * Works only when the dialog was built by CommentListBuilder; any other builder fails this
     * cast.
     */
    private CommentListBuilder getBuilder() {
        return (CommentListBuilder) mBuilder;
    }

    public static class CommentListBuilder extends LBaseDialog.Builder {
        /**
         * Resource whose comments are shown; read by createContentView for its id, by the adapter,
         * and for the title passed to the share dialog.
         */
        private ResBean resBean;

        public CommentListBuilder(Context context) {
            super(context);
            setWindowAnimations(R.style.WindowSlideBottomAnim);
        }

        public CommentListBuilder setResBean(ResBean resBean){
            this.resBean = resBean;
            return this;
        }

        @Override
        public CommentListDialog create() {
            return new CommentListDialog(context, this);
        }
    }
}
