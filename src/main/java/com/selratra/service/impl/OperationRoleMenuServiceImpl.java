/*
 * Applies a role's menu grants as two batches through OperationRoleMenuDao. Each id in toAdds
 * becomes a new OperationRoleMenu row for the role, then each id in toDeletes is deleted for that
 * role. A null or empty list skips its batch.
 */
package com.selratra.service.impl;

import com.selratra.dao.OperationRoleMenuDao;
import com.selratra.entity.OperationRoleMenu;
import com.selratra.service.OperationRoleMenuService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationRoleMenuService")
public class OperationRoleMenuServiceImpl implements OperationRoleMenuService {

	@Autowired
	private OperationRoleMenuDao operationRoleMenuDao;

	public void assignOperationRoleMenu(Integer roleId, List<Integer> toAdds,
			List<Integer> toDeletes) {
		if (!CollectionUtils.isEmpty(toAdds)) {
			for (int i = 0; i < toAdds.size(); i++) {
				this.operationRoleMenuDao.add(new OperationRoleMenu(roleId,
						toAdds.get(i)));
			}
		}

		// Deletes run after the additions, so an id listed in both lists is first added and then
		// deleted in the same call.
		if (!CollectionUtils.isEmpty(toDeletes)) {
			for (int i = 0; i < toDeletes.size(); i++) {
				this.operationRoleMenuDao.delete(roleId, toDeletes.get(i));
			}
		}
	}

}
