/*
 * Menu operations: the full list, a list for one role, and add, update and delete by id.
 */
package com.selratra.service;

import com.selratra.entity.Menu;
import java.util.List;

public interface MenuService {

	List<Menu> listAll();

	List<Menu> listWithRole(Integer roleId);

	void add(Menu menu);

	void update(Menu menu);

	void delete(Integer menuId);
}
