package com.selratra.service.impl;

import com.selratra.dao.MenuDao;
import com.selratra.dao.RoleMenuDao;
import com.selratra.entity.Menu;
import com.selratra.exception.BusinessException;
import com.selratra.service.MenuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("menuService")
public class MenuServiceImpl implements MenuService {

	@Autowired
	private MenuDao menuDao;
	@Autowired
	private RoleMenuDao roleMenuDao;

	@Override
	public List<Menu> listAll() {
		return menuDao.listAll();
	}

	@Override
	public List<Menu> listWithRole(Integer roleId) {
		return menuDao.listWithRole(roleId);
	}

	@Override
	public void add(Menu menu) {
		menuDao.add(menu);
	}

	@Override
	public void update(Menu menu) {
		menuDao.update(menu);
	}

	/**
	 * Deletion is refused while any role still references the menu, or while child menus exist.
	 * Both counts are read through RoleMenuDao before MenuDao.delete runs.
	 */
	@Override
	public void delete(Integer menuId) {
		if(roleMenuDao.countByMenu(menuId) > 0) {
			throw new BusinessException("该菜单有关联的角色，无法删除");
		}
		if(roleMenuDao.countByParentId(menuId) > 0) {
			throw new BusinessException("有子菜单关联，请先删除子菜单");
		}
		menuDao.delete(menuId);
	}
}
