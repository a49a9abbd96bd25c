package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabetro.zett.index.bean.SendCommentBean;
import com.drabetro.zett.service.CommentService;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

import okhttp3.RequestBody;

import function.DialogPresenter;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.utils.GsonUtils;

/**
 * Maps a query value to the LiveData of one service call on DetailViewModel, selected by type;
 * each DetailViewModel pair uses one fixed type.
 */
public final class DetailSwitchFunction implements DialogPresenter {
    public final DetailViewModel viewModel;
    public final int type;

    public DetailSwitchFunction(DetailViewModel detailViewModel, int type) {
        this.type = type;
        this.viewModel = detailViewModel;
    }

    @Override // function.DialogPresenter
    public final Object invoke(Object query) {
        switch (type) {
            case 0:

                Map<String, ? extends Object> map = (Map<String, ? extends Object>) query;
                CommentService commentService = viewModel.commentService;
                String json = CommonUtils.toJson(map);
                // Forces a NullPointerException at this point if toJson returns null, rather than
                // passing null on to the body.
                json.getClass();
                // Comment calls build their body directly from JSON, so unlike the
                // buildRequestBody branches they never fall back to an empty LiveData.
                return commentService.commentList(TTKTXKt.toRequestBodyJSON(json));
            case 1:

                Map<String, ? extends Object> map2 = (Map<String, ? extends Object>) query;

                RequestBody requestBody = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map2));
                if (requestBody != null) {
                    return viewModel.detailService.detailSubjectRelation(requestBody);
                }
                return new MutableLiveData();
            case 2:

                Map<String, ? extends Object> map3 = (Map<String, ? extends Object>) query;

                RequestBody requestBody2 = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map3));
                if (requestBody2 != null) {
                    return viewModel.collectService.favoriteAdd(requestBody2);
                }
                return new MutableLiveData();
            case 3:

                Map<String, ? extends Object> map4 = (Map<String, ? extends Object>) query;

                RequestBody requestBody3 = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map4));
                if (requestBody3 != null) {
                    return viewModel.collectService.favoriteDelete(requestBody3);
                }
                return new MutableLiveData();
            case 4:

                Map<String, ? extends Object> map5 = (Map<String, ? extends Object>) query;

                RequestBody requestBody4 = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(map5));
                if (requestBody4 != null) {
                    return viewModel.detailService.recommendDetailArticle(requestBody4);
                }
                return new MutableLiveData();
            case 5:

                Map<String, ? extends Object> map6 = (Map<String, ? extends Object>) query;
                CommentService commentService2 = viewModel.commentService;
                String json2 = CommonUtils.toJson(map6);
                json2.getClass();
                return commentService2.commentListChild(TTKTXKt.toRequestBodyJSON(json2));
            case 6:

                // Type 6 is the only branch that takes a SendCommentBean rather than a map;
                // posting a map to commentAddQuery fails this cast.
                SendCommentBean sendCommentBean = (SendCommentBean) query;
                CommentService commentService3 = viewModel.commentService;
                String json3 = CommonUtils.toJson(sendCommentBean);
                json3.getClass();
                return commentService3.commentAdd(TTKTXKt.toRequestBodyJSON(json3));
            // Types 7 and 9 both call likeAdd, and 8 and 10 both call likeDelete; they differ only
            // in which query feeds them.
            case 7:

                Map<String, ? extends Object> map7 = (Map<String, ? extends Object>) query;
                LikeService likeService = viewModel.likeService;
                String json4 = CommonUtils.toJson(map7);
                json4.getClass();
                return likeService.likeAdd(TTKTXKt.toRequestBodyJSON(json4));
            case 8:

                Map<String, ? extends Object> map8 = (Map<String, ? extends Object>) query;
                LikeService likeService2 = viewModel.likeService;
                String json5 = CommonUtils.toJson(map8);
                json5.getClass();
                return likeService2.likeDelete(TTKTXKt.toRequestBodyJSON(json5));
            case 9:

                Map<String, ? extends Object> map9 = (Map<String, ? extends Object>) query;
                LikeService likeService3 = viewModel.likeService;
                String json6 = CommonUtils.toJson(map9);
                json6.getClass();
                return likeService3.likeAdd(TTKTXKt.toRequestBodyJSON(json6));
            case 10:

                Map<String, ? extends Object> map10 = (Map<String, ? extends Object>) query;
                LikeService likeService4 = viewModel.likeService;
                String json7 = CommonUtils.toJson(map10);
                json7.getClass();
                return likeService4.likeDelete(TTKTXKt.toRequestBodyJSON(json7));
            // Any type not listed, including 11 used for the article query, requests the article
            // detail.
            default:

                Map<String, ? extends Object> params = (Map<String, ? extends Object>) query;

                RequestBody requestBody5 = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(params));
                if (requestBody5 != null) {
                    return viewModel.detailService.detailArticle(requestBody5);
                }
                return new MutableLiveData();
        }
    }
}
