/*
 * Wraps one list of menu child entries. The getter returns the stored list reference, which stays
 * null until setList runs.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单
 */
public class MenuChildEntityListData implements Serializable {
	private static final long serialVersionUID = 1L;

	public MenuChildEntityListData() {
		super();
	}

	private List<MenuChildEntity> list;
	

	public List<MenuChildEntity> getList() {
		return list;
	}

	public void setList(List<MenuChildEntity> list) {
		this.list = list;
	}

}
