/*
 * Supplies the news detail screen's lazily built objects and deferred actions, picked by the type
 * code. Codes 0 and 1 fetch NewsDetailViewModel and ViewCoralModel from a ViewModelProvider bound
 * to the activity, so repeated calls for that activity get the same instances. Code 2 builds a new
 * ArticleRefreshTimer, 3 toggles the article's like, and any other code opens the comment dialog.
 * The two action codes return Unit.INSTANCE, as a Kotlin Function0 that yields nothing must.
 */
package app.home.ui;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.index.ui.NewsDetailActivity;

import com.drabetro.zett.index.dialog.CommentDialog;
import com.drabetro.zett.index.vm.NewsDetailViewModel;
import com.drabetro.zett.index.vm.ViewCoralModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NewsDetailSupplier implements Function0<Object> {
    public final int type;

    public final NewsDetailActivity activity;

    public NewsDetailSupplier(NewsDetailActivity newsDetailActivity, int type) {
        this.type = type;
        this.activity = newsDetailActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NewsDetailActivity newsDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                return new ViewModelProvider(newsDetailActivity).get(
                        NewsDetailViewModel.class);
            case 1:
                return new ViewModelProvider(newsDetailActivity).get(
                        ViewCoralModel.class);
            case 2:
                return new ArticleRefreshTimer(newsDetailActivity);
            case 3:
                // Reads the detail response the LiveData holds right now. With no response yet, or
                // a response whose data is null, detail stays null.
                Resp resp = (Resp) newsDetailActivity.getViewModel().getDetailArticleLiveData().getValue();
                ResBean resBean;
                ResDetail detail;
                if (resp != null && (resBean = (ResBean) resp.getData()) != null) {
                    detail = resBean.getData();
                } else {
                    detail = null;
                }
                // Only a loaded article that is not yet liked gets a like. For example, isLiked
                // false calls resLikeAdd, while isLiked true and a detail that is still null both
                // call resLikeDel.
                if (detail != null && !detail.isLiked()) {
                    NewsDetailViewModel viewModel = newsDetailActivity.getViewModel();
                    // The article id comes from the static NewsDetailActivity.articleId, which the
                    // caller sets before starting the activity, as IndexFragment.openResource
                    // does.
                    int articleId = NewsDetailActivity.articleId;
                    viewModel.resLikeAdd(articleId, "ARTICLE");
                } else {
                    NewsDetailViewModel viewModel = newsDetailActivity.getViewModel();
                    int articleId = NewsDetailActivity.articleId;
                    viewModel.resLikeDel(articleId, "ARTICLE");
                }
                return unit;
            default:
                // The listAdapter value is used as the CommentDialog. A DetailResponseCallback
                // with code 12 is attached as its callback before the dialog is shown under the
                // tag "CommentDialog".
                Object commentDialog = newsDetailActivity.listAdapter.getValue();
                DetailResponseCallback presenter = new DetailResponseCallback(newsDetailActivity, 12);
                // A comment from the bottom bar is a top-level one, even after a reply was posted.
                ((CommentDialog) commentDialog).setCommentParentId(0);
                ((CommentDialog) commentDialog).callback(presenter);
                ((CommentDialog) commentDialog).show(newsDetailActivity.getSupportFragmentManager(),
                        "CommentDialog");
                return unit;
        }
    }
}
