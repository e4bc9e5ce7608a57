/*
 * Extends IPageElementService for BannerGroup. Add, update and delete take the acting admin id,
 * and page takes a page number and limit.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.BannerGroup;

public interface BannerGroupService extends IPageElementService<BannerGroup> {

	void add(BannerGroup bannerGroup, Integer adminId);

	void update(BannerGroup bannerGroup, Integer adminId);

	void delete(Integer bannerGroupId, Integer adminId);

	Page<BannerGroup> page(Integer page, Integer limit);
}
