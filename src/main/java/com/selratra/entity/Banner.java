/*
 * One ad entry: an image, the link it points to, an id and a note for the admin side.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 广告
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer bannerId;
	/** 说明，只给管理后台 */
	private String description;
	/**
	 * img and url are independent strings, and nothing in this class checks either one.
	 */
	private String img;
	private String url;

	public Banner() {
	}

	public Integer getBannerId() {
		return bannerId;
	}

	public void setBannerId(Integer bannerId) {
		this.bannerId = bannerId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
