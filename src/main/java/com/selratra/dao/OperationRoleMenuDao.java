/*
 * Grants and withdraws menus for operation roles as rows of operation_role_menu, and counts how
 * many roles hold a given menu.
 */
package com.selratra.dao;

import com.selratra.entity.OperationRoleMenu;

import org.springframework.stereotype.Repository;

@Repository
public class OperationRoleMenuDao extends BaseDao {

	public void add(OperationRoleMenu roleMenu) {
		jdbcTemplate.update("INSERT INTO operation_role_menu (operation_role_id, operation_menu_id) VALUES (?, ?)",
				roleMenu.getOperationRoleId(), roleMenu.getOperationMenuId());
	}

	public void delete(Integer roleId, Integer menuId) {
		jdbcTemplate.update("DELETE FROM operation_role_menu WHERE operation_role_id = ? AND operation_menu_id = ?", roleId, menuId);
	}

	/**
	 * 拥有该菜单的角色数
	 */
	public int countByMenu(Integer menuId) {
		// COUNT(*) always yields exactly one row, so queryForObject returns 0 instead of failing
		// when no role holds the menu.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM operation_role_menu WHERE operation_menu_id = ?", Integer.class, menuId);
	}
}
