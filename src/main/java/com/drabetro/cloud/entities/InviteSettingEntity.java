/*
 * Holds one site's invite settings: string ids and URLs plus two int flags, login and isfloat, all
 * stored and returned as given.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**                        
 * 
 * @Title: InviteSettingEntity.java
 */
public class InviteSettingEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String siteid;
	/**
	 * login and isfloat are plain ints with no range check, so any value a caller sets is kept,
	 * and both read 0 when never set.
	 */
	private int login;
	/**
	 * qrcodeurl, downloadurl and spreadpic are independent strings, and none is built from
	 * another.
	 */
	private String qrcodeurl;
	private String downloadurl;
	private String spreadpic;
	private int isfloat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public int getLogin() {
		return login;
	}

	public void setLogin(int login) {
		this.login = login;
	}

	public String getQrcodeurl() {
		return qrcodeurl;
	}

	public void setQrcodeurl(String qrcodeurl) {
		this.qrcodeurl = qrcodeurl;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getSpreadpic() {
		return spreadpic;
	}

	public void setSpreadpic(String spreadpic) {
		this.spreadpic = spreadpic;
	}

	public int getIsfloat() {
		return isfloat;
	}

	public void setIsfloat(int isfloat) {
		this.isfloat = isfloat;
	}
}
