/*
 * Manages operation roles, passing list, add and update straight to OperationRoleDao. Deletion
 * first asks OperatorDao how many operator accounts hold the role and throws a BusinessException
 * when any do.
 */
package com.selratra.service.impl;

import com.selratra.dao.OperationRoleDao;
import com.selratra.dao.OperatorDao;
import com.selratra.entity.OperationRole;
import com.selratra.exception.BusinessException;
import com.selratra.service.OperationRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationRoleService")
public class OperationRoleServiceImpl implements OperationRoleService {

	@Autowired
	private OperationRoleDao operationRoleDao;

	@Autowired
	private OperatorDao operatorDao;

	public List<OperationRole> listAll() {
		return this.operationRoleDao.listAll();
	}

	public void add(OperationRole role) {
		this.operationRoleDao.add(role);
	}

	public void update(OperationRole role) {
		this.operationRoleDao.update(role);
	}

	public void delete(Integer roleId) {
		// Any positive count blocks the delete, so a role can only be removed once no operator
		// account references it.
		if (this.operatorDao.countByRole(roleId) > 0) {
			throw new BusinessException("该角色有关联的管理员账号，无法删除");
		}
		this.operationRoleDao.delete(roleId);
	}

}
