/*
 * Sends results for the news detail screen to the matching update on NewsDetailActivity. Several
 * branches edit in place the article detail held in the current value of the view model's article
 * LiveData. They walk from Resp to ResBean to ResDetail, do nothing when any step is null, then
 * push the change to the activity's views. Comment results raise the count and reload the list.
 * Like and favorite results change local flags only when the server code is 0. Other branches
 * forward to the activity's bind helpers or to the user view model's error handler.
 */
package app.home.ui;

import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.index.dialog.CommentDialog;
import kotlin.jvm.functions.Function1;

import java.util.Collection;

import kotlin.Unit;

/**
 * One callback class serves many results; type picks the branch, and each branch casts result to
 * what that result delivers (Boolean for 0 and 12, Resp for 1 to 11, CommentBean otherwise).
 */
public final class DetailResponseCallback implements Function1<Object, Object> {

    // Selects which result this callback handles
    public final int type;

    public final NewsDetailActivity activity;

    public DetailResponseCallback(NewsDetailActivity activity, int type) {

        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {

        switch (type) {

            case 0: {
                // A false result leaves the count and the list untouched.
                boolean added = (boolean) result;
                if (added) {
                    Resp resp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                    ResBean data = resp == null ? null : (ResBean) resp.getData();
                    ResDetail articleDetail = data == null ? null : data.getData();
                    if (articleDetail != null) {
                        // The count is raised by one locally, for example from 7 to 8, and passed
                        // to setCommentCount; the list is then fetched again for the static
                        // article id.
                        articleDetail.setCommentNum(articleDetail.getCommentNum() + 1);
                        activity.setCommentCount(articleDetail);
                    }
                    activity.getViewModel().getCommentList(NewsDetailActivity.articleId, "ARTICLE");
                }
                return Unit.INSTANCE;
            }

            case 1:
                NewsDetailActivity.bindDetail(activity, (Resp) result);
                return Unit.INSTANCE;

            case 2: {
                Resp resp = (Resp) result;
                // Error responses go to the user view model's handleError, together with the
                // activity, code and message.
                activity.userViewModel.getValue().handleError(activity, resp.getCode(), resp.getMessage());
                return Unit.INSTANCE;
            }

            case 3:
                NewsDetailActivity.bindSubject(activity, (Resp) result);
                return Unit.INSTANCE;

            case 4: {
                Resp resp = (Resp) result;
                if (resp.getCode() == 0) {
                    // On success the adapter's whole list is replaced by the returned data.
                    activity.commentAdapter.setList((Collection) resp.getData());
                } else {
                    ToastUtils.showToast(activity.getString(R.string.network_error));
                }
                return Unit.INSTANCE;
            }

            case 5: {
                Resp response = (Resp) result;

                if (response.getCode() == 0) {
                    Resp resp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                    ResBean data = resp == null ? null : (ResBean) resp.getData();
                    ResDetail articleDetail = data == null ? null : data.getData();
                    if (articleDetail != null) {
                        // The liked flag and count change only after code 0, unlike comment likes,
                        // which change before the request; for example, 12 becomes 13.
                        articleDetail.setLiked(true);
                        articleDetail.setLikeNum(articleDetail.getLikeNum() + 1);
                        activity.setResLikeState(articleDetail);
                    }
                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.follow_failure_try));
                }
                return Unit.INSTANCE;
            }

            case 6: {

                Resp response = (Resp) result;

                if (response.getCode() == 0) {
                    Resp resp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                    ResBean data = resp == null ? null : (ResBean) resp.getData();
                    ResDetail articleDetail = data == null ? null : data.getData();
                    if (articleDetail != null) {
                        // This mirrors type 5: liked is cleared and the count drops by one, for
                        // example from 13 to 12.
                        articleDetail.setLiked(false);
                        articleDetail.setLikeNum(articleDetail.getLikeNum() - 1);
                        activity.setResLikeState(articleDetail);
                    }
                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.cancel_follow_fail));
                }
                return Unit.INSTANCE;
            }

            case 7: {
                // Types 7 and 8 only show a toast chosen by the code and change no state.
                if (((Resp) result).getCode() == 0) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.cancel_follow_success));
                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.follow_failure_try));
                }
                return Unit.INSTANCE;
            }

            case 8: {
                if (((Resp) result).getCode() == 0) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.follow_success));
                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.cancel_follow_fail));
                }
                return Unit.INSTANCE;
            }

            case 9: {
                Resp response = (Resp) result;
                if (response.getCode() == 0) {

                    if (response.getCode() == 0) {
                        Resp resp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                        ResBean data = resp == null ? null : (ResBean) resp.getData();
                        ResDetail contentDetail = data == null ? null : data.getData();
                        if (contentDetail != null) {
                            // Only the favorite flag on the cached detail changes; this branch
                            // calls no view method.
                            contentDetail.setFav(true);
                        }
                    } else {
                        ToastUtils.showToast(activity.getResources().getString(R.string.collect_failure));
                    }
                }
                return Unit.INSTANCE;
            }

            case 10: {
                if (((Resp) result).getCode() == 0) {
                    Resp resp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                    ResBean data = resp == null ? null : (ResBean) resp.getData();
                    ResDetail contentDetail = data == null ? null : data.getData();
                    if (contentDetail != null) {
                        // As in type 9, only the cached favorite flag is changed.
                        contentDetail.setFav(false);
                    }
                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.cancel_collect_fail));
                }
                return Unit.INSTANCE;
            }

            case 11:
                // Recommendations are bound by the activity helper from the raw Resp.
                NewsDetailActivity.bindRecommend(activity, (Resp) result);
                return Unit.INSTANCE;

            case 12: {
                // Same handling as type 0: a true result raises the comment count by one and
                // reloads the list.
                boolean succeeded = (boolean) result;
                if (succeeded) {
                    Resp articleResp = (Resp) activity.getViewModel().getDetailArticleLiveData().getValue();
                    ResBean data = articleResp == null ? null : (ResBean) articleResp.getData();
                    ResDetail commentArticleDetail = data == null ? null : data.getData();
                    if (commentArticleDetail != null) {
                        commentArticleDetail.setCommentNum(commentArticleDetail.getCommentNum() + 1);
                        activity.setCommentCount(commentArticleDetail);
                    }
                    activity.getViewModel().getCommentList(NewsDetailActivity.articleId, "ARTICLE");
                }
                return Unit.INSTANCE;
            }

            default: {
                // Any type above 12 expects a CommentBean and opens the comment dialog as a reply
                // to it, in the same way the reply tap in the list listener does.
                CommentBean bean = (CommentBean) result;

                CommentDialog commentDialogFragment = activity.listAdapter.getValue();
                commentDialogFragment.setCommentParentId(bean.getId());

                // Type 0 is passed so that a successful post runs the count-and-reload branch
                // above.
                commentDialogFragment.callback(new DetailResponseCallback(activity, 0));
                commentDialogFragment.show(activity.getSupportFragmentManager(), "CommentDialog");
                return Unit.INSTANCE;
            }
        }
    }
}
