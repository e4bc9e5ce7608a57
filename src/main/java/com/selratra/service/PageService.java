/*
 * Manages page entities, which are fully qualified because dao.Page is the paging result; save and
 * delete take the acting admin id, and cache reloads exist for one page or all pages.
 */
package com.selratra.service;

import com.selratra.dao.Page;
import java.util.Map;

public interface PageService {

	Page<com.selratra.entity.Page> page(Integer page, Integer limit);

	void save(com.selratra.entity.Page page, Integer adminId);

	void delete(Integer pageId, Integer adminId);

	com.selratra.entity.Page getById4Management(Integer pageId);

	Map<String, String> getById4App(Integer pageId, String lastUpdateTime);

	void reloadeCache(Integer pageId);

	void reloadeCacheOfAllPage();
}
