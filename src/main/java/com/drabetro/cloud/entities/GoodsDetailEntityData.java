/*
 * Serializable bundle for a goods detail response: a credits string, a GoodsEntity, an
 * IntegarlSetting and a ShareEntity, each set and read directly.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class GoodsDetailEntityData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String credits;
	private GoodsEntity goods_detail;
	private IntegarlSetting setting;
	/**
	 * Separate from the share field inside GoodsEntity; the two may hold different objects.
	 */
	private ShareEntity share;
	
	public String getCredits() {
		return credits;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}
	public GoodsEntity getGoods_detail() {
		return goods_detail;
	}
	public void setGoods_detail(GoodsEntity goods_detail) {
		this.goods_detail = goods_detail;
	}
	public IntegarlSetting getSetting() {
		return setting;
	}
	public void setSetting(IntegarlSetting setting) {
		this.setting = setting;
	}
	public ShareEntity getShare() {
		return share;
	}
	public void setShare(ShareEntity share) {
		this.share = share;
	}

	
	
}
