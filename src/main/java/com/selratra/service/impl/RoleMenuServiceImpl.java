/*
 * Changes a role's menu permissions by inserting one role-menu row per id to add, then deleting
 * one row per id to remove.
 */
package com.selratra.service.impl;

import com.selratra.dao.RoleMenuDao;
import com.selratra.entity.RoleMenu;
import com.selratra.service.RoleMenuService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleMenuService")
public class RoleMenuServiceImpl implements RoleMenuService {

	@Autowired
	private RoleMenuDao roleMenuDao;
	
	/**
	 * Null or empty lists are skipped. Adds run before deletes, so an id in both lists ends up
	 * removed. Each entry in toAdds makes its own add call, repeats included.
	 */
	@Override
	public void assignRoleMenu(Integer roleId, List<Integer> toAdds,
			List<Integer> toDeletes) {
		
		if (!CollectionUtils.isEmpty(toAdds)) {
			for (int i = 0; i < toAdds.size(); i++) {
				roleMenuDao.add(new RoleMenu(roleId, toAdds.get(i)));
			}
		}
		
		if (!CollectionUtils.isEmpty(toDeletes)) {
			for (int i = 0; i < toDeletes.size(); i++) {
				roleMenuDao.delete(roleId, toDeletes.get(i));
			}
		}
		
	}

}
