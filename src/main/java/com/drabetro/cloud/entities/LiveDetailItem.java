/*
 * Describes one live broadcast item: ids, title, thumbnail, status and counters, a start time in
 * two forms, and stream and video lists. It also holds share and stat URLs, related-content
 * fields, a barrage value, a style code and a tag list. Most fields are private with paired
 * getters and setters. style_type and tag are public fields with no accessors, so code reads and
 * writes them directly.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class LiveDetailItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int liveid;
	private String title;
	private String thumb;
	private int status;
	private int digg;
	private int pv;
	private int share;
	private String desc;
	private String starttimeformat;
	private String keyword;
	private List<LiveCommonEntity> stream;
	private String shareurl;
	/**
	 * starttime (a long) and starttimeformat (a string) are set separately, and neither setter
	 * updates the other, so both must be written to keep them agreeing.
	 */
	private long starttime;
	private List<LiveCommonEntity> video;
	private String related;// 相关稿件
	/**
	 * hasrelated is its own boolean and is not computed from related, so a caller sets both.
	 */
	private boolean hasrelated;// 是否有相关稿件
	private String staturl;//内容页url
	private int barrage; // 弹幕
	/**
	 * contentid is a String while liveid is an int. setContentid and setLiveid each write only
	 * their own field, so keeping the two equal is up to the caller.
	 */
	private String contentid;// 值同liveID

	public int style_type;//0-图文直播；1-视频直播；2-混合直播
	public List<LiveTab> tag;

	/**
	 * LiveTab is a non-static inner class, so each tab instance holds a reference to its enclosing
	 * LiveDetailItem and can only be created through one.
	 */
	public class LiveTab implements Serializable{
		public String title;
		public int type;//1,图文；2，视频

	}

	public int getLiveid() {
		return liveid;
	}

	public void setLiveid(int liveid) {
		this.liveid = liveid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDigg() {
		return digg;
	}

	public void setDigg(int digg) {
		this.digg = digg;
	}

	public int getPv() {
		return pv;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStarttimeformat() {
		return starttimeformat;
	}

	public void setStarttimeformat(String starttimeformat) {
		this.starttimeformat = starttimeformat;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public List<LiveCommonEntity> getStream() {
		return stream;
	}

	public void setStream(List<LiveCommonEntity> stream) {
		this.stream = stream;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public List<LiveCommonEntity> getVideo() {
		return video;
	}

	public void setVideo(List<LiveCommonEntity> video) {
		this.video = video;
	}

	public String getRelated() {
		return related;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public boolean isHasrelated() {
		return hasrelated;
	}

	public void setHasrelated(boolean hasrelated) {
		this.hasrelated = hasrelated;
	}

	public String getStaturl() {
		return staturl;
	}

	public void setStaturl(String staturl) {
		this.staturl = staturl;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public int getBarrage() {
		return barrage;
	}

	public void setBarrage(int barrage) {
		this.barrage = barrage;
	}
}
