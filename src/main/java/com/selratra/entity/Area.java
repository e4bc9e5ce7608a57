/*
 * Node in a region tree that is filled in place through addChild. Because children is created on
 * first use, a node with no children keeps a null list rather than an empty one.
 */
package com.selratra.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区：parentId 为 0 或 null 的是省份，其下为城市
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer areaId;
	private Integer parentId;
	private String name;
	/**
	 * Stays null until the first addChild call or a setChildren call.
	 */
	private List<Area> children; // 下级地区

	public Area() {
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Area> getChildren() {
		return children;
	}

	public void setChildren(List<Area> children) {
		this.children = children;
	}

	/**
	 * Creates the list on first use. For example, a province with no cities keeps children null,
	 * and after two addChild calls it holds two entries in call order; duplicates are not filtered
	 * out.
	 */
	public void addChild(Area child) {
		if (null == children) {
			children = new ArrayList<Area>();
		}
		children.add(child);
	}
}
