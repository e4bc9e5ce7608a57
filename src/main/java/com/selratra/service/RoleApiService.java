/*
 * Grants and revokes API ids for a role; the tests pass null for whichever list is unused.
 */
package com.selratra.service;

import java.util.List;

public interface RoleApiService {

	void assignRoleApi(Integer roleId, List<Integer> toAdds, List<Integer> toDeletes);
}
