/*
 * Reads and edits operation_menu, lists menus per role through operation_role_menu, and counts
 * child menus.
 */
package com.selratra.dao;

import com.selratra.entity.OperationMenu;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OperationMenuDao extends BaseDao {

	public List<OperationMenu> listAll() {
		return list(OperationMenu.class, "SELECT * FROM operation_menu ORDER BY operation_menu_id");
	}

	/**
	 * 角色拥有的菜单
	 */
	public List<OperationMenu> listByRole(Integer roleId) {
		// The inner join keeps only menus linked to this role.
		return list(OperationMenu.class, "SELECT m.* FROM operation_menu m JOIN operation_role_menu rm ON rm.operation_menu_id = m.operation_menu_id"
				+ " WHERE rm.operation_role_id = ? ORDER BY m.operation_menu_id", roleId);
	}

	/**
	 * 全部菜单，checked 标记角色是否拥有
	 */
	public List<OperationMenu> listWithRole(Integer roleId) {
		// The role test sits in ON, so every menu is kept and checked is true only where this role
		// links it.
		return list(OperationMenu.class, "SELECT m.*, rm.operation_menu_id IS NOT NULL AS checked FROM operation_menu m"
				+ " LEFT JOIN operation_role_menu rm ON rm.operation_menu_id = m.operation_menu_id AND rm.operation_role_id = ? ORDER BY m.operation_menu_id", roleId);
	}

	/**
	 * 该菜单的子菜单数
	 */
	public int countByParentId(Integer menuId) {
		// COUNT(*) always yields one row; a null menuId matches no row and gives 0.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM operation_menu WHERE parent_id = ?", Integer.class, menuId);
	}

	public void add(OperationMenu menu) {
		// No generated id is read back.
		jdbcTemplate.update("INSERT INTO operation_menu (parent_id, name, url) VALUES (?, ?, ?)", menu.getParentId(), menu.getName(), menu.getUrl());
	}

	public void update(OperationMenu menu) {
		jdbcTemplate.update("UPDATE operation_menu SET parent_id = ?, name = ?, url = ? WHERE operation_menu_id = ?",
				menu.getParentId(), menu.getName(), menu.getUrl(), menu.getOperationMenuId());
	}

	public void delete(Integer menuId) {
		// Deletes by id alone; countByParentId lets a caller check for child menus before calling
		// this.
		jdbcTemplate.update("DELETE FROM operation_menu WHERE operation_menu_id = ?", menuId);
	}
}
