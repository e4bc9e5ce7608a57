/*
 * Reads and writes rows of the `text` table through BaseDao helpers. It supports a single fetch
 * for display, insert, update, delete and a paged listing with the highest ids first.
 */
package com.selratra.dao;

import com.selratra.entity.Text;

import org.springframework.stereotype.Repository;

/**
 * 文本。给 App 的内容不含说明
 */
@Repository
public class TextDao extends BaseDao {

	public Text get4Page(Integer textId, Boolean isApp) {
		// Only Boolean.TRUE picks the narrow column list, so a null or false isApp returns every
		// column, including description.
		return get(Text.class, "SELECT " + (Boolean.TRUE.equals(isApp) ? "text_id, content" : "*") + " FROM `text` WHERE text_id = ?", textId);
	}

	public void add(Text text) {
		// The key returned by insert is written back into the caller's object, so after add the
		// same Text carries its new textId.
		text.setTextId(insert("INSERT INTO `text` (description, content) VALUES (?, ?)", text.getDescription(), text.getContent()));
	}

	public void update(Text text) {
		// Description and content are both overwritten, so a null in either field clears that
		// column.
		jdbcTemplate.update("UPDATE `text` SET description = ?, content = ? WHERE text_id = ?", text.getDescription(), text.getContent(), text.getTextId());
	}

	public void delete(Integer textId) {
		jdbcTemplate.update("DELETE FROM `text` WHERE text_id = ?", textId);
	}

	public Page<Text> page(Integer page, Integer limit) {
		// Sorting by text_id descending puts higher ids on the first page.
		return page(Text.class, "SELECT * FROM `text` ORDER BY text_id DESC", page, limit);
	}
}
