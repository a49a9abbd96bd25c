/*
 * Holds the user screen's requests as trigger and result LiveData pairs: the request methods build
 * a parameter Map and set it on a trigger, Transformations.switchMap hands it to a UserServiceCall
 * with a fixed index, and the result LiveData follows the service call that returns. Both services
 * are created first because every call reads them from this object. Page size is shared across
 * paged requests, while the caller passes the page number in each time.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.CommentService;
import com.drabetro.zett.service.UserService;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 用户模块
 */
public final class UserViewModel extends BaseViewModel {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created once per view model through ServiceCreator's shared instance and read by
     * UserServiceCall for all but comment deletion.
     */
    public final UserService userService;

    public final CommentService commentService;
    /**
     * Fixed at 10 and sent with every paged request, under the key "size" for messages and
     * "pageSize" for comments and collections.
     */
    public final int pageSize;
    /**
     * Page counters start at 1; the request methods here take the page as a parameter and don't
     * read or advance them.
     */
    public int userPage;
    public int commentPage;

    public final MutableLiveData myCommentsTrigger;

    public final LiveData myComments;

    public int messagePage;

    public final MutableLiveData myCollectTrigger;

    public final LiveData<Resp<List<ResBean>>> myCollect;

    public final MutableLiveData userSigTrigger;

    public final LiveData userSig;

    public final LiveData userInfo;

    public final MutableLiveData userInfoQueryTrigger;

    public final LiveData userInfoQuery;

    public final MutableLiveData userInfoUpdateTrigger;

    public final LiveData userInfoUpdate;

    public final MutableLiveData userLogoffTrigger;

    public final LiveData userLogoff;

    public final MutableLiveData logoutTrigger;

    public final LiveData logout;

    public final MutableLiveData avatarTrigger;

    public final LiveData avatar;

    public final MutableLiveData phoneBindTrigger;

    public final LiveData phoneBind;

    public final MutableLiveData userMessageTrigger;

    public final LiveData userMessage;

    public int systemPage;
    public final MutableLiveData systemMessageTrigger;

    public final LiveData systemMessage;

    public final MutableLiveData unreadTrigger;

    public final LiveData unreadCount;

    public final MutableLiveData commentDeleteTrigger;

    public final LiveData commentDelete;

    public final MutableLiveData homepageTrigger;

    public final LiveData homepage;

    public final MutableLiveData clientRegisterTrigger;

    public final LiveData clientRegister;

    public final MutableLiveData medalListTrigger;
    public final LiveData medalList;

    public final MutableLiveData medalDefaultTrigger;

    /** The user on screen; set from the cache or the server, re-posted to refresh. */
    public final MutableLiveData userLiveData = new MutableLiveData();

    public final LiveData medalDefault;

    public UserViewModel() {
        this.userService = ServiceCreator.getInstance().create(UserService.class);

        // commentService is used only by index 12 for comment deletion.
        this.commentService = ServiceCreator.getInstance().create(CommentService.class);
        this.pageSize = 10;
        this.userPage = 1;
        this.commentPage = 1;

        this.myCommentsTrigger = new MutableLiveData();
        // switchMap calls the UserServiceCall only while myComments has an active observer, and
        // each new trigger value replaces the previous request's source, so a late reply for an
        // older page is no longer delivered.
        this.myComments = Transformations.switchMap(myCommentsTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 0));

        this.messagePage = 1;

        this.myCollectTrigger = new MutableLiveData();
        // 17 is outside the explicit cases, so the default branch sends the collection request.
        this.myCollect = Transformations.switchMap(myCollectTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 17));

        this.userSigTrigger = new MutableLiveData();
        // Index 1 ignores the trigger value; the same holds for the info query, logoff, logout,
        // avatar, unread, homepage, client register and medal list triggers, so any value, even
        // null, starts their request.
        this.userSig = Transformations.switchMap(userSigTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 1));

        this.userInfo = Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new UserServiceCall(this, 2));

        this.userInfoQueryTrigger = new MutableLiveData();
        this.userInfoQuery = Transformations.switchMap(userInfoQueryTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 3));

        this.userInfoUpdateTrigger = new MutableLiveData();
        this.userInfoUpdate = Transformations.switchMap(userInfoUpdateTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 4));

        this.userLogoffTrigger = new MutableLiveData();
        this.userLogoff = Transformations.switchMap(userLogoffTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 5));

        this.logoutTrigger = new MutableLiveData();
        this.logout = Transformations.switchMap(logoutTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 6));

        this.avatarTrigger = new MutableLiveData();
        this.avatar = Transformations.switchMap(avatarTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 7));

        this.phoneBindTrigger = new MutableLiveData();
        this.phoneBind = Transformations.switchMap(phoneBindTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 8));

        this.userMessageTrigger = new MutableLiveData();
        this.userMessage = Transformations.switchMap(userMessageTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 9));

        this.systemPage = 1;

        this.systemMessageTrigger = new MutableLiveData();
        this.systemMessage = Transformations.switchMap(systemMessageTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 10));

        this.unreadTrigger = new MutableLiveData();
        this.unreadCount = Transformations.switchMap(unreadTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 11));

        this.commentDeleteTrigger = new MutableLiveData();
        this.commentDelete = Transformations.switchMap(commentDeleteTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 12));

        this.homepageTrigger = new MutableLiveData();
        this.homepage = Transformations.switchMap(homepageTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 13));

        this.clientRegisterTrigger = new MutableLiveData();
        this.clientRegister = Transformations.switchMap(clientRegisterTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 14));

        this.medalListTrigger = new MutableLiveData();
        this.medalList = Transformations.switchMap(medalListTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 15));

        this.medalDefaultTrigger = new MutableLiveData();
        this.medalDefault = Transformations.switchMap(medalDefaultTrigger, (kotlin.jvm.functions.Function1) new UserServiceCall(this, 16));

    }

    /**
     * 请求系统消息
     */
    public final void requestSystemMessages(int page) {
        // setValue must run on the main thread; e.g. page 2 builds {page=2, size=10, sort="",
        // type="SYSTEM"}, which index 10 serializes to JSON and posts as the system message
        // request.
        Pair<String, Object>[] pairArr = new Pair[4];
        pairArr[0] = new Pair<>("page", page);
        pairArr[1] = new Pair<>("size", this.pageSize);
        pairArr[2] = new Pair<>("sort", "");
        pairArr[3] = new Pair<>("type", "SYSTEM");
        Map<String, Object> payload = MapsKt.mapOf(pairArr);
        systemMessageTrigger.setValue(payload);
    }

    /**
     * 请求用户消息
     */
    public final void requestUserMessages(int page) {
        // Same map as requestSystemMessages except type USER, routed through index 9 to
        // userMessage.
        Pair<String, Object>[] pairArr = new Pair[4];
        pairArr[0] = new Pair<>("page", page);
        pairArr[1] = new Pair<>("size", this.pageSize);
        pairArr[2] = new Pair<>("sort", "");
        pairArr[3] = new Pair<>("type", "USER");
        Map<String, Object> payload = MapsKt.mapOf(pairArr);
        userMessageTrigger.setValue(payload);
    }

    /**
     * 更新勋章
     */
    public final void requestMedalDefault(int id, int isDefault) {
        // Both values go out as integers, e.g. (5, 1) builds {id=5, isDefault=1}; index 16 sends
        // it only when a body was produced.
        Pair<String, Object>[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("id", id);
        pairArr[1] = new Pair<>("isDefault", isDefault);
        Map<String, Object> payload = MapsKt.mapOf(pairArr);
        medalDefaultTrigger.setValue(payload);
    }

    /**
     * 获取我的收藏列表
     */
    public final void requestComments(int page) {
        // Sets the map on myCollectTrigger, so it runs the collection request through index 17;
        // e.g. page 3 gives {page=3, pageSize=10, sort=""}.
        Pair<String, Object>[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("page", page);
        pairArr[1] = new Pair<>("pageSize", this.pageSize);
        pairArr[2] = new Pair<>("sort", "");
        Map<String, Object> payload = MapsKt.mapOf(pairArr);
        myCollectTrigger.setValue(payload);
    }

    /**
     * 获取评论列表
     */
    public final void requestMyComments(int page) {
        // Identical map to requestComments but set on myCommentsTrigger, which index 0 sends as
        // the comment list request.
        Pair<String, Object>[] pairArr = new Pair[3];
        pairArr[0] = new Pair<>("page", page);
        pairArr[1] = new Pair<>("pageSize", this.pageSize);
        pairArr[2] = new Pair<>("sort", "");
        Map<String, Object> payload = MapsKt.mapOf(pairArr);
        myCommentsTrigger.setValue(payload);
    }

    /**
     * 更新用户信息
     * @param avatar 头像
     * @param birthday 生日
     * @param gender 性别
     * @param name 名称
     */
    public final void requestUserInfoUpdate(String avatar, String birthday, String gender, String name) {
        // mapOf keeps the four pairs in this order, and a null argument is stored as a null value
        // rather than dropped; index 4 then serializes the map unchanged.
        Map<String, Object> payload = MapsKt.mapOf(
                new Pair<>("avatar", avatar),
                new Pair<>("birthday", birthday),
                new Pair<>("gender", gender),
                new Pair<>("name", name)
        );
        // Setting a new value while a previous update is pending drops the earlier result source,
        // so only the latest update's response reaches userInfoUpdate observers.
        userInfoUpdateTrigger.setValue(payload);
    }
}
