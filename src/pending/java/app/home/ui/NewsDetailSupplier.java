package app.home.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.index.ui.NewsDetailActivity;

import java.util.List;

import app.content.viewmodel.DetailViewModel;
import app.content.viewmodel.ViewCoralViewModel;
import app.function.Action;
import app.share.dialog.CommentDialogFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * Lazy provider and gated action for the news detail screen, chosen by type. Types 0–2 return
 * objects. Types 3 and above run an action and return Unit.
 */
public final class NewsDetailSupplier implements Action {
    public final int type;

    public final NewsDetailActivity activity;

    public NewsDetailSupplier(NewsDetailActivity newsDetailActivity, int i10) {
        this.type = i10;
        this.activity = newsDetailActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NewsDetailActivity newsDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                int i10 = NewsDetailActivity.articleId;
                return (DetailViewModel) new ViewModelProvider(newsDetailActivity).get(
                        DetailViewModel.class);
            case 1:
                int i11 = NewsDetailActivity.articleId;
                return (ViewCoralViewModel) new ViewModelProvider(newsDetailActivity).get(
                        ViewCoralViewModel.class);
            case 2:
                int i12 = NewsDetailActivity.articleId;
                return new ArticleRefreshTimer(newsDetailActivity);
            // Toggles the like. When the detail has loaded and is not liked, it adds a like.
            // Otherwise, including when no detail has loaded yet, it sends a delete request.
            case 3:
                int i13 = NewsDetailActivity.articleId;
                Resp resp = (Resp) newsDetailActivity.getViewModel().articleDetailResult.getValue();
                ResBean resBean;
                ResDetail detail;
                if (resp != null && (resBean = (ResBean) resp.getData()) != null) {
                    detail = resBean.getData();
                } else {
                    detail = null;
                }
                if (detail != null && !detail.isLiked()) {
                    DetailViewModel viewModel = newsDetailActivity.getViewModel();
                    int articleId = NewsDetailActivity.articleId;
                    viewModel.getClass();
                    viewModel.likeAddRetryQuery.setValue(
                            MapsKt.E(new Pair[]{
                                    new Pair("resId", Integer.valueOf(articleId)),
                                    new Pair("resType", "ARTICLE")}));
                } else {
                    DetailViewModel viewModel2 = newsDetailActivity.getViewModel();
                    int articleId2 = NewsDetailActivity.articleId;
                    viewModel2.getClass();
                    MutableLiveData mutableLiveData =
                            viewModel2.likeDeleteRetryQuery;
                    // Removal takes a list of items, here holding just this one article, wrapped
                    // under "items". Adding takes a flat map.
                    List items = android.support.v4.media.session.f_2.B(
                            MapsKt.E(new Pair[]{
                                    new Pair("resId", Integer.valueOf(articleId2)),
                                    new Pair("resType", "ARTICLE")}));
                    mutableLiveData.setValue(
                            MapsKt.D(new Pair("items", items)));
                }
                return unit;
            default:
                int i14 = NewsDetailActivity.articleId;
                // Opens the comment dialog after setting its presenter, so replies are routed back
                // to this activity's callback.
                Object obj = newsDetailActivity.listAdapter.getValue();
                DetailResponseCallback presenter = new DetailResponseCallback(newsDetailActivity, 12);
                ((CommentDialogFragment) obj).getClass();
                ((CommentDialogFragment) obj).presenter = presenter;
                ((CommentDialogFragment) obj).i(newsDetailActivity.getSupportFragmentManager(),
                        "CommentDialog");
                return unit;
        }
    }
}
