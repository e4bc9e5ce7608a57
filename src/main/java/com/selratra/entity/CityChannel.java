/*
 * Serializable bean for a city channel: its ID, the area it belongs to, a display name and a link,
 * all set and read through unchecked accessors.
 */
package com.selratra.entity;

import java.io.Serializable;

/**
 * 城市频道
 */
public class CityChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Integer, so null means unassigned rather than zero.
	 */
	private Integer cityChannelId;
	private Integer areaId; // 所属城市
	private String name;
	/**
	 * Stored as given, with no format check.
	 */
	private String url;

	public CityChannel() {
	}

	public Integer getCityChannelId() {
		return cityChannelId;
	}

	public void setCityChannelId(Integer cityChannelId) {
		this.cityChannelId = cityChannelId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
