/*
 * Serializable bean for one icon button: an ID, an admin-only description, a label, an image
 * string and a target link. No accessor validates its value.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 图标
 */
public class ImgButton implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer imgButtonId;
	/** 说明，只给管理后台 */
	private String description;
	private String name;
	/**
	 * Held as a plain String; the class does not check its form.
	 */
	private String img;
	/**
	 * Also unchecked, so an empty or null value is accepted.
	 */
	private String url;

	public ImgButton() {
	}

	public Integer getImgButtonId() {
		return imgButtonId;
	}

	public void setImgButtonId(Integer imgButtonId) {
		this.imgButtonId = imgButtonId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
