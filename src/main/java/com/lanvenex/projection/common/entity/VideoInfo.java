/*
 * Carries one cast item's ids, titles, timing, clarity choices and playback flags, moving it
 * between processes as a Parcel and rendering it as JSON through Gson. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two methods form one format
 * and must change together. Any field that either method skips is not carried through a Parcel and
 * takes its Java default on the receiving side. The SerializedName annotations set the JSON keys
 * that toString and any Gson reading of this class use.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import jsonutil.JsonUtils;

import parcel.ParcelCreator;

import com.google.gson.annotations.SerializedName;

/**
 * 视频信息
 *
 */
@Keep
@SuppressWarnings("unused")
public class VideoInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild VideoInfo instances from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new ParcelCreator(8);

    /**
     * 会话标识
     */
    @SerializedName("session_id")
    public String sessionId;
    /**
     * 栏目id
     */
    public String cid;
    /**
     * 栏目名称
     */
    @SerializedName("cid_title")
    public String cidTitle;
    /**
     * 分集id
     */
    public String vid;
    /**
     * 分集名称
     */
    @SerializedName("vid_title")
    public String vidTitle;
    /**
     * 直播id
     */
    public String pid;
    /**
     * 直播名称
     */
    @SerializedName("pid_title")
    public String pidTitle;
    /**
     * 回看id
     */
    public String lid;

    /**
     * 回看名称
     */
    @SerializedName("lid_title")
    public String lidTitle;

    /**
     * 频道id
     */
    public String chid;

    /**
     * 视频总时长
     */
    public long duration;
    /**
     * 视频起始时间
     */
    public long offset;
    /**
     * 播放起来的操作结果
     */
    public String result;
    /**
     * 播放状态
     */
    public String status;

    /**
     * 透射标识
     */
    public int toushe = 0;

    /**
     * 投屏来源标识
     */
    @SerializedName("from_platform")
    public String fromPlatform;

    /**
     * 播放清晰度
     */
    public ClarityInfo clarity;

    /**
     * 播放清晰度列表
     */
    public ArrayList<ClarityInfo> clarityList;

    /**
     * 是否播放广告
     */
    @SerializedName("is_play_ad")
    public boolean isPlayAd;

    /**
     * 是否跳过OP/ED
     */
    @SerializedName("is_skip_op")
    public boolean isSkipOp;

    public ArrayList<Integer> playright;

    /**
     * 额外参数
     */
    @SerializedName("tvk_extra_data")
    public TvkExtraData tvkExtraData;

    /**
     * 轻推参数
     */
    public PlayExtraInfo playExtraInfo;

    /**
     * Values are read by position, so each read must match the type and place of the write at the
     * same step in writeToParcel; swapping two string writes would silently exchange their values
     * rather than fail.
     */
    public VideoInfo(Parcel in) {
        cid = in.readString();
        cidTitle = in.readString();
        lid = in.readString();
        lidTitle = in.readString();
        vid = in.readString();
        vidTitle = in.readString();
        pid = in.readString();
        pidTitle = in.readString();
        duration = in.readLong();
        offset = in.readLong();
        clarity = in.readParcelable(ClarityInfo.class.getClassLoader());
        // Pairs with writeTypedList: a null list written there comes back as null here, and an
        // empty list comes back as an empty list.
        clarityList = in.createTypedArrayList(ClarityInfo.CREATOR);
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isSkipOp = in.readByte() != 0;
        isPlayAd = in.readByte() != 0;
        fromPlatform = in.readString();
        toushe = in.readInt();
        status = in.readString();
        sessionId = in.readString();
        tvkExtraData = in.readParcelable(TvkExtraData.class.getClassLoader());
        chid = in.readString();
    }

    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The Gson output uses the SerializedName keys, so cidTitle appears as cid_title.
        return JsonUtils.getGson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(cidTitle);
        dest.writeString(lid);
        dest.writeString(lidTitle);
        dest.writeString(vid);
        dest.writeString(vidTitle);
        dest.writeString(pid);
        dest.writeString(pidTitle);
        dest.writeLong(duration);
        dest.writeLong(offset);
        dest.writeParcelable(clarity, flags);
        dest.writeTypedList(clarityList);
        dest.writeByte((byte) (isSkipOp ? 1 : 0));
        dest.writeByte((byte) (isPlayAd ? 1 : 0));
        dest.writeString(fromPlatform);
        dest.writeInt(toushe);
        dest.writeString(status);
        dest.writeString(sessionId);
        dest.writeParcelable(tvkExtraData, flags);
        dest.writeString(chid);
    }
}
