/*
 * Reads and edits the menu table, and lists menus per role through role_menu links.
 */
package com.selratra.dao;

import com.selratra.entity.Menu;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MenuDao extends BaseDao {

	public List<Menu> listAll() {
		return list(Menu.class, "SELECT * FROM menu ORDER BY menu_id");
	}

	/**
	 * 角色拥有的菜单
	 */
	public List<Menu> listByRole(Integer roleId) {
		// The inner join keeps only menus that have a role_menu row for this role.
		return list(Menu.class, "SELECT m.* FROM menu m JOIN role_menu rm ON rm.menu_id = m.menu_id WHERE rm.role_id = ? ORDER BY m.menu_id", roleId);
	}

	/**
	 * 全部菜单，checked 标记角色是否拥有
	 */
	public List<Menu> listWithRole(Integer roleId) {
		// The role test sits in ON, not WHERE, so every menu is kept: menus 1, 2, 3 with the role
		// linked to 2 give checked false, true, false.
		return list(Menu.class, "SELECT m.*, rm.menu_id IS NOT NULL AS checked FROM menu m"
				+ " LEFT JOIN role_menu rm ON rm.menu_id = m.menu_id AND rm.role_id = ? ORDER BY m.menu_id", roleId);
	}

	public void add(Menu menu) {
		// No generated id is read back.
		jdbcTemplate.update("INSERT INTO menu (parent_id, name, url) VALUES (?, ?, ?)", menu.getParentId(), menu.getName(), menu.getUrl());
	}

	public void update(Menu menu) {
		jdbcTemplate.update("UPDATE menu SET parent_id = ?, name = ?, url = ? WHERE menu_id = ?", menu.getParentId(), menu.getName(), menu.getUrl(), menu.getMenuId());
	}

	public void delete(Integer menuId) {
		jdbcTemplate.update("DELETE FROM menu WHERE menu_id = ?", menuId);
	}
}
