/*
 * Role listing, creation and update pass straight to RoleDao; deletion first asks AdminDao how
 * many admin accounts use the role.
 */
package com.selratra.service.impl;

import com.selratra.dao.AdminDao;
import com.selratra.dao.RoleDao;
import com.selratra.entity.Role;
import com.selratra.exception.BusinessException;
import com.selratra.service.RoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl implements RoleService {

	@Autowired
	private RoleDao roleDao;
	
	@Autowired
	private AdminDao adminDao;
	
	@Override
	public List<Role> listAll() {
		return roleDao.listAll();
	}

	@Override
	public void add(Role role) {
		roleDao.add(role);
	}

	@Override
	public void update(Role role) {
		roleDao.update(role);
	}

	/**
	 * Any count above zero throws a BusinessException before the delete call, so a role still
	 * assigned to an admin account is not removed by this method.
	 */
	@Override
	public void delete(Integer roleId) {
		if (adminDao.countByRole(roleId) > 0) {
			throw new BusinessException("该角色有关联的管理员账号，无法删除");
		}
		
		roleDao.delete(roleId);
	}

}
