/*
 * Changes a role's API permissions by inserting one role-API row per id to add, then deleting one
 * row per id to remove.
 */
package com.selratra.service.impl;

import com.selratra.dao.RoleApiDao;
import com.selratra.entity.RoleApi;
import com.selratra.service.RoleApiService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleApiService")
public class RoleApiServiceImpl implements RoleApiService {

	@Autowired
	private RoleApiDao roleApiDao;
	
	/**
	 * Null or empty lists are skipped. Adds run before deletes, so an id in both lists ends up
	 * removed. Each entry in toAdds makes its own add call, repeats included.
	 */
	@Override
	public void assignRoleApi(Integer roleId, List<Integer> toAdds,
			List<Integer> toDeletes) {
		
		if (!CollectionUtils.isEmpty(toAdds)) {
			for (int i = 0; i < toAdds.size(); i++) {
				roleApiDao.add(new RoleApi(roleId, toAdds.get(i)));
			}
		}
		
		if (!CollectionUtils.isEmpty(toDeletes)) {
			for (int i = 0; i < toDeletes.size(); i++) {
				roleApiDao.delete(roleId, toDeletes.get(i));
			}
		}
		
	}

}
