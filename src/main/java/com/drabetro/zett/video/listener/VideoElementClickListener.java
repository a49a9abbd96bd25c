/*
 * Callbacks from the video player's controls: back, like, share, comment, avatar, follow and a
 * request to move to the next video. Like, share and comment carry the ResBean they concern.
 */
package com.drabetro.zett.video.listener;

import com.drabetro.zett.index.bean.ResBean;

public interface VideoElementClickListener {

    /**
     * 视频返回按钮点击事件
     */
    void onBackClick();

    /**
     * 视频按钮点赞事件
     */
    void onLikeClick(boolean liked, ResBean resBean);

    /**
     * 视频按钮分享事件
     */
    void onShareClick(ResBean article);

    /**
     * 视频按钮评论事件
     */
    void onCommentClick(String contentType, ResBean article);

    /**
     * 视频头像点击事件
     */
    void onHeaderImgClick();

    /**
     * 视频关注事件
     */
    void onFollowClick(boolean followed, String userId, String firstId, String level);

    /**
     * 滑到下一个视频
     */
    void onScrollToNext();

}
