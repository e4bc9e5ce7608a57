/*
 * Provides menu listing, creation, update and deletion by passing each call to OperationMenuDao,
 * with delete guarded by two reference checks. Deletion first asks OperationRoleMenuDao whether
 * any role holds the menu, then counts child menus, and only removes the row when neither check
 * finds a reference.
 */
package com.selratra.service.impl;

import com.selratra.dao.OperationMenuDao;
import com.selratra.dao.OperationRoleMenuDao;
import com.selratra.entity.OperationMenu;
import com.selratra.exception.BusinessException;
import com.selratra.service.OperationMenuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationMenuService")
public class OperationMenuServiceImpl implements OperationMenuService {

	@Autowired
	private OperationMenuDao operationMenuDao;

	@Autowired
	private OperationRoleMenuDao operationRoleMenuDao;

	public List<OperationMenu> listAll() {
		return this.operationMenuDao.listAll();
	}

	public List<OperationMenu> listWithRole(Integer roleId) {
		return this.operationMenuDao.listWithRole(roleId);
	}

	public void add(OperationMenu menu) {
		this.operationMenuDao.add(menu);
	}

	public void update(OperationMenu menu) {
		this.operationMenuDao.update(menu);
	}

	public void delete(Integer menuId) {
		// A menu still granted to any role cannot be removed, and the BusinessException stops the
		// method before the child check or the delete runs.
		if (this.operationRoleMenuDao.countByMenu(menuId) > 0) {
			throw new BusinessException("该菜单有关联的角色，无法删除");
		}

		// Deletion is refused while any menu names this one as its parent, so child menus must be
		// deleted first.
		if (this.operationMenuDao.countByParentId(menuId) > 0) {
			throw new BusinessException("有子菜单关联，请先删除子菜单");
		}

		this.operationMenuDao.delete(menuId);
	}
}
