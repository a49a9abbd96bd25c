/*
 * Serializable bean for one goods record: its id and name, description and detail text, integral
 * and limit values, stock and market price, on and off times, per-day and per-person time limits,
 * state, type and thumbnail. Every field except islimit is a String, so numbers and times arrive
 * as text, and comparing them as numbers or dates needs parsing outside this class. Each getter
 * and setter reads or writes its field as is, with no checks or conversion. The class also holds
 * its own ShareEntity.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class GoodsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only int field; 0 unless it is set.
	 */
	private int islimit;
	private ShareEntity share;
	/**
	 * Held as text, like integral, so checking one against the other needs both parsed first.
	 */
	private String limit_integral;
	/**
	 * Time values held as strings; on_time and off_time likewise, with no format enforced here.
	 */
	private String now_time;
	private String created;
	private String description;
	private String detail;
	private String die;
	private String goods_id;
	/**
	 * integral, inventory and market_price are text; a null or non-numeric value passes through
	 * unchanged.
	 */
	private String integral;
	private String inventory;
	private String keyword;
	private String market_price;
	private String name;
	private String note;
	private String off_time;
	private String on_time;
	private String rules;
	private String siteid;
	private String state;
	private String thumb_id;
	private String thumb_url;
	/**
	 * The times_day, times_day_limit, times_day_tmp, times_pp and times_pp_type fields are also
	 * strings, with no relation between them enforced here.
	 */
	private String times_day;
	private String times_day_limit;
	private String times_day_tmp;
	private String times_pp;
	private String times_pp_type;
	private String type;
	
	/**
	 * Returns 0 when the source carried no value, since the field is an int.
	 */
	public int getIslimit() {
		return islimit;
	}
	public void setIslimit(int islimit) {
		this.islimit = islimit;
	}
	public ShareEntity getShare() {
		return share;
	}
	public void setShare(ShareEntity share) {
		this.share = share;
	}
	public String getLimit_integral() {
		return limit_integral;
	}
	public void setLimit_integral(String limit_integral) {
		this.limit_integral = limit_integral;
	}
	public String getNow_time() {
		return now_time;
	}
	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getInventory() {
		return inventory;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getOff_time() {
		return off_time;
	}
	public void setOff_time(String off_time) {
		this.off_time = off_time;
	}
	public String getOn_time() {
		return on_time;
	}
	public void setOn_time(String on_time) {
		this.on_time = on_time;
	}
	public String getRules() {
		return rules;
	}
	public void setRules(String rules) {
		this.rules = rules;
	}
	public String getSiteid() {
		return siteid;
	}
	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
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
	
	
	public String getTimes_day() {
		return times_day;
	}
	public void setTimes_day(String times_day) {
		this.times_day = times_day;
	}
	public String getTimes_day_limit() {
		return times_day_limit;
	}
	public void setTimes_day_limit(String times_day_limit) {
		this.times_day_limit = times_day_limit;
	}
	public String getTimes_day_tmp() {
		return times_day_tmp;
	}
	public void setTimes_day_tmp(String times_day_tmp) {
		this.times_day_tmp = times_day_tmp;
	}
	public String getTimes_pp() {
		return times_pp;
	}
	public void setTimes_pp(String times_pp) {
		this.times_pp = times_pp;
	}
	public String getTimes_pp_type() {
		return times_pp_type;
	}
	public void setTimes_pp_type(String times_pp_type) {
		this.times_pp_type = times_pp_type;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
