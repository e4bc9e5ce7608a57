/*
 * Same shape as BannerGroupService but for single Banner entries: admin-scoped changes plus
 * paging.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.Banner;

public interface BannerService extends IPageElementService<Banner> {

	void add(Banner banner, Integer adminId);

	void update(Banner banner, Integer adminId);

	void delete(Integer bannerId, Integer adminId);

	Page<Banner> page(Integer page, Integer limit);
}
