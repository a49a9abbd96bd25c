/*
 * Holds a page of invite-code records: an int count, a list of CodeItem rows and a listtotal
 * string. Each is set separately, and nothing links count or listtotal to the size of the list.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Title: InviteCodeEntity.java
 */
public class InviteCodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int count;

	private List<CodeItem> list;

	private String listtotal;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<CodeItem> getList() {
		return list;
	}

	public void setList(List<CodeItem> list) {
		this.list = list;
	}

	public String getListtotal() {
		return listtotal;
	}

	public void setListtotal(String listtotal) {
		this.listtotal = listtotal;
	}

	/**
	 * CodeItem is a non-static inner class, so each instance needs an enclosing InviteCodeEntity
	 * to be created and keeps a reference to it. Java serialization of a CodeItem therefore writes
	 * that enclosing object too.
	 */
	public class CodeItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String time;
		private String invitenum;
		private String invitenumok;
		private int bgcolorD;

		public int getBgcolorD() {
			return bgcolorD;
		}

		public void setBgcolorD(int bgcolorD) {
			this.bgcolorD = bgcolorD;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getInvitenum() {
			return invitenum;
		}

		public void setInvitenum(String invitenum) {
			this.invitenum = invitenum;
		}

		public String getInvitenumok() {
			return invitenumok;
		}

		public void setInvitenumok(String invitenumok) {
			this.invitenumok = invitenumok;
		}
	}
}
