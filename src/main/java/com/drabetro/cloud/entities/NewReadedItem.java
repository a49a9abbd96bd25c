/*
 * Records whether one piece of content has been read, mapped to the "newsReadedTable" table with
 * readid as the non-auto-increment id. The two-argument constructor sets contentid and readed but
 * leaves readid at 0.
 */
package com.drabetro.cloud.entities;

import com.cmstopcloud.librarys.db.Column;
import com.cmstopcloud.librarys.db.Id;
import com.cmstopcloud.librarys.db.Table;

import java.io.Serializable;

/**
 * 稿件已读
 */
@Table(name = "newsReadedTable")
public class NewReadedItem implements Serializable{
	
	public NewReadedItem() {
		super();
	}

	private static final long serialVersionUID = 1L;
	@Column
	private String contentid;
	@Column
	@Id(autoIncrement = false)
	private int readid;
	@Column
	private int readed;//是否已读
	
	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
	
	public int getReadid() {
		return readid;
	}

	public void setReadid(int readid) {
		this.readid = readid;
	}

	public NewReadedItem(String contentid,int Readed) {
		this.contentid = contentid;
		this.readed = Readed;
	}
	
	/**
	 * Returns the stored int unchanged; the is prefix does not make it a boolean.
	 */
	public int isReaded() {
		return readed;
	}

	public void setReaded(int readed) {
		this.readed = readed;
	}
}
