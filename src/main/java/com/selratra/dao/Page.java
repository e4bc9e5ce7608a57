/*
 * Holds one page of query results together with the total, as returned by the DAO page methods.
 */
package com.selratra.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果：当前页的数据和总数
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list so a Page built without arguments has no null data; total stays null
	 * until set.
	 */
	private List<T> data = new ArrayList<T>();
	private Integer total;

	public Page() {
	}

	public Page(List<T> data, Integer total) {
		this.data = data;
		this.total = total;
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
