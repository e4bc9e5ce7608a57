/*
 * Keeps pages in the page table with soft deletion: every read filters on ENABLE, delete switches
 * status to DISABLE, and save inserts or updates by id. The entity shares the name Page with the
 * DAO result wrapper, so it is written fully qualified.
 */
package com.selratra.dao;

import com.selratra.consts.EnableOrDisable;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 页面。删除只把 status 置为 DISABLE，已删除的页面查不到，再次保存时恢复
 */
@Repository
public class PageDao extends BaseDao {

	public Page<com.selratra.entity.Page> page(Integer page, Integer limit) {
		return page(com.selratra.entity.Page.class, "SELECT * FROM page WHERE status = ? ORDER BY page_id DESC", page, limit, EnableOrDisable.ENABLE.name());
	}

	public com.selratra.entity.Page getById(Integer pageId) {
		return get(com.selratra.entity.Page.class, "SELECT * FROM page WHERE page_id = ? AND status = ?", pageId, EnableOrDisable.ENABLE.name());
	}

	public List<com.selratra.entity.Page> listAll() {
		return list(com.selratra.entity.Page.class, "SELECT * FROM page WHERE status = ? ORDER BY page_id", EnableOrDisable.ENABLE.name());
	}

	/**
	 * 新增时返回 true（pageId 为空时填入生成的 ID），页面已存在、被修改时返回 false
	 */
	public boolean save(com.selratra.entity.Page page) {
		String status = page.getStatus().name();
		if (null == page.getPageId()) {
			page.setPageId(insert("INSERT INTO page (name, description, status) VALUES (?, ?, ?)", page.getName(), page.getDescription(), status));
			return true;
		}
		// The UPDATE matches by id whatever the current status, so a soft-deleted page is
		// overwritten and takes the status that page carries.
		if (jdbcTemplate.update("UPDATE page SET name = ?, description = ?, status = ? WHERE page_id = ?", page.getName(), page.getDescription(), status, page.getPageId()) > 0) {
			return false;
		}
		// 指定了 ID 的新页面（如主页副本 0）：按原 ID 插入，0 也不当作自增
		jdbcTemplate.update("SET STATEMENT sql_mode = CONCAT(@@sql_mode, ',NO_AUTO_VALUE_ON_ZERO') FOR INSERT INTO page (page_id, name, description, status) VALUES (?, ?, ?, ?)", page.getPageId(), page.getName(), page.getDescription(), status);
		return true;
	}

	public void delete(Integer pageId) {
		jdbcTemplate.update("UPDATE page SET status = ? WHERE page_id = ?", EnableOrDisable.DISABLE.name(), pageId);
	}
}
