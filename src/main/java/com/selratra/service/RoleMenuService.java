/*
 * Grants and revokes menu ids for a role; the tests pass null for whichever list is unused.
 */
package com.selratra.service;

import java.util.List;

public interface RoleMenuService {

	void assignRoleMenu(Integer roleId, List<Integer> toAdds, List<Integer> toDeletes);
}
