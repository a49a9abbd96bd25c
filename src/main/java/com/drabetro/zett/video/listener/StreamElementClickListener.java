/*
 * Callbacks from the stream video player's controls: back, like, share, avatar and follow. Each
 * event carries the item or user data the handler needs to act on it.
 */
package com.drabetro.zett.video.listener;

import com.drabetro.zett.index.bean.ResBean;

public interface StreamElementClickListener {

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
    void onShareClick(ResBean resBean);

    /**
     * 视频头像点击事件
     */
    void onHeaderImgClick();

    /**
     * 视频关注事件
     */
    void onFollowClick(boolean followed, String userId, String firstId, String level);
}
