/*
 * Roles: list all of them, and add, update and delete a role by id.
 */
package com.selratra.service;

import com.selratra.entity.Role;
import java.util.List;

public interface RoleService {

	List<Role> listAll();

	void add(Role role);

	void update(Role role);

	void delete(Integer roleId);
}
