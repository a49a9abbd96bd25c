/*
 * Carries one advertisement detail record as plain strings that are set and read one field at a
 * time, with no checks, parsing or derived values.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * 
 * @Title: IntegarlAdvDetailEntity.java
 */
public class IntegarlAdvDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * add_time and add_time_str are stored side by side, and nothing here converts one into the
	 * other, so a caller that changes one must also set the other to keep them matching.
	 */
	private String add_time;
	private String add_time_str;
	private String detail;
	private String die;
	private String flash_id;
	private String name;
	private String siteid;
	/**
	 * thumb_id and thumb_url are likewise independent, so setting one leaves the other unchanged.
	 */
	private String thumb_id;
	private String thumb_url;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public IntegarlAdvDetailEntity() {
		super();
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAdd_time_str() {
		return add_time_str;
	}

	public void setAdd_time_str(String add_time_str) {
		this.add_time_str = add_time_str;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDie() {
		return die;
	}

	public void setDie(String die) {
		this.die = die;
	}

	public String getFlash_id() {
		return flash_id;
	}

	public void setFlash_id(String flash_id) {
		this.flash_id = flash_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getThumb_id() {
		return thumb_id;
	}

	public void setThumb_id(String thumb_id) {
		this.thumb_id = thumb_id;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

}
