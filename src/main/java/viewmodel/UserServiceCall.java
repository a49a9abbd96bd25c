/*
 * Turns a trigger value from UserViewModel into one service call for switchMap: the endpoint index
 * fixed at construction picks the request, and Map queries are serialized to a JSON request body
 * first. Most requests go to userService; only comment deletion uses the view model's
 * commentService. The returned object is what the switchMap result follows from then on.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabetro.zett.service.UserService;
import com.drabetro.zett.utils.CommonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.drabetro.zett.ktx.TTKTXKt;

import function.DialogPresenter;

/**
 * 0. 我的评论
 * 1. 获取用户签名
 * 2. 获取用户信息
 * 3. 获取用户信息
 * 4. 更新用户信息
 * 5. 用户注销
 * 6. 退出登录
 * 7. 获取头像
 * 8. 手机号绑定
 * 9. 用户消息
 * 10. 系统消息
 * 11. 未读数量
 * 12. 删除评论
 * 13. 积分主页
 * 14. 客户端注册
 * 15. 勋章列表
 * 16. 默认勋章
 * 其他. 我的收藏
 */
public final class UserServiceCall implements DialogPresenter {
    /**
     * Read at invoke time, not at construction, so its services only need to be set before a
     * trigger fires.
     */
    public final UserViewModel viewModel;

    /**
     * UserViewModel passes 0 to 17; anything outside 0 to 16 falls to the default branch.
     */
    public final int endpointIndex;

    public UserServiceCall(UserViewModel viewModel, int endpointIndex) {
        this.endpointIndex = endpointIndex;
        this.viewModel = viewModel;
    }

    /**
     * Indexes 0, 4 and the default send the Map as JSON directly; 8 to 10, 12 and 16 go through
     * AccessGate and return an empty LiveData when no body results. Every Map case casts query and
     * fails on any other type.
     */
    @Override
    public final Object invoke(Object query) {
        switch (this.endpointIndex) {
            case 0:
                // A query that isn't a Map throws ClassCastException here, before any request is
                // built.
                Map<String, ? extends Object> myCommentParams = (Map) query;
                UserService userService = viewModel.userService;
                String json = CommonUtils.toJson(myCommentParams);
                return userService.myComment(TTKTXKt.toRequestBodyJSON(json));
            case 1:
                // Indexes 1 to 3, 5 to 7, 11 and 13 to 15 take no parameters and ignore query.
                return viewModel.userService.userSig();
            case 2:
                return viewModel.userService.userInfo();
            case 3:
                // Same userInfo request as index 2; the two indexes differ only in which trigger
                // and result LiveData they serve.
                return viewModel.userService.userInfo();
            case 4:
                Map<String, ? extends Object> updateParams = (Map) query;
                UserService updateService = viewModel.userService;
                String updateJson = CommonUtils.toJson(updateParams);
                return updateService.userInfoUpdate(TTKTXKt.toRequestBodyJSON(updateJson));
            case 5:
                return viewModel.userService.userLogoff();
            case 6:
                return viewModel.userService.logout();
            case 7:
                return viewModel.userService.userAvatar();
            case 8:
                Map<String, ? extends Object> phoneBindParams = (Map) query;
                RequestBody phoneBindBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(phoneBindParams));
                // A null body yields a new, empty MutableLiveData, so the result LiveData gets no
                // value for this trigger instead of sending a request; 9, 10, 12 and 16 follow the
                // same pattern.
                if (phoneBindBody != null) {
                    return viewModel.userService.phoneBind(phoneBindBody);
                }
                return new MutableLiveData<>();
            case 9:
                Map<String, ? extends Object> userMessageParams = (Map) query;
                RequestBody userMessageBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(userMessageParams));
                if (userMessageBody != null) {
                    return viewModel.userService.userMessage(userMessageBody);
                }
                return new MutableLiveData<>();
            case 10:
                Map<String, ? extends Object> systemMessageParams = (Map) query;
                RequestBody systemMessageBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(systemMessageParams));
                if (systemMessageBody != null) {
                    return viewModel.userService.systemMessage(systemMessageBody);
                }
                return new MutableLiveData<>();
            case 11:
                return viewModel.userService.userMessageUnread();
            case 12:
                Map<String, ? extends Object> commentDeleteParams = (Map) query;
                RequestBody commentDeleteBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(commentDeleteParams));
                if (commentDeleteBody != null) {
                    // Sent to commentService, the only branch that doesn't use userService.
                    return viewModel.commentService.commentDelete(commentDeleteBody);
                }
                return new MutableLiveData<>();
            case 13:
                return viewModel.userService.userScoreHomepage();
            case 14:
                return viewModel.userService.clientRegister();
            case 15:
                return viewModel.userService.medalList();
            case 16:
                Map<String, ? extends Object> medalDefaultParams = (Map) query;
                RequestBody medalDefaultBody = TTKTXKt.toRequestBodyJSON(CommonUtils.toJson(medalDefaultParams));
                if (medalDefaultBody != null) {
                    return viewModel.userService.medalDefault(medalDefaultBody);
                }
                return new MutableLiveData<>();
            default:
                // Reached by index 17 from UserViewModel for the collection list, and by any other
                // out-of-range index.
                Map<String, ? extends Object> collectParams = (Map) query;
                UserService collectService = viewModel.userService;
                String collectJson = CommonUtils.toJson(collectParams);
                return collectService.myCollect(TTKTXKt.toRequestBodyJSON(collectJson));
        }
    }
}
