/*
 * Holds one titled block of a list response: a title string plus three independent lists of news
 * items, service entries and platform details. Each list is filled and read only through its own
 * setter and getter. Each getter hands back the stored list reference itself, so changes made
 * through it show in this object.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表 命名存在歧义， 推荐配置， 内容资讯使用 IndividuationListEntity
 * 
 * @Title: IndividuationListEntity.java
 */
public class IndividuationListEntity implements Serializable {

	private String title;
	private List<NewItem> lists;

	private List<IndividuationService> service;

	private List<PlatformDetailEntity> ctmedia;

	public IndividuationListEntity() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<NewItem> getLists() {
		return lists;
	}

	public void setLists(List<NewItem> lists) {
		this.lists = lists;
	}

	public List<IndividuationService> getService() {
		return service;
	}

	public void setService(List<IndividuationService> service) {
		this.service = service;
	}

	public List<PlatformDetailEntity> getCtmedia() {
		return ctmedia;
	}

	public void setCtmedia(List<PlatformDetailEntity> ctmedia) {
		this.ctmedia = ctmedia;
	}

}
