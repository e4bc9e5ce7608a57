/*
 * Grants and withdraws menus for roles via role_menu and counts a menu's holders and its child
 * menus.
 */
package com.selratra.dao;

import com.selratra.entity.RoleMenu;

import org.springframework.stereotype.Repository;

@Repository
public class RoleMenuDao extends BaseDao {

	public void add(RoleMenu roleMenu) {
		jdbcTemplate.update("INSERT INTO role_menu (role_id, menu_id) VALUES (?, ?)", roleMenu.getRoleId(), roleMenu.getMenuId());
	}

	public void delete(Integer roleId, Integer menuId) {
		jdbcTemplate.update("DELETE FROM role_menu WHERE role_id = ? AND menu_id = ?", roleId, menuId);
	}

	/**
	 * 拥有该菜单的角色数
	 */
	public int countByMenu(Integer menuId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM role_menu WHERE menu_id = ?", Integer.class, menuId);
	}

	/**
	 * 该菜单的子菜单数
	 */
	public int countByParentId(Integer menuId) {
		// Reads the menu table, not role_menu: e.g. with menus 5 and 6 having parent_id 2,
		// countByParentId(2) returns 2.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM menu WHERE parent_id = ?", Integer.class, menuId);
	}
}
