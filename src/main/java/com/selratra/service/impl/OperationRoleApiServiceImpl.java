/*
 * Applies a role's API permission changes as two batches through OperationRoleApiDao. Each id in
 * toAdds becomes a new OperationRoleApi row for the role, then each id in toDeletes is deleted for
 * that role. A null or empty list skips its batch, so callers may send only additions or only
 * removals.
 */
package com.selratra.service.impl;

import com.selratra.dao.OperationRoleApiDao;
import com.selratra.entity.OperationRoleApi;
import com.selratra.service.OperationRoleApiService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("operationRoleApiService")
public class OperationRoleApiServiceImpl implements OperationRoleApiService {

	@Autowired
	private OperationRoleApiDao operationRoleApiDao;

	public void assignOperationRoleApi(Integer roleId, List<Integer> toAdds, List<Integer> toDeletes) {

		if (!CollectionUtils.isEmpty(toAdds)) {
			for (int i = 0; i < toAdds.size(); i++) {
				this.operationRoleApiDao.add(new OperationRoleApi(roleId, toAdds.get(i)));
			}
		}

		// Deletes run after the additions, so an id listed in both is added and then deleted
		// within the same call.
		if (!CollectionUtils.isEmpty(toDeletes)) {
			for (int i = 0; i < toDeletes.size(); i++) {
				this.operationRoleApiDao.delete(roleId, toDeletes.get(i));
			}
		}
	}

}
