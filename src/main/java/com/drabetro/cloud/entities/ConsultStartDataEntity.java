/*
 * Serializable start-up settings with plain get and set pairs over ints, strings and one boolean.
 * Two fields can be reached by more than one accessor: is_float through getIs_float/setIs_float
 * and through getFloat1/setFloat1, and is_force through both is_force() and isIs_force(). A write
 * through any alias is seen by all the others.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * 启动图配置接口返回实体类
 *
 */
public class ConsultStartDataEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by the Is_float and Float1 accessor pairs.
	 */
	private int is_float;
	/**显示配置**/
	private int is_column;
	private int style;
	private int level;
	private String force_id;
	/**
	 * Read by both is_force() and isIs_force(); setIs_force is its only setter.
	 */
	private boolean is_force;
	private int column_first;
	private int comment_time;
	private String column_url;
	public int getIs_float() {
		return is_float;
	}
	public void setIs_float(int is_float) {
		this.is_float = is_float;
	}
	/**强制登陆配置**/
	public boolean is_force() {
		return is_force;
	}
	public int getIs_column() {
		return is_column;
	}
	public void setIs_column(int is_column) {
		this.is_column = is_column;
	}
	public String getColumn_url() {
		return column_url;
	}
	public void setColumn_url(String column_url) {
		this.column_url = column_url;
	}
	public int getColumn_first() {
		return column_first;
	}
	public void setColumn_first(int column_first) {
		this.column_first = column_first;
	}
	public int getComment_time() {
		return comment_time;
	}
	public void setComment_time(int comment_time) {
		this.comment_time = comment_time;
	}
	/**风格配置**/
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	/**
	 * Alias pair over is_float; it reads and writes the same value as getIs_float and setIs_float.
	 */
	public int getFloat1() {
		return is_float;
	}
	public void setFloat1(int is_float) {
		this.is_float = is_float;
	}
	/**级别配置**/
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getForce_id() {
		return force_id;
	}
	public void setForce_id(String force_id) {
		this.force_id = force_id;
	}
	public boolean isIs_force() {
		return is_force;
	}
	public void setIs_force(boolean is_force) {
		this.is_force = is_force;
	}
	
}
