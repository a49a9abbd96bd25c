/*
 * Gathers what one points-mall home screen needs into one object: a list of pager items, the
 * points value as a string, a list of goods, and a list of module entries that each pair a name
 * with their own goods list. It also holds a settings object and a share object. Every field
 * starts null and is filled only through its setter.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * 积分商城主页实体
 * 
 * @Title: IntegarlMallIndexEntity.java
 */
public class IntegarlMallIndexEntity {

	private List<IntegarlViewPagerItem> adv;

	private String integral;

	private List<GoodsEntity> limit;

	private List<ModuleLoopEntity> module_loop;

	private IntegarlSetting setting;

	private ShareEntity share;

	public ShareEntity getShare() {
		return share;
	}

	public void setShare(ShareEntity share) {
		this.share = share;
	}

	public List<IntegarlViewPagerItem> getAdv() {
		return adv;
	}

	public void setAdv(List<IntegarlViewPagerItem> adv) {
		this.adv = adv;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public List<GoodsEntity> getLimit() {
		return limit;
	}

	public void setLimit(List<GoodsEntity> limit) {
		this.limit = limit;
	}

	public List<ModuleLoopEntity> getModule_loop() {
		return module_loop;
	}

	public void setModule_loop(List<ModuleLoopEntity> module_loop) {
		this.module_loop = module_loop;
	}

	public IntegarlSetting getSetting() {
		return setting;
	}

	public void setSetting(IntegarlSetting setting) {
		this.setting = setting;
	}

}
