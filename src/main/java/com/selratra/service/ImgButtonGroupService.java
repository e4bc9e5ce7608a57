/*
 * Extends IPageElementService for ImgButtonGroup. Add, update and delete carry the acting admin
 * id, and paging uses a page number and limit.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.ImgButtonGroup;

public interface ImgButtonGroupService extends IPageElementService<ImgButtonGroup> {

	void add(ImgButtonGroup imgButtonGroup, Integer adminId);

	void update(ImgButtonGroup imgButtonGroup, Integer adminId);

	void delete(Integer imgButtonGroupId, Integer adminId);

	Page<ImgButtonGroup> page(Integer page, Integer limit);
}
