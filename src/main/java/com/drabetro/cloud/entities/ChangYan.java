/*
 * Serializable settings holder with an on or off flag plus an app id string and an app key string,
 * set and read through plain accessors.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ChangYan implements Serializable{
    
	private static final long serialVersionUID = 1L;
	private boolean cyanCommentsState;
	private String cyanCommentsCyappid;
	private String cyanCommentsCyappkey;
	/**
	 * Boolean accessor uses the "is" prefix, while the two string fields use "get".
	 */
	public boolean isCyanCommentsState() {
		return cyanCommentsState;
	}
	public void setCyanCommentsState(boolean cyanCommentsState) {
		this.cyanCommentsState = cyanCommentsState;
	}
	public String getCyanCommentsCyappid() {
		return cyanCommentsCyappid;
	}
	public void setCyanCommentsCyappid(String cyanCommentsCyappid) {
		this.cyanCommentsCyappid = cyanCommentsCyappid;
	}
	public String getCyanCommentsCyappkey() {
		return cyanCommentsCyappkey;
	}
	public void setCyanCommentsCyappkey(String cyanCommentsCyappkey) {
		this.cyanCommentsCyappkey = cyanCommentsCyappkey;
	}
    
	/**
	 * Prints all three fields, the key string included.
	 */
	@Override
	public String toString() {
		return "ChangYan [cyanCommentsState=" + cyanCommentsState + ", cyanCommentsCyappid=" + cyanCommentsCyappid + ", cyanCommentsCyappkey=" + cyanCommentsCyappkey + "]";
	}
}
