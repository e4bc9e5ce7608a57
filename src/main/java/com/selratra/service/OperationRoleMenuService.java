/*
 * Adds and removes operation menu ids for one role in a single call.
 */
package com.selratra.service;

import java.util.List;

public interface OperationRoleMenuService {

	void assignOperationRoleMenu(Integer roleId, List<Integer> toAdds, List<Integer> toDeletes);
}
