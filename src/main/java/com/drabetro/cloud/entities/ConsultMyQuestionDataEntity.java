package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of ConsultDetailEntity results together with a boolean nextpage flag; data stays null
 * until it is set.
 */
public class ConsultMyQuestionDataEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private List<ConsultDetailEntity> data;
	private boolean nextpage;
	
	public List<ConsultDetailEntity> getData() {
		return data;
	}

	public void setData(List<ConsultDetailEntity> data) {
		this.data = data;
	}

	public boolean isNextpage() {
		return nextpage;
	}

	public void setNextpage(boolean nextpage) {
		this.nextpage = nextpage;
	}

}
