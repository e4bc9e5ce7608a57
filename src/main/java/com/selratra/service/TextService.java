/*
 * Text page elements on top of the generic page element service: add, update and delete take the
 * acting admin id, plus a paged listing.
 */
package com.selratra.service;

import com.selratra.core.IPageElementService;
import com.selratra.dao.Page;
import com.selratra.entity.Text;

public interface TextService extends IPageElementService<Text> {

	void add(Text text, Integer adminId);

	void update(Text text, Integer adminId);

	void delete(Integer textId, Integer adminId);

	Page<Text> page(Integer page, Integer limit);
}
