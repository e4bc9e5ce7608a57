/*
 * Stores which elements each page shows, as rows of page_element keyed by page, element type and
 * element id. save only appends, so replacing a page's layout means deleteByPage first and save
 * after.
 */
package com.selratra.dao;

import com.selratra.consts.ElementType;
import com.selratra.entity.PageElement;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 页面和元素的关系，按保存的顺序排列
 */
@Repository
public class PageElementDao extends BaseDao {

	public List<PageElement> listByPage(Integer pageId) {
		// Ordering by the generated row id returns elements in the order save inserted them.
		return list(PageElement.class, "SELECT * FROM page_element WHERE page_id = ? ORDER BY page_element_id", pageId);
	}

	public void save(Integer pageId, List<PageElement> pageElements) {
		List<Object[]> args = new ArrayList<Object[]>();
		for (PageElement pageElement : pageElements) {
			args.add(new Object[] { pageId, pageElement.getElementType().name(), pageElement.getElementId() });
		}
		// Rows are added in list order, which is the order listByPage later returns.
		jdbcTemplate.batchUpdate("INSERT INTO page_element (page_id, element_type, element_id) VALUES (?, ?, ?)", args);
	}

	public void deleteByPage(Integer pageId) {
		jdbcTemplate.update("DELETE FROM page_element WHERE page_id = ?", pageId);
	}

	/**
	 * 元素被删除时，从所有页面上移除
	 */
	public void deleteByElement(Integer elementId, ElementType elementType) {
		jdbcTemplate.update("DELETE FROM page_element WHERE element_id = ? AND element_type = ?", elementId, elementType.name());
	}
}
