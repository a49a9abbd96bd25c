/*
 * Integer ids that name player states, method calls and events, used only where one event must be
 * told apart from another. The ids fall into bands by hundreds, such as 101xx for the playback
 * lifecycle, 155xx for download and CDN updates and 165xx for debug logging, but they are not
 * declared in numeric order. stringDefine maps an id back to its constant name for log output.
 * Each value in the class is distinct, so every id has exactly one name.
 */
package com.tencent.qqlive.tvkplayer.plugin;

import utils.ConstantNames;

/**
 * 普通状态、方法、事件id 表: 区分事件时才用得上，其他时候别使用。
 */
@ConstantNames.Marker
public class TVKEventId {
    /**
     * 播放器状态改变
     */
    // 播放器请求视频信息开始
    public static final int PLAYER_STATE_GETVINFO_REQUEST = 10200;
    // 播放器请求视频信息完成
    public static final int PLAYER_STATE_GETVINFO_RESPONSE = 10201;
    // 播放器请求广告开始
    public static final int PLAYER_STATE_ADCGI_REQUEST = 10300;
    // 播放器请求广告完成
    public static final int PLAYER_STATE_ADCGI_RESPONSE = 10302;
    // 播放器请求播放链接开始
    public static final int PLAYER_STATE_GETVKEY_REQUEST = 10400;
    // 播放器请求播放链接完成
    public static final int PLAYER_STATE_GETVKEY_RESPONSE = 10401;
    // cgi正在请求
    public static final int PLAYER_STATE_CGIING = 10006;
    // cgi结束请求
    public static final int PLAYER_STATE_CGIED = 10007;
    // 保存播放信息上报
    public static final int PLAYER_STATE_SAVE_REPORT_DATA = 10016;
    // 片源开始播放
    public static final int PLAYER_STATE_CLIP_START = 10303;
    // 片源播放结束
    public static final int PLAYER_STATE_CLIP_EOF = 10304;
    // 广告开始loading并准备
    public static final int PLAYER_STATE_AD_LOADING_PREPARING = 10500;
    // 广告prepare完成
    public static final int PLAYER_STATE_AD_LOADING_PREPARED = 10501;
    // 广告开始播放
    public static final int PLAYER_STATE_AD_LOADING_PLAY_START = 10502;
    // 广告结束播放
    public static final int PLAYER_STATE_AD_LOADING_PLAY_END = 10503;

    // 后贴片广告
    public static final int PLAYER_STATE_POSTAD_LOADING_PREPARING = 10510;
    // 清晰度切换开始切换
    public static final int PLAYER_STATE_SWITCHDEF_LOADING_PREPARE = 10700;
    // loading开始准备
    public static final int PLAYER_STATE_VIDEO_LOADING_PREPARE = 10600;
    // 清晰度切换开始
    public static final int PLAYER_STATE_SWITCHDEF_START = 10800;
    // 清晰度结束
    public static final int PLAYER_STATE_SWITCHDEF_DONE = 10802;
    // 网络播放器创建完成
    public static final int PLAYER_STATE_CREATE_DONE = 10101;
    // 准备播放器完成
    public static final int PLAYER_STATE_PREPARE_DONE = 10102;
    // 开始播放时调用
    public static final int PLAYER_STATE_START_PLAY = 10103;
    // 播放暂停时
    public static final int PLAYER_STATE_PAUSE = 10104;
    //播放异常
    public static final int PLAYER_STATE_PLAYER_ERROR = 10108;
    //开始跳转节点播放时调用
    public static final int PLAYER_STATE_START_SEEK = 10109;
    // 跳转完成
    public static final int PLAYER_STATE_SEEK_COMPLETE = 10110;
    // 开始缓冲
    public static final int PLAYER_STATE_START_BUFFERING = 10111;
    // 缓冲完成
    public static final int PLAYER_STATE_END_BUFFERING = 10112;
    // 播放完成
    public static final int PLAYER_STATE_PLAY_COMPLETE = 10113;
    // 播放重连开始
    public static final int PLAYER_STATE_PLAY_REOPEN_START = 10114;
    // 播放重新结束
    public static final int PLAYER_STATE_PLAY_REOPEN_END = 10115;
    // 到后台
    public static final int PLAYER_STATE_ENTER_BACKGROUND = 10900;
    // 到前台
    public static final int PLAYER_STATE_ENTER_FRONTGROUND = 10901;
    // 停止播放
    public static final int PLAYER_STATE_STOP = 10107;
    // 释放播放器
    public static final int PLAYER_STATE_PLAYER_RELEASE = 11000;
    // 重置播放器
    public static final int PLAYER_STATE_RESET = 12001;
    //更新scaleMode
    public static final int PLAYER_STATE_UPDATE_SCALE_MODE = 13001;
    //更新videoInfo（只更新cgi信息）
    public static final int PLAYER_STATE_UPDATE_VIEW = 13002;
    //视频大小改变事件
    public static final int PLAYER_STATE_VIDEO_SIZE_CHANGE = 13003;
    // 是否使用代理
    public static final int PLAYER_STATE_IS_USE_PROXY = 13004;
    //switchPlayer开始事件
    public static final int PLAYER_STATE_SWITCH_PLAYER_START_EVENT = 15701;
    //switchPlayer完成事件
    public static final int PLAYER_STATE_SWITCH_PLAYER_END_EVENT = 15702;
    // 倍速被修改了
    public static final int PLAYER_STATE_SPEED_RATIO_CHANGED = 14000;
    // 设置软解接口
    public static final int PLAYER_STATE_SET_DECODE_MODE = 15300;
    // 设置岀帧策略接口
    public static final int PLAYER_STATE_SKIP_MANY_FRAMES = 15301;
    // 硬解失败
    public static final int PLAYER_STATE_SET_NATIVE_DECODE_MODE = 15302;
    // 中插广告开始播放
    public static final int PLAYER_STATE_MIDAD_START = 15303;
    // 中插广告结束播放
    public static final int PLAYER_STATE_MIDAD_STOP = 15304;
    // 开始显示中插广告倒计时
    public static final int PLAYER_STATE_MIDAD_START_COUNTDOWN = 15305;
    // 中插广告倒计时显示结束
    public static final int PLAYER_STATE_MIDAD_END_COUNTDOWN = 15306;
    /**
     * 15308 follows the mid-roll ad ids 15303 to 15306 and leaves 15307 unassigned, so a new id in
     * this band can take 15307 without a clash.
     */
    public static final int PLAYER_STATE_POSTROLLAD_START = 15308;

    /**
     * The 156xx band is three timing ids, 15600 to 15602, one for each timing named in the
     * constants.
     */
    public static final int PLAYER_STATE_TCP_CONNECT_TIME = 15600;
    public static final int PLAYER_STATE_GET_SYNC_FRAME_TIME = 15601;
    public static final int PLAYER_STATE_GET_STREAM_DATA_TIME = 15602;

    /**
     * The 155xx band, 15501 to 15506, groups the CDN, download and AB-test updates, declared in
     * numeric order.
     */
    public static final int PLAYER_STATE_PLAY_CDN_URL_UPDATE = 15501;
    public static final int PLAYER_STATE_PLAY_CDN_INFO_UPDATE = 15502;
    public static final int PLAYER_STATE_DOWNLOAD_STATUS_CHANGED = 15503;
    public static final int PLAYER_STATE_DOWNLOAD_PROTOCOL_UPDATE = 15504;
    public static final int PLAYER_STATE_DOWNLOAD_PROGRESS_UPDATE = 15505;
    public static final int PLAYER_STATE_AB_TEST_EXPOSED = 15506;
    /**
     * 播放器的事件
     */
    public static final int PLAYER_STATE_UPDATE_SUBTITLE = 15200;
    /**
     * 15100 stands alone in its hundred and sits below the subtitle id 15200 declared just before
     * it.
     */
    public static final int PLAYER_STATE_ON_TOUCH_EVENT = 15100;
    // 暂停事件
    public static final int PLAYER_STATE_PAUSE_EVENT = 15401;
    // 恢复事件
    public static final int PLAYER_STATE_RESUME_EVENT = 15402;
    // 音频软解码开启
    public static final int PLAYER_STATE_AUDIO_DECODE_MODE = 15403;
    //切换audioTrack事件
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_USER_SWITCH_START = 15800;
    //切换audioTrack player core事件
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_PLAYER_CORE_SWITCH_START = 15802;
    /**
     * The audio-track switch band skips 15801, so its ids run 15800, 15802 and 15803.
     */
    public static final int PLAYER_STATE_SWITCH_AUDIO_TRACK_DONE = 15803;
    /**
     * 播放器调试日志区间段
     */
    public static final int PLAYER_STATE_VIDEO_PTS_SKIP = 16500;
    /**
     * 16501 pairs with 16500 as the audio counterpart of the video PTS skip id.
     */
    public static final int PLAYER_STATE_AUDIO_PTS_SKIP = 16501;
    /**
     * The 164xx loop-play ids come after the 165xx ids in the file, which shows again that
     * declaration order does not follow the numbers.
     */
    public static final int PLAYER_STATE_AD_LOOP_PLAY_START = 16400;
    public static final int PLAYER_STATE_LOOP_PLAY_START = 16401;
    //播放位置更新
    public static final int PLAYER_STATE_POSITION_UPDATE = 16000;
    //第一帧解码开始
    public static final int PLAYER_STATE_FIRST_VIDEO_DECODER_START = 16200;
    //第一帧解码渲染开始
    public static final int PLAYER_STATE_FIRST_VIDEO_FRAME_START = 16201;
    //MP4 内核私有播放协议相关数据
    public static final int PLAYER_STATE_PRIVATE_HLS_M3U8_TAG = 16100;
    /**
     * 16550 to 16552 form one band inside the 165xx debug range, separate from the PTS skip ids
     * 16500 and 16501.
     */
    public static final int PLAYER_STATE_REAL_TIME_INFO_CHANGE = 16550;
    public static final int PLAYER_STATE_UPDATE_REPORT_PARAM = 16551;
    //vr字段变化，记录日志，上报用
    public static final int PLAYER_STATE_UPDATE_VR_REPORT_PARAM = 16552;

    /**
     * 16700 to 16702 form the subtitle band; PLAYER_ADD_SUBTITLE_TRACK has no PLAYER_STATE_ prefix
     * but still uses the next value in this band.
     */
    public static final int PLAYER_STATE_SUBTITLE_SWITCH_START = 16700;
    public static final int PLAYER_STATE_SUBTITLE_SWITCH_END = 16701;
    public static final int PLAYER_ADD_SUBTITLE_TRACK = 16702;
    /**
     * 16800 is the only id in the 168xx hundred.
     */
    public static final int PLAYER_STATE_DETAIL_INFO = 16800;

    /**
     * Turns an id back into a constant name for logs.
     */
    public static String stringDefine(final int e) {
        // The lookup is keyed by this class, so only constants declared here can be named, and any
        // new id should use a value not already taken so that it maps to a single name.
        return ConstantNames.lookup(TVKEventId.class, e);
    }


}
