/*
 * Operation menu operations: the full list, a list for one role id, and add, update and delete by
 * menu id.
 */
package com.selratra.service;

import com.selratra.entity.OperationMenu;
import java.util.List;

public interface OperationMenuService {

	List<OperationMenu> listAll();

	List<OperationMenu> listWithRole(Integer roleId);

	void add(OperationMenu menu);

	void update(OperationMenu menu);

	void delete(Integer menuId);
}
