/*
 * Serializable holder for a group of banners: an ID, an admin-facing description and the banners
 * in it. Everything is read and written through plain getters and setters with no checks.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告组
 */
public class BannerGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until assigned, since the class never generates an ID itself.
	 */
	private Integer bannerGroupId;
	/** 说明，只给管理后台 */
	private String description;
	/** 组内广告，按顺序 */
	private List<Banner> banners;

	public BannerGroup() {
	}

	public Integer getBannerGroupId() {
		return bannerGroupId;
	}

	public void setBannerGroupId(Integer bannerGroupId) {
		this.bannerGroupId = bannerGroupId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}
}
