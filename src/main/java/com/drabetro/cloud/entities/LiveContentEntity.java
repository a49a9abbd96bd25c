/*
 * Carries the counters and content lists of one live content page: a like flag, like, click and
 * share counts, and two lists of the same metadata type kept apart. The primitive fields read
 * false or 0 until they are set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * live内容页数据实体
 * 
 * @Title: LiveContentEntity.java
 */
public class LiveContentEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean state;// 点赞标记
	private int digg;// 点赞数
	private int pv;// 点击数
	private int share;// 分享数
	/**
	 * data and staticed share an element type but are separate fields, and nothing here merges
	 * them or copies items between them.
	 */
	private List<LiveMetaDataEntity> data;
	private List<LiveMetaDataEntity> staticed;// 固定数据列表

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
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

	public List<LiveMetaDataEntity> getData() {
		return data;
	}

	public void setData(List<LiveMetaDataEntity> data) {
		this.data = data;
	}

	public List<LiveMetaDataEntity> getStaticed() {
		return staticed;
	}

	public void setStaticed(List<LiveMetaDataEntity> staticed) {
		this.staticed = staticed;
	}

}
