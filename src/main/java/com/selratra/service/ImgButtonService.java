/*
 * Same contract shape as ImgButtonGroupService, applied to individual ImgButton entries.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.ImgButton;

public interface ImgButtonService extends IPageElementService<ImgButton> {

	void add(ImgButton imgButton, Integer adminId);

	void update(ImgButton imgButton, Integer adminId);

	void delete(Integer imgButtonId, Integer adminId);

	Page<ImgButton> page(Integer page, Integer limit);
}
