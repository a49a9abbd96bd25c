/*
 * Pairs a module name with its list of goods. Both are null until set, and the getter returns the
 * stored list itself rather than a copy.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Title: ModuleLoopEntity.java
 */
public class ModuleLoopEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GoodsEntity> module_data;

	private String module_name;

	public List<GoodsEntity> getModule_data() {
		return module_data;
	}

	public void setModule_data(List<GoodsEntity> module_data) {
		this.module_data = module_data;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

}
