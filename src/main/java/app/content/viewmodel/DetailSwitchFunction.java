/*
 * Turns each new value of a DetailViewModel query LiveData into the LiveData of a matching
 * comment, like, favorite or detail request, selected by the type fixed in the constructor.
 * DetailViewModel builds one instance per query and hands it to Transformations.switchMap, which
 * calls invoke on every new query value and forwards whatever the returned LiveData emits. Every
 * branch serializes the query to JSON and wraps it as a request body. All but type 6 expect a Map;
 * type 6 expects a SendCommentBean.
 */
package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabetro.zett.index.bean.SendCommentBean;
import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

import okhttp3.RequestBody;

import function.DialogPresenter;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

public final class DetailSwitchFunction implements DialogPresenter {
    public final DetailViewModel viewModel;
    /**
     * type selects the branch in invoke: 0 comments, 1 subject relation, 2 and 3 favorite add and
     * delete, 4 recommendations, 5 child comments, 6 comment add, 7 to 10 like calls, and anything
     * else article detail.
     */
    public final int type;

    public DetailSwitchFunction(DetailViewModel detailViewModel, int type) {
        this.type = type;
        this.viewModel = detailViewModel;
    }

    @Override // function.DialogPresenter
    public final Object invoke(Object query) {
        switch (type) {
            case 0:

                // The cast is unchecked, so a query that is not a Map fails here with
                // ClassCastException when invoke runs.
                Map<String, ? extends Object> commentParams = (Map<String, ? extends Object>) query;
                String commentJson = CommonUtils.toJson(commentParams);
                // getClass() throws NullPointerException if toJson returned null, so the branch
                // stops before building a body from null. The same check guards cases 5 to 10.
                commentJson.getClass();
                return viewModel.commentService.commentList(TTKTXKt.toRequestBodyJSON(commentJson));
            case 1:

                Map<String, ? extends Object> subjectRelationParams = (Map<String, ? extends Object>) query;

                RequestBody subjectRelationBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(subjectRelationParams));
                // A null body short-circuits to a new MutableLiveData that holds no value, so the
                // result LiveData keeps a source but emits nothing for this query.
                if (subjectRelationBody != null) {
                    return viewModel.detailService.detailSubjectRelation(subjectRelationBody);
                }
                return new MutableLiveData();
            case 2:

                Map<String, ? extends Object> favoriteAddParams = (Map<String, ? extends Object>) query;

                RequestBody favoriteAddBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(favoriteAddParams));
                if (favoriteAddBody != null) {
                    return viewModel.collectService.favoriteAdd(favoriteAddBody);
                }
                return new MutableLiveData();
            case 3:

                Map<String, ? extends Object> favoriteDeleteParams = (Map<String, ? extends Object>) query;

                RequestBody favoriteDeleteBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(favoriteDeleteParams));
                if (favoriteDeleteBody != null) {
                    return viewModel.collectService.favoriteDelete(favoriteDeleteBody);
                }
                return new MutableLiveData();
            case 4:

                Map<String, ? extends Object> recommendParams = (Map<String, ? extends Object>) query;

                RequestBody recommendBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(recommendParams));
                if (recommendBody != null) {
                    return viewModel.detailService.recommendDetailArticle(recommendBody);
                }
                return new MutableLiveData();
            case 5:

                Map<String, ? extends Object> commentChildParams = (Map<String, ? extends Object>) query;
                String commentChildJson = CommonUtils.toJson(commentChildParams);
                commentChildJson.getClass();
                return viewModel.commentService.commentListChild(TTKTXKt.toRequestBodyJSON(commentChildJson));
            case 6:

                // Comment creation is the one branch whose query is a SendCommentBean rather than
                // a Map. Setting a Map on commentAddQuery would throw ClassCastException here.
                SendCommentBean sendCommentBean = (SendCommentBean) query;
                String commentAddJson = CommonUtils.toJson(sendCommentBean);
                commentAddJson.getClass();
                return viewModel.commentService.commentAdd(TTKTXKt.toRequestBodyJSON(commentAddJson));
            case 7:

                Map<String, ? extends Object> likeAddParams = (Map<String, ? extends Object>) query;
                String likeAddJson = CommonUtils.toJson(likeAddParams);
                likeAddJson.getClass();
                return viewModel.likeService.likeAdd(TTKTXKt.toRequestBodyJSON(likeAddJson));
            case 8:

                Map<String, ? extends Object> likeDeleteParams = (Map<String, ? extends Object>) query;
                String likeDeleteJson = CommonUtils.toJson(likeDeleteParams);
                likeDeleteJson.getClass();
                return viewModel.likeService.likeDelete(TTKTXKt.toRequestBodyJSON(likeDeleteJson));
            case 9:

                // Types 9 and 10 call the same likeAdd and likeDelete as types 7 and 8. Only the
                // query and result LiveData they serve differ, so retries surface on
                // likeAddRetryResult and likeDeleteRetryResult.
                Map<String, ? extends Object> likeAddRetryParams = (Map<String, ? extends Object>) query;
                String likeAddRetryJson = CommonUtils.toJson(likeAddRetryParams);
                likeAddRetryJson.getClass();
                return viewModel.likeService.likeAdd(TTKTXKt.toRequestBodyJSON(likeAddRetryJson));
            case 10:

                Map<String, ? extends Object> likeDeleteRetryParams = (Map<String, ? extends Object>) query;
                String likeDeleteRetryJson = CommonUtils.toJson(likeDeleteRetryParams);
                likeDeleteRetryJson.getClass();
                return viewModel.likeService.likeDelete(TTKTXKt.toRequestBodyJSON(likeDeleteRetryJson));
            default:

                // DetailViewModel reaches this branch with type 11, but any value outside 0 to 10
                // also lands here and requests the article detail.
                Map<String, ? extends Object> articleParams = (Map<String, ? extends Object>) query;

                RequestBody articleBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(articleParams));
                if (articleBody != null) {
                    return viewModel.detailService.detailArticle(articleBody);
                }
                return new MutableLiveData();
        }
    }
}
