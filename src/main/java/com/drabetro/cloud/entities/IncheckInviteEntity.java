package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Serializable holder for an invite check: a boolean invited flag, a created string and a member
 * name. It declares no serialVersionUID, so Java computes one from the class shape.
 */
public class IncheckInviteEntity implements Serializable{
	private boolean invited;
	private String created;
	private String membername;
	public boolean isInvited() {
		return invited;
	}
	public void setInvited(boolean invited) {
		this.invited = invited;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getMembername() {
		return membername;
	}
	public void setMembername(String membername) {
		this.membername = membername;
	}
	

}
