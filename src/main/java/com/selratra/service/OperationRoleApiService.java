/*
 * Adds and removes operation API ids for one role in a single call.
 */
package com.selratra.service;

import java.util.List;

public interface OperationRoleApiService {

	void assignOperationRoleApi(Integer roleId, List<Integer> toAdds, List<Integer> toDeletes);
}
