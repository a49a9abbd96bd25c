/*
 * Lists the user's own comments in a paged RecyclerView and opens the resource each comment
 * belongs to. onCreate wires the adapter and registers observers on UserViewModel.myComments and
 * commentDelete through MyCommentResultHandler. It also hooks pull-to-refresh, load-more and
 * item-child clicks to MyCommentListener. onCommentsLoaded reads the view model's userPage and
 * pageSize to choose between replacing and appending rows and to decide when paging ends.
 * openDetail picks a destination by resource type and routes QA and QUIZ through a login check.
 */
package com.drabetro.zett.mine.ui.func;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.click.IndexedObserver;
import app.click.ClickDispatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.ActivityMyCommentBinding;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.drabetro.zett.widget.AdapterDefView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import com.drabetro.zett.utils.ToastUtils;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.mine.adapter.MyCommentAdapter;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;
import com.drabetro.zett.video.ui.VideoDetailsNavKt;

import app.mine.LazyProviderFactory;

import app.message.MyCommentResultHandler;
import app.message.MyCommentAction;
import app.message.MyCommentListener;

import viewmodel.UserViewModel;

@QAPMInstrumented
public final class MyCommentActivity extends BaseBindingActivity<ActivityMyCommentBinding> {

    public static final int DEFAULT_PAGE = 0;
    /**
     * Built on the first getViewModel call. LazyKt.lazy computes it only once for each activity
     * instance.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new LazyProviderFactory(this, 4));
    public final MyCommentAdapter adapter = new MyCommentAdapter();
    public int page = -1;

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel$delegate.getValue();
    }

    /**
     * A response with code 0 and a non-null list fills the adapter: page 1 replaces the rows and
     * later pages append. With pageSize 10, a page of 7 rows ends paging with no more data, while
     * a page of exactly 10 leaves load-more enabled. Refresh and load-more are finished on every
     * path, errors included, so both indicators stop.
     */
    public static void onCommentsLoaded(MyCommentActivity myCommentActivity, Resp resp) {
        if (resp.getCode() == 0) {
            if (resp.getData() != null) {
                // first page replaces the list, later pages append to it
                if (myCommentActivity.getViewModel().userPage == 1) {
                    myCommentActivity.adapter.setList((Collection) resp.getData());
                } else {
                    myCommentActivity.adapter.addData((Collection) resp.getData());
                }
                if (((List) resp.getData()).size() < myCommentActivity.getViewModel().pageSize) {
                    myCommentActivity.binding.smartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
        myCommentActivity.binding.smartRefresh.finishRefresh();
        myCommentActivity.binding.smartRefresh.finishLoadMore();
    }

    // opens the detail page that matches the commented resource's type
    public final void openDetail(CommentBean commentBean) {
        try {
            // valueOf throws for a null type or a name missing from ResType, and the catch toasts
            // the un_ken_type text followed by the raw type. Exceptions from the open calls are
            // caught the same way.
            switch (ResType.valueOf(commentBean.getResType())) {
                case QUIZ:
                    // QUIZ and QA run MyCommentAction only through runByLogin, with modes 1 and 0
                    // respectively.
                    TTKTXKt.runByLogin(this, true, new MyCommentAction(this, commentBean, 1));
                    break;
                case SUBJECT:
                    Context context = mContext;
                    String idText = String.valueOf(commentBean.getResId());
                    context.getClass();
                    // The article screen reads its id from a static field, so it must be assigned
                    // before startActivity. For SUBJECT the int is turned into a string and parsed
                    // back by open, which also puts it in the intent.
                    SubjectDetailsActivity.open(context, idText);
                    break;
                case ARTICLE:
                    Context articleContext = mContext;
                    int resId = commentBean.getResId();
                    articleContext.getClass();
                    NewsDetailActivity.open(articleContext, resId);
                    break;
                case VIDEO:
                case STREAM:
                    Context videoContext = mContext;
                    // VIDEO and STREAM share one call, which passes the raw type string along with
                    // the id.
                    String resType = commentBean.getResType();
                    int videoResId = commentBean.getResId();
                    videoContext.getClass();
                    resType.getClass();
                    VideoDetailsNavKt.goVideoDetailsActivity(videoContext, resType, videoResId);
                    break;
                case QA:
                    TTKTXKt.runByLogin(this, true, new MyCommentAction(this, commentBean, 0));
                    break;
            }
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.un_ken_type) + commentBean.getResType());
        }
    }

    /**
     * Both helpers open the bridge web view with a page key and the resource id as a decimal
     * string (id 42 becomes "42"); they differ only in the key.
     */
    public static void openQaDetail(MyCommentActivity myCommentActivity, CommentBean commentBean) {
        Context context = myCommentActivity.mContext;
        context.getClass();
        BridgeWebViewActivity.open(context, "url_qa_detail", null, false, String.valueOf(commentBean.getResId()));
    }

    public static void openQuizDetail(MyCommentActivity myCommentActivity, CommentBean commentBean) {
        Context context = myCommentActivity.mContext;
        context.getClass();
        BridgeWebViewActivity.open(context, "url_quiz_detail", null, false, String.valueOf(commentBean.getResId()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(MyCommentActivity.class.getName());
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        this.binding.include.tvTitle.setText(getString(R.string.my_reply));
        this.binding.include.ivBack.setOnClickListener(new ClickDispatcher(this, 26));
        this.binding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        this.binding.rvComment.setAdapter(this.adapter);
        this.adapter.getDefView().setContent(getString(R.string.no_comment));
        LiveData commentsLiveData = getViewModel().myComments;
        // The two observers wrap MyCommentResultHandler with different modes: 0 on the comment
        // list and 1 on deletions. Both are bound to this activity's lifecycle.
        MyCommentResultHandler commentsResultHandler = new MyCommentResultHandler(this, 0);
        IndexedObserver commentsObserver = new IndexedObserver(12, commentsResultHandler);
        commentsLiveData.observe(this, commentsObserver);
        SmartRefreshLayout smartRefreshLayout = this.binding.smartRefresh;
        MyCommentListener myCommentListener = new MyCommentListener(this);
        // Refresh and load-more each get a MyCommentListener of their own.
        smartRefreshLayout.setOnRefreshListener(myCommentListener);
        smartRefreshLayout.setOnLoadMoreListener(new MyCommentListener(this));
        // The first load requests whatever userPage the view model holds when the activity is
        // created; paging state is kept in the view model.
        getViewModel().requestMyComments(getViewModel().userPage);
        LiveData deleteLiveData = getViewModel().commentDelete;
        MyCommentResultHandler deleteResultHandler = new MyCommentResultHandler(this, 1);
        IndexedObserver deleteObserver = new IndexedObserver(12, deleteResultHandler);
        deleteLiveData.observe(this, deleteObserver);
        // Only taps on these four child views reach the item-child-click listener set below.
        this.adapter.addChildClickViewIds(R.id.fl_side_delete, R.id.tv_comment_content, R.id.tv_res_origin_url, R.id.tv_res_origin_title);
        MyCommentAdapter commentReplyAdapter = this.adapter;
        commentReplyAdapter.setOnItemChildClickListener(new MyCommentListener(this));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, MyCommentActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(MyCommentActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(MyCommentActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(MyCommentActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(MyCommentActivity.class.getName());
        super.onStop();
    }
}
