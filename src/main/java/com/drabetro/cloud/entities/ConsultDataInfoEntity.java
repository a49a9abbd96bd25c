/*
 * Holds a file type string and a bind id string, set together by the only constructor; the class
 * has no no-argument constructor.
 */
package com.drabetro.cloud.entities;

/**
 * 投票问题和回复问题返回实体类
 */
public class ConsultDataInfoEntity {
	private String fileType;//图片类型
	private String bindId;//图片id
	
	public ConsultDataInfoEntity(String fileType, String bindId) {
		super();
		this.fileType = fileType;
		this.bindId = bindId;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	public String getBindId() {
		return bindId;
	}
	public void setBindId(String bindId) {
		this.bindId = bindId;
	}
}
