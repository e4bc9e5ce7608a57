/*
 * Extends IPageElementService for AppGroup. Add, update and delete also take the acting account
 * id, and paging takes a page number and size.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.AppGroup;

public interface AppGroupService extends IPageElementService<AppGroup> {

	void add(AppGroup appGroup, Integer accountId);

	void update(AppGroup appGroup, Integer accountId);

	void delete(Integer appGroupId, Integer accountId);

	Page<AppGroup> page(Integer pageNum, Integer pageSize);
}
