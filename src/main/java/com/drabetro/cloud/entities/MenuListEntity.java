/*
 * Holds one menu block: a location, an int position, a slide news object and a news list object,
 * each set and read through its own accessors.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * 获取所有菜单实体
 */
public class MenuListEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public MenuListEntity() {
		super();
	}
	private LocationEntity location;
	private int position;
	private SlideNewsEntity slide;

	private NewsItemEntity list;
	
	

	public LocationEntity getLocation() {
		return location;
	}

	public void setLocation(LocationEntity location) {
		this.location = location;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SlideNewsEntity getSlide() {
		return slide;
	}

	public void setSlide(SlideNewsEntity slide) {
		this.slide = slide;
	}

	public NewsItemEntity getList() {
		return list;
	}

	public void setList(NewsItemEntity list) {
		this.list = list;
	}

	/**
	 * The text built here includes slide, list and position but not location, so two instances
	 * with different locations can print the same.
	 */
	@Override
	public String toString() {
		return "MenuListEntity [slide=" + slide + ", list=" + list
				+ ", position=" + position + "]";
	}
}
