package com.drabetro.cloud.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The comments of content items: loading a topic's comments, the member's own, posting and supporting one
 * (through the CMS's comment module), and the Changyan session when the start data switches Changyan on.
 */
public class CommentApi {
    /** How often a post was retried after a "not logged in" answer. */
    public static int retryCount;

    /**
     * isFirst is handed back unchanged, so the screen can tell a first page from a later one.
     */
    public interface CommentLoadCallback {
        void onSuccess(boolean isFirst, TopicLoadResp data);

        void onFailure(String errStr);
    }

    public interface UserCommentCallback {
        void onSuccess(UserCommentResp data);

        void onFailure(String errStr);
    }

    public interface OnCommentChangedListener {
        void onCommentChanged();
    }

    /** A page of the item's comments (hot and newest); isFirst tells the screen it asked for the first page. */
    public static void loadComments(Activity activity, final boolean isFirst, long topicId, String contentId, int page, int pageSize, int appId,
                                    final CommentLoadCallback callback) {
        // topicId is not sent: the CMS finds the comments by contentId and appId alone.
        CTMediaCloudRequest.getInstance().requestTopicComments(contentId, page, pageSize, appId, TopicLoadResp.class,
                new CmsSubscriber<TopicLoadResp>(activity) {
                    @Override
                    public void onSuccess(TopicLoadResp data) {
                        // The answer goes back as it came, with the caller's isFirst added.
                        callback.onSuccess(isFirst, data);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * The same call as loadComments under another name, as are requestComments and loadTopic
     * below.
     */
    public static void loadTopicComments(Activity activity, boolean isFirst, long topicId, String contentId, int page, int pageSize, int appId,
                                         CommentLoadCallback callback) {
        loadComments(activity, isFirst, topicId, contentId, page, pageSize, appId, callback);
    }

    public static void requestComments(Activity activity, boolean isFirst, long topicId, String contentId, int page, int pageSize, int appId,
                                       CommentLoadCallback callback) {
        loadComments(activity, isFirst, topicId, contentId, page, pageSize, appId, callback);
    }

    public static void loadTopic(Activity activity, boolean isFirst, long topicId, String contentId, int page, int pageSize, int appId,
                                 CommentLoadCallback callback) {
        loadComments(activity, isFirst, topicId, contentId, page, pageSize, appId, callback);
    }

    /**
     * The form with the callback for a comment-service session the call had to open first; the CMS serves the
     * user's comments without one, so that callback is not needed.
     */
    public static void getUserComments(Activity activity, String memberId, int page, int pageSize, UserCommentCallback callback,
            com.sohu.cyan.android.sdk.api.CallBack sessionCallback) {
        // sessionCallback is never called; the CMS request goes out without a comment-service
        // session.
        getUserComments(activity, memberId, page, pageSize, callback);
    }

    public static void getUserComments(Activity activity, String memberId, int page, int pageSize, final UserCommentCallback callback) {
        CTMediaCloudRequest.getInstance().requestMyComments(memberId, page, pageSize, UserCommentResp.class,
                new CmsSubscriber<UserCommentResp>(activity) {
                    @Override
                    public void onSuccess(UserCommentResp data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /** Posts a comment (a reply when replyId is not 0); the answer goes to the listener. */
    public static void postComment(Activity activity, long topicId, String content, long replyId, String contentId, int appId, String memberId,
                                   final CyanRequestListener<SubmitResp> listener) {
        // topicId is not sent; the CMS takes the item by contentId and appId, and a replyId of 0
        // makes a top-level comment.
        CTMediaCloudRequest.getInstance().sendComment(contentId, appId, replyId, memberId, content, SubmitResp.class,
                new CmsSubscriber<SubmitResp>(activity) {
                    @Override
                    public void onSuccess(SubmitResp result) {
                        listener.onRequestSucceeded(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A CMS failure reaches the listener as a CyanException with code 0 and
                        // the CMS's own message.
                        listener.onRequestFailed(new CyanException(0, message));
                    }
                });
    }

    /**
     * The supported ids are kept in the app's private preferences. They are stored by comment id
     * alone, not per member or item, so they survive a restart.
     */
    private static SharedPreferences votes(Context context) {
        return context.getSharedPreferences("cloud_comment_votes", Context.MODE_PRIVATE);
    }

    /** Supports a comment once (remembered per comment id), then tells the screen to reload. */
    public static void handleCommentClick(final Activity activity, long topicId, String contentId, int appId, final Comment comment,
                                          final HashMap<Long, Boolean> reportsCache, final OnCommentChangedListener listener) {
        // Only a true entry stops the request; a missing or false entry lets it go out again.
        if (Boolean.TRUE.equals(reportsCache.get(comment.comment_id))) {
            return;
        }
        CTMediaCloudRequest.getInstance().requestCommentSupport(comment.comment_id, new CmsSubscriber<String>(activity) {
            @Override
            public void onSuccess(String result) {
                // The cache is marked only after a success, so a failed support can be tried
                // again.
                reportsCache.put(comment.comment_id, true);
                // The set from getStringSet must not be changed in place, so a copy gets the new
                // id and is written back.
                Set<String> ids = new HashSet<>(votes(activity).getStringSet("ids", new HashSet<String>()));
                ids.add(String.valueOf(comment.comment_id));
                votes(activity).edit().putStringSet("ids", ids).apply();
                listener.onCommentChanged();
            }

            @Override
            public void onFailure(String message) {
                // On failure the cache and stored ids stay as they were; the member only sees the
                // message.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every id ever supported on this phone is reported as true, whatever the item. The entries
     * are all written from long ids, so parsing them succeeds.
     */
    private static void sendVoteStates(Activity activity, int what, Handler handler) {
        HashMap<Long, Boolean> states = new HashMap<>();
        for (String id : votes(activity).getStringSet("ids", new HashSet<String>())) {
            states.put(Long.parseLong(id), true);
        }
        // The map arrives as the message's obj, under the given what.
        handler.sendMessage(Message.obtain(handler, what, states));
    }

    /** The comments the member supported, for the hot group (message 101). */
    public static void loadHotVoteStates(Activity activity, int appId, long topicId, String contentId, Handler handler) {
        // appId, topicId and contentId are not used, so both groups get the same full set of ids.
        sendVoteStates(activity, 101, handler);
    }

    /** The same for the newest group (message 102). */
    public static void loadNewVoteStates(Activity activity, int appId, long topicId, String contentId, Handler handler) {
        sendVoteStates(activity, 102, handler);
    }

    /** Whether a Changyan session is ready (always, when Changyan is off); else starts the login (answer to callBack). */
    public static boolean checkCyanSession(Activity activity, CallBack callBack) {
        // With Changyan off, no token is checked at all.
        if (!ActivityUtils.isOpenChangYan(activity) || CyanSdk.getInstance(activity).getAccessToken() != null) {
            return true;
        }
        // false tells the caller to wait: callBack hears how the login went.
        login(activity, callBack);
        return false;
    }

    public static void login(Activity activity, CallBack callBack) {
        // A member not logged into the app only gets a toast, and callBack is never called.
        if (!AccountUtils.isLogin(activity)) {
            Toast.makeText(activity, R.string.please_login, Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityUtils.loginCyanSDK(activity, callBack);
    }
}
