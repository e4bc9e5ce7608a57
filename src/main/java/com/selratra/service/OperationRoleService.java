/*
 * Operation roles: list all of them, and add, update and delete a role by id.
 */
package com.selratra.service;

import com.selratra.entity.OperationRole;
import java.util.List;

public interface OperationRoleService {

	List<OperationRole> listAll();

	void add(OperationRole role);

	void update(OperationRole role);

	void delete(Integer roleId);
}
